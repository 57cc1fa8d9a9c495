/*
 * Armoured cat with life of zone plus three (5 in zone 2), speed 1 and no vulnerability set.
 * stopTank freezes it for delay ms, after which the base update returns it to walking.
 */
package com.lanrono.catpocalypse.cats.AssaultCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;

public class EliteAssaultCat extends AssaultCat{

	public EliteAssaultCat(int x, int y) {
		super(x,y);
		
		cat = new Texture("cats/eliteWalk.png");
		walkingAnim = new Animation(new TextureRegion(cat),5,0.77f);
		actionDoesPause = false;
		catAction = new Texture("cats/eliteAction.png");
		actionAnim = new Animation(new TextureRegion(catAction),5,0.77f, actionDoesPause);
		life = Catpocalypse.level.getCurrentZone()+3;
		speed = 1;
		catType = "TANK_CAT";

	}
	
	public void stopTank(int delay)
	{
		stopTime = TimeUtils.millis();
		delayTime = delay;
		isStopped = true;
		// State 2 keeps the base updatePosition from moving the cat.
		currentState = 2;
	}
}
