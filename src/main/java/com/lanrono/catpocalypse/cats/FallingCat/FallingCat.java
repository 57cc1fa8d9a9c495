package com.lanrono.catpocalypse.cats.FallingCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lanrono.catpocalypse.cats.Animation;

/**
 * A general class for falling cats with removal of cat by
 * falling to the ground or being shot down.
 */
public abstract class FallingCat {
	
	protected Texture cat;
	protected Animation fallingAnim;
	protected Vector2 position;
	protected int gravity;
	protected Vector2 velocity;
	protected Rectangle bounds;
	protected int life;
	protected int hits; // TODO get rid of hits - it's not being used
 	protected int distance; //TODO see about getting rid of distance if unimportant for future features
	protected boolean isCatDead;
		
	public FallingCat(int x, int y, int gravity) {
		position = new Vector2(x, y);
		this.gravity = gravity;
		// Velocity is added once per update call, not scaled by dt, so fall speed is in pixels per
		// frame.
		velocity = new Vector2(0, gravity);
		isCatDead = false;
		// Bounds start at 43x43 with the corner on the spawn point; subclasses may resize them.
		bounds = new Rectangle(x, y, 43, 43);
		distance = 0;
		hits = 0;
		
	}
	
	/**
	 * Updates the cat with new velocity vector and textures
	 * @param dt The delta time
	 */
	public void update(float dt) {		
		this.fallingAnim.update(dt);
		position.add(velocity.x, velocity.y);
		this.bounds.setPosition(position.x, position.y);
	}
	
	public TextureRegion getCatTexture() {
		return fallingAnim.getFrame();
	}
	
	public Vector2 getPosition() {
		return position;
	}
	
	public Vector2 getVelocity() {
		return velocity;
	}
	
	public Rectangle getBounds() {
		return bounds;
	}
	
	public int getDistance() {
		return distance;
	}
	
	public boolean isCatDead() {
		return isCatDead;
	}
	
	public abstract String getCatType();
	
	/**
	 * Records the distance between the cat and the hit
	 * area and checks whether the hit area overlaps the cat.
	 * @param hit The bounds of the hit
	 * @return True if the cat was hit
	 */
	public boolean wasCatHit(Rectangle hit) {
		// Each difference is truncated to int before squaring, so the stored distance is an
		// approximation.
		double adj = Math.pow((int)(hit.x - position.x), 2);
		double opp = Math.pow((int)(hit.y - position.y), 2);
		distance = (int) Math.sqrt(adj + opp);

		boolean wasHit = bounds.overlaps(hit);
		
		return wasHit;
	}
	
	/**
	 * Reduces the health of the cat by a certain amount.
	 * @param damage The damage to take
	 */
	public void flakStrike(int damage) {
		life -= damage;
		// Any damage that brings life to 0 or below marks the cat dead; a life left at 0 dies on
		// the first strike.
		isCatDead = life <= 0;
	}
	
	/**
	 * Checks if the cat has hit the ground level and
	 * is capable of removal
	 * @param ground The bounds of the ground
	 * @return True if the cat has reached the ground
	 */
	public boolean hasCatLanded(Rectangle ground) {
		boolean hasLanded = bounds.overlaps(ground);
		return hasLanded;
	}
	
	/**
	 * Each subclass frees the textures and sounds it created.
	 */
	public abstract void dispose();
}
