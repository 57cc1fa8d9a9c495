package com.lanrono.catpocalypse.cats.FallingCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanrono.catpocalypse.cats.Animation;

/**
 * A class to generate a mellow cat with a new texture.
 * The new texture is behavioral only.
 */
public class MellowCat extends FallingCat {

	private final String TYPE = CatTypes.DRUNK_CAT; // Used for identifying cat type
	
	public MellowCat(int x, int y, int gravity) {
		super(x, y, gravity);
		this.cat = new Texture("cats/mellowFall.png");
		this.fallingAnim = new Animation(new TextureRegion(cat), 5, 0.71f);
		// One life means a single flakStrike of any positive damage kills this cat.
		this.life = 1;
	}
	
	@Override
	public String getCatType() {
		return TYPE;
	}
	
	@Override
	public void dispose() {
		cat.dispose();
	}
}
