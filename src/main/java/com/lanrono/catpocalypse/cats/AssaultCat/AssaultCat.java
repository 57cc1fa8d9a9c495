/*
 * Base enemy that walks down the screen, can be pulled toward a matching decoy, and can be stopped
 * or killed by it. It renders either its walking or its action animation. Subclasses must set
 * textures, animations, life, speed, type and vulnerability after calling this constructor,
 * because update and getCatTexture use them unguarded. currentState drives movement: 0 walks down,
 * 1 steps toward the decoy, 2 freezes position and 3 marks death. setDecoy must run before
 * checkStopped, since checkStopped reads the decoy directly.
 */
package com.lanrono.catpocalypse.cats.AssaultCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.lanrono.catpocalypse.cats.Animation;
import com.lanrono.catpocalypse.cats.decoys.Decoy;
import com.lanrono.catpocalypse.states.gameplay.GroundPhasePlayState;

/**
 * Assault cats are enemies that walk down the screen and can be drawn
 * toward decoys they are vulnerable to.
 */
public abstract class AssaultCat {

	public static final String FAST_CAT = "FAST_CAT";
	public static final String DRUNK_CAT = "DRUNK_CAT";
	public static final String FIGHT_CAT = "FIGHT_CAT";
	public static final String TANK_CAT = "TANK_CAT";
	/**
	 * currentState codes: 0 walking, 1 attracted to a decoy, 2 movement frozen, 3 dead.
	 */
	protected int speed,life,currentState,distance,hits,steps;
	protected long startTime, currentTime, stopTime, delayTime, timer;
	protected Texture cat,catAction;
	protected Animation walkingAnim, actionAnim;
	protected Vector2 position, velocity, destination, path;
	protected boolean destroyed,hasDestination,isStopped,alreadyStopped,actionDoesPause;
	protected Rectangle bounds;
	protected Decoy decoy;
	protected String catType, vulnerable;
	
	public AssaultCat(int x, int y)
	{
		position = new Vector2(x,y);
		velocity = new Vector2(0,speed);
		destroyed = false;
		hasDestination = false;
		isStopped = false;
		alreadyStopped = false;
		// A 43-pixel square centred on position: 21 pixels on each side plus the centre column.
		bounds = new Rectangle(x - 21,y - 21,43,43);
		distance = 0;
		hits = 0;
		currentState = 0;
		startTime = TimeUtils.millis();
		currentTime = 0;
		steps = 0;
		decoy = null;
		// currentTime is still 0 here, so for a positive CAT_MOVE timer starts as a negative tick
		// count and the first updatePosition sees a new tick.
		timer = (currentTime - startTime) / GroundPhasePlayState.CAT_MOVE;
	}
	
	public void update(float dt)
	{
		walkingAnim.update(dt);
		updatePosition();
		bounds.setPosition(position.x - 21, position.y - 21);
		// While stopped by a decoy, the action animation plays until the decoy's delay has passed,
		// then removeDestination returns the cat to walking.
		if(isStopped)
		{
			actionAnim.update(dt);
			if(TimeUtils.millis() - stopTime >= delayTime)
				removeDestination();
		}
	}
	
	public void updateAnimation(float dt){
		walkingAnim.update(dt);
	}
	
	public TextureRegion getCatTexture()
	{
		return (!isStopped ? walkingAnim.getFrame() : actionAnim.getFrame());
	}
	
	public Vector2 getPosition()
	{
		return position;
	}
	
	public String getCatType() {
		return catType;
	}

	public String getVulnerable() {
		return vulnerable;
	}

	public void takeDamage(int damage)
	{
		if((life - damage) <= 0)// Cat killed
		{
			life = 0;
			currentState = 3;
			destroyed = true;
		}
		else // Cat wounded
			life = life - damage;
	}
	
	protected void updatePosition(){
		if (currentState != 2){ // check for knock back flag to disable movement
		currentTime = TimeUtils.millis();
		// Ticks are elapsed milliseconds divided by CAT_MOVE, so the cat moves speed pixels once
		// per tick however often update runs.
		long tempTimer = (currentTime - startTime) / GroundPhasePlayState.CAT_MOVE;
		if (tempTimer != timer){
			
			if(currentState == 0) // move down
				position.y = position.y - speed;
			
			else if(currentState == 1){ // attract to decoy
				// Steps along the axis with the larger gap, vertically on ties. For example, a cat
				// at (100,300) with a decoy at (50,200) has gaps 79 and 29, so it steps down.
				float yCheck = Math.abs(position.y - (decoy.getPosition().y+21));
				float xCheck = Math.abs(position.x - (decoy.getPosition().x+21));
				if(yCheck >= xCheck){
					position.y = position.y - speed;
				}
				else if(position.x > decoy.getPosition().x){
					position.x = position.x - speed;
				}
				else{
					position.x = position.x + speed;
				}
				// This clears the decoy right after a single step, so each setDecoy call yields
				// one step of attraction.
				removeDestination();
			}
		}
		// Skipped while frozen, so the first tick after leaving state 2 always moves.
		timer = tempTimer;
		}
	}
	
	public void updateXPosition(int offset){
		position.x = position.x + offset;
		bounds.setPosition(position.x - 21,position.y - 21);
	}
	
	public void setDecoy(Decoy decoy)
	{
		// Decoys whose type differs from vulnerable leave the cat unchanged.
		if(decoy.getDecoyType().equals(vulnerable)) // validate decoy vulnerabilities
		{
			currentState = 1;
			hasDestination = true;
			this.decoy = decoy;
		}
	}
	
	public Decoy getDecoy()
	{
		return decoy;
	}
	
	public void removeDestination()
	{
		currentState = 0;
		hasDestination = false;
		// A pausing action animation is rewound so the next stop starts from its first frame.
		if(actionDoesPause && isStopped) actionAnim.resetAnimation();
		isStopped = false;
		decoy = null;
		path = null;
		destination = null;
		stopTime = 0;
		delayTime = 0;
	}
	
	public void setCurrentState(int toState)
	{
		currentState = toState;
	}
	
	public int getCurrentState()
	{
		return currentState;
	}
	
	public Rectangle getBounds()
	{
		return bounds;
	}
	
	public boolean checkStopped()
	{
		// Needs a decoy. A killing decoy only sets destroyed, and any other decoy stops the cat
		// for its delay.
		boolean result = bounds.overlaps(decoy.getStopBounds());
		if(result)
			if(decoy.doesThisKill()){
				destroyed = true;
			}
			else {
			stopCat();
			}
		return result;
	}
	
	private void stopCat()
	{
		stopTime = TimeUtils.millis();
		delayTime = decoy.getDelay();
		isStopped = true;
	}
	
	public boolean isCatDead()
	{
		return destroyed;
	}
	
	public boolean isCatAffected(Rectangle hit)
	{
		return bounds.overlaps(hit);
	}
	
	public void dispose()
	{
		cat.dispose();
		catAction.dispose();
	}
	
	public void printInfo()
	{
		System.out.printf("CatBegin at %.2f / %.2f\n",position.x - 21,position.y - 21);
		System.out.printf("CatCent at %.2f / %.2f\n",position.x,position.y);
		System.out.printf("CatBound at %.2f / %.2f\n",bounds.x+bounds.width,bounds.y+bounds.height);
	}
}
