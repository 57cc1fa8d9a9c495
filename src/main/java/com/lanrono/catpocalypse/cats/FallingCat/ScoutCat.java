package com.lanrono.catpocalypse.cats.FallingCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanrono.catpocalypse.cats.Animation;

/**
 * A class to generate a scout cat with a new texture.
 * The new texture is behavioral only.
 */
public class ScoutCat extends FallingCat {

	private final String TYPE = CatTypes.FAST_CAT; // Used for identifying cat type
	
	public ScoutCat(int x, int y, int gravity) {
		super(x, y, gravity);
		this.cat = new Texture("cats/scoutFall.png");
		this.fallingAnim = new Animation(new TextureRegion(cat), 5, 0.71f);
		// One life means a single flakStrike of any positive damage kills this cat.
		this.life = 1;
	}
	
	/**
	 * This constructor differs from the first by also
	 * setting the size of the cat's bounds.
	 * @param x The x-coordinate of initialized cat position
	 * @param y The y-coordinate of initialized cat position
	 * @param gravity The gravity of the cat
	 * @param width The width of the cat's bounds
	 * @param height The height of the cat's bounds
	 */
	public ScoutCat(int x, int y, int gravity, int width, int height) {
		this(x, y, gravity); // Define the rest with construct above
		// This overrides the default 43x43 bounds with the given size; the corner is set to the
		// spawn point.
		this.bounds.set(x, y, width, height); // Set starting position and size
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
