package com.lanrono.catpocalypse.cats.FallingCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;

/**
 * A class to generate an elite cat with a new texture
 * and extra life.
 */
public class EliteCat extends FallingCat {

	private final String TYPE = CatTypes.TANK_CAT; // Used for identifying cat type
	
	/**
	 * life is set after the super constructor runs, so the base class leaves it at 0 until this
	 * line.
	 */
	public EliteCat(int x, int y, int gravity) {
		super(x, y, gravity);
		this.cat = new Texture("cats/eliteFall.png");
		this.fallingAnim = new Animation(new TextureRegion(cat), 5, 0.71f);
		// Zone 1 gives 4 life, so this cat takes more hits than the one-life cats.
		this.life = Catpocalypse.level.getCurrentZone() + 3; // Stronger by level 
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
	public EliteCat(int x, int y, int gravity, int width, int height) {
		this(x, y, gravity); // Define the rest with construct above
		// This replaces the base 43x43 bounds; update() later moves only the position, so this
		// size is kept.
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
