/*
 * Fastest cat, moving 2 pixels per tick with one life. Mouse decoys lure it, and its six-frame
 * action animation loops over about 0.77 s.
 */
package com.lanrono.catpocalypse.cats.AssaultCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanrono.catpocalypse.cats.Animation;

public class ScoutAssaultCat extends AssaultCat{

	public ScoutAssaultCat(int x, int y) {
		super(x,y);
		
		cat = new Texture("cats/scoutWalk.png");
		walkingAnim = new Animation(new TextureRegion(cat),5,0.77f);
		actionDoesPause = false;
		catAction = new Texture("cats/scoutAction.png");
		actionAnim = new Animation(new TextureRegion(catAction),6,0.77f, actionDoesPause);
		life = 1;
		speed = 2;
		vulnerable = "mouse";
		catType = "FAST_CAT";
	}

}
