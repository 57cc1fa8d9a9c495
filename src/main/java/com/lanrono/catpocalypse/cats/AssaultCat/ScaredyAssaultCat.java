/*
 * One-hit, speed-1 cat lured only by laser decoys. Its five-frame action animation loops while it
 * is stopped instead of pausing.
 */
package com.lanrono.catpocalypse.cats.AssaultCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanrono.catpocalypse.cats.Animation;

public class ScaredyAssaultCat extends AssaultCat{

	public ScaredyAssaultCat(int x, int y) {
		super(x,y);
		
		cat = new Texture("cats/scaredyWalk.png");
		walkingAnim = new Animation(new TextureRegion(cat),5,0.77f);
		actionDoesPause = false;
		catAction = new Texture("cats/scaredyAction.png");
		actionAnim = new Animation(new TextureRegion(catAction),5,0.77f, actionDoesPause);
		life = 1;
		speed = 1;
		vulnerable = "laser";
		catType = "FIGHT_CAT";
	}

}
