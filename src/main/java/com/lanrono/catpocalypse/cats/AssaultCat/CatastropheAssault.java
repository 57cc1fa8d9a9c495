/*
 * Boss enemy that sweeps left and right between two edges, sometimes drifting down diagonally,
 * steered by a state code. update plays the animation for the current state, moves once per time
 * tick, then updateState picks the next state in priority order: escape, healing, edge turns, end
 * of knockback. Each slice of life lost through reduceLife opens a heal window. After HEAL_TIME,
 * isItTimeToHealBoss turns true, and healTheBoss or outOfHeals closes the window and picks a new
 * direction. Life never falls below one, and reaching one triggers escape.
 */
package com.lanrono.catpocalypse.cats.AssaultCat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;

import java.util.Random;

public class CatastropheAssault extends AssaultCat {

	public static final int STATE_LEFT 		=	0;
	public static final int STATE_RIGHT		=	1;
	public static final int STATE_KNOCKED	=	2;
	public static final int STATE_HEAL		=	3;
	public static final int STATE_BLOCK		=	4;
	public static final int STATE_ESCAPE 	=	5;
	
	private final int FINAL_HEAL = 51;
	private final int HEAL_TIME = 2222;
	private final int MIN_BOSS_LIFE = 1;
	/**
	 * Static, so it is computed once, when the class loads, from the zone current then; zone 2
	 * gives 114 ms per tick.
	 */
	public final static int BOSSG_MOVE = 120 - (Catpocalypse.level.getCurrentZone() * 3);
	private final int UPPER_KNOCK = 357;
	/**
	 * Computed per instance; in zone 2 each healTheBoss adds 102 life.
	 */
	private final int HEALING_FACTOR = FINAL_HEAL * Catpocalypse.level.getCurrentZone();
	private final int EDGES = 5;
	private int direction, shift, stepsBack, totalBack, rightEdge, leftEdge, midPoint, step, doubleStep, healMe, healCheck, slowDuration;
	private boolean timeToEscape, diagonal, diagSwitched, hitHealLimit, healReached, okToHealBoss, slowActive;
	private Random rand;
	private Texture healing;
	private Animation healAnim;
	private long healTimer, slowTimer;
	
	public CatastropheAssault(int x, int y, int life, float rightSide, int heals) {
		super(x,y);
		
		cat = new Texture("cats/catastropheWalk.png");
		walkingAnim = new Animation(new TextureRegion(cat),6,0.85f);
		
		healing = new Texture("cats/catastropheHeal.png");
		healAnim = new Animation(new TextureRegion(healing),5,0.77f);
		
		actionDoesPause = true;
		catAction = new Texture("cats/catastropheShield.png");
		actionAnim = new Animation(new TextureRegion(catAction),6,0.85f, actionDoesPause);
		this.life = life;
		// With rightSide 480 the boss sweeps between x 48 and 432, with midpoint 240.
		rightEdge = (int) rightSide - EDGES - 43;
		leftEdge = EDGES + 43;
		midPoint = (leftEdge + rightEdge)/2;
		catType = "BOSS_CAT";
		step = 1;
		doubleStep = 2 * step;
		// Life above FINAL_HEAL is split into heals equal slices, so heals must be non-zero. Life
		// 251 with 4 heals gives slices of 50 and a first threshold of 201.
		healMe = (life - FINAL_HEAL)/heals;
		healCheck = life - healMe;
		slowDuration = 0;
		timeToEscape = false;
		diagonal = false;
		diagSwitched = false;
		hitHealLimit = false;
		healReached = false;
		slowActive = false;
		rand = new Random();
		pickDirection();
		
		// Starts on the edge that matches the chosen direction; 0 + EDGES + 43 equals leftEdge.
		if(currentState == 0) // left
			position.x = 0 + EDGES + 43;
		else if(currentState == 1) // right
			position.x = rightEdge;
		
		bounds.set(position.x - 43, position.y - 43, 86, 86);
	}
	
	public void stepItUp(){
		step ++;
		doubleStep = 2 * step;
	}
	
	@Override
	public TextureRegion getCatTexture(){
		TextureRegion result = walkingAnim.getFrame();
		if(currentState == STATE_HEAL) result = healAnim.getFrame();
		else if(currentState == STATE_BLOCK) result = actionAnim.getFrame();
		return result;
	}
	
	@Override
	public void update(float dt)
	{
		walkingAnim.update(dt);
		if(slowActive) checkSlow();
		if(currentState == CatastropheAssault.STATE_HEAL) healAnim.update(dt);
		if(currentState == CatastropheAssault.STATE_BLOCK) actionAnim.update(dt);
		
		updatePosition();
		bounds.setPosition(position.x-43, position.y-43);
		updateState();
	}
	
	public boolean didFrameUpdate(){
		return walkingAnim.didFrameUpdate();
	}
	
	private void checkSlow(){
		if(TimeUtils.millis() - slowTimer >= slowDuration) slowActive = false;
	}
	
	@Override
	protected void updatePosition(){
		currentTime = TimeUtils.millis();
		int netStep;
		// Horizontal speed is twice step per tick, halved while slowed. With step 1 the boss moves
		// 2 pixels, or 1 pixel when slowed, and slowing also suppresses the diagonal descent.
		if(!slowActive) netStep = doubleStep;
		else netStep = doubleStep / 2;
		long tempTimer = (currentTime - startTime) / BOSSG_MOVE;
		if (tempTimer != timer){
			
			checkEdges();
			
			if(currentState == STATE_LEFT){ // started from the left edge
				position.x = position.x + direction*(netStep);
				if(diagonal && !slowActive) position.y = position.y - step;
			}
			
			else if(currentState == STATE_RIGHT){ // started from the right edge
				position.x = position.x + direction*(netStep);
				if(diagonal && !slowActive) position.y = position.y - step;
			}
		}
		timer = tempTimer;
		// Knockback runs on every update call, not once per tick, so the boss rises step pixels
		// each frame.
		if(currentState == STATE_KNOCKED){
			position.y += step;
			stepsBack += step;
		}
	}
	
	private void updateState(){
		
		// clear for escape
		if(timeToEscape){
			// Escape outranks everything else, so once life hits the minimum the boss holds its
			// shield state.
			currentState = STATE_BLOCK;
		}
		
		else if(isItTimeToHeal()){
			currentState = STATE_HEAL;
			// The first call in the heal state starts the timer; a later call after HEAL_TIME ms
			// allows the heal.
			if(!healReached) { healReached = true; healTimer = TimeUtils.millis(); }
			else if(TimeUtils.millis() - healTimer >= HEAL_TIME) okToHealBoss = true;
		}
		
		// decisions based on last movement
		else if(currentState == 0){ // left
			// Once the boss passes the random shift point, the diagonal setting flips exactly once
			// per sweep.
			if(position.x >= shift && !diagSwitched){
				diagSwitched = true;
				switchDiagonal();
			}
			if(position.x >= rightEdge) setStateRight();
		}
		else if(currentState == 1){ // right
			if(position.x <= shift && !diagSwitched){
				diagSwitched = true;
				switchDiagonal();
			}
			if(position.x <= leftEdge) setStateLeft();
		}
		
		// check if knockback is done
		else if(currentState == STATE_KNOCKED){
			// Knockback ends after totalBack pixels or at y 357. A new random direction then
			// resumes the sweep from the current x.
			if(stepsBack >= totalBack || position.y >= UPPER_KNOCK) pickDirection();
		}
	}
	
	private void pickDirection(){
		// pick a direction randomly
		if(rand.nextDouble() <= .5) setStateLeft();
		else setStateRight();
	}
	
	private void setStateLeft(){
		currentState = STATE_LEFT;
		direction = 1;
		setShift();
		diagSwitched = false;
		switchDiagonal();
	}
	
	private void setStateRight(){
		currentState = STATE_RIGHT;
		direction = -1;
		setShift();
		diagSwitched = false;
		switchDiagonal();
	}
	
	private void setStateKnocked(){
		currentState = STATE_KNOCKED;
	}
	
	private void setShift(){
		// Shift lies within 21 pixels either side of the midpoint.
		shift = midPoint + (rand.nextInt(43)-21);
	}
	
	private void switchDiagonal(){
		// A fresh sweep turns diagonal on with just under even odds; later calls toggle it.
		if(!diagSwitched) diagonal = (rand.nextDouble() < .495);
		else diagonal = !diagonal;
	}
	
	private void checkEdges(){
		if(position.x <= leftEdge){
			direction = 1;
		}
		else if(position.x >= rightEdge){
			direction = -1;
		}
	}
	
	public void knockBack(int howHard){
		totalBack = howHard;
		stepsBack = 0;
		setStateKnocked();
	}
	
	public boolean isItTimeToHealBoss(){
		return okToHealBoss;
	}
	
	public int getLife(){
		return life;
	}
	
	public void reduceLife(int hit){
		// Crossing healCheck sets the heal flag and lowers the threshold by one slice. With
		// healCheck 201, a hit from 251 to 200 sets the flag and moves the threshold to 151. A
		// single hit lowers it by one slice only.
		if(life - hit > MIN_BOSS_LIFE) { // living
			life -= hit;
			if(life <= healCheck){
				hitHealLimit = true;
				healCheck -= healMe;
			}
		}
		else {
			// Any hit that would leave life at one or less clamps it to 1.
			life = MIN_BOSS_LIFE;
			timeToEscape = true; // it's time to escape!
		}
	}
	
	public void slowBossDown(int howLong){
		slowActive = true;
		slowTimer = TimeUtils.millis();
		slowDuration = howLong;
	}
	
	private boolean isItTimeToHeal(){
		return hitHealLimit;
	}
	
	private void resetHeals(){
		hitHealLimit = false;
		okToHealBoss = false;
		healReached = false;
	}
	
	public void healTheBoss(){
		// healCheck is left unchanged, so the next threshold stays where reduceLife last put it.
		life += HEALING_FACTOR;
		resetHeals();
		pickDirection();
	}
	
	public void outOfHeals(){
		resetHeals();
		pickDirection();
	}
	
	@Override
	public void dispose(){
		super.dispose();
		healing.dispose();
	}
	
	public boolean isTimeToEscape(){
		// Recomputes the flag from life, so it turns false again whenever life is above the
		// minimum.
		if(life == MIN_BOSS_LIFE) timeToEscape = true;
		else timeToEscape = false;
		return timeToEscape;
	}
}
