/*
 * One-hit cat lured by catnip decoys that pauses on the last frame of its action animation. About
 * a third of instances (seed at least .67) get the five-frame 0.77 s action sheet; the rest get
 * the six-frame 0.85 s one.
 */
package com.lanrono.catpocalypse.cats.AssaultCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanrono.catpocalypse.cats.Animation;

import java.util.Random;

public class MellowAssaultCat extends AssaultCat{

	public MellowAssaultCat(int x, int y){
		super(x,y);
		
		cat = new Texture("cats/mellowWalk.png");
		walkingAnim = new Animation(new TextureRegion(cat),5,0.77f);
		actionDoesPause = true;
		double seed = new Random().nextDouble();
		if(seed >= .67){
			catAction = new Texture("cats/mellowAction0.png");
			actionAnim = new Animation(new TextureRegion(catAction),5,0.77f, actionDoesPause);
		}
		else{
			catAction = new Texture("cats/mellowAction1.png");
			actionAnim = new Animation(new TextureRegion(catAction),6,0.85f, actionDoesPause);
		}
		life = 1;
		speed = 1;
		vulnerable = "catnip";
		catType = "DRUNK_CAT";
	}
}
