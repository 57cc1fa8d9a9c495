package com.lanrono.catpocalypse.cats.FallingCat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.TimeUtils;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;

/**
 * A class to generate a giant pyramid cat boss
 */
public class Catastrophe extends FallingCat {
	
	public static final String TYPE = CatTypes.BOSS_CAT;
	public static final int BOSS_SIZE = 86;

	/*
	 * Movement/animation variables
	 */
	private final int CAT_MOVE = 120 - Catpocalypse.level.getCurrentZone() * 5;
	private final int MAX_STEP = 29;
	/**
	 * Zone 1 gives 42 moves before the shield phase, and each later zone shortens the descent by
	 * one move.
	 */
	private final int Y_DROP = 43 - Catpocalypse.level.getCurrentZone();
	private final int STEP = 1;
	private final int MID_STEP = 3;
	private final int DOUBLE_STEP = 5;
	private long startTime;
	private long currentTime;
	private long timer;
	private int moveCount;
	private int sideCount;
	private int direction;
	private int vulnCount;
	private int leftEdge;
	private int rightEdge;
	
	/*
	 * Boss variables
	 */
	public static final int STATE_DOWN = 0;
	public static final int STATE_SHIELD = 1;
	public static final int STATE_VULN = 2;
	public static final int STATE_INVULN = 3;
	
	private final int VULN_TIME = 3000;
	/**
	 * Zone 2 gives a shield of 40, so SHIELD_DROP is 8 and five drops break it.
	 */
	private final int START_SHIELD = 20 * Catpocalypse.level.getCurrentZone();
	private final int SHIELD_DROP = START_SHIELD / 5;
	private final int ROAR_TIME = 300;
	private final int DROP_TIME = 2500;
	/**
	 * Zone 1 gives 600 life; at 300 or below the boss turns invulnerable for good.
	 */
	private final int BASE_LIFE = 200 * Catpocalypse.level.getCurrentZone() + 400;
	private long dropTimer;
	private long roarTimer;
	private long vulnTimer;
	private int shield;
	private int currState;
	private boolean timeToDrop;
	private boolean extraVulnerable;
	private boolean dropShieldWall;
	
	/*
	 * Sounds
	 */
	private Sound lifeHitSound;
	
	private boolean isSoundOn;
		
	public Catastrophe(int x, int y, int gravity) {
		super(x, y, gravity);
		this.cat = new Texture("cats/catastropheFall.png");
		this.fallingAnim = new Animation(new TextureRegion(cat), 6, 0.85f);
		this.bounds.set(position.x - BOSS_SIZE / 2f, position.y - BOSS_SIZE / 2f, BOSS_SIZE, BOSS_SIZE);
		startTime = TimeUtils.millis();
		setSounds();
		currentTime = 0;
		
		life = BASE_LIFE;
		shield = START_SHIELD;
		moveCount = 0;
		sideCount = 0;
		direction = 1;
		vulnCount = 0;
		// rightEdge stays 0 until setRightEdge is called, so that call must come before updates.
		leftEdge = 57; //can not go below left wall
		currState = STATE_DOWN;
		timeToDrop = false;
		extraVulnerable = false;
		dropShieldWall = false;
		// currentTime is 0 here, so this timer is negative and the first update always counts as a
		// new movement tick.
		timer = (currentTime - startTime) / CAT_MOVE; // Used to keep track of when to move cat
	}
	
	/**
	 * Loads the sound file for a life meter being hit.
	 */
	private void setSounds() {
		lifeHitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lifeHit.mp3"));
		isSoundOn = Catpocalypse.settings.isSoundOn();
	}
	
	@Override
	public void update(float dt) {
		this.fallingAnim.update(dt);
		updatePosition(); // Catastrophe moves all on his own
		updateState(); // State effects directions he takes and whether he is vulnerable
		this.bounds.setPosition(position.x - BOSS_SIZE / 2f, position.y - BOSS_SIZE / 2f);
	}
	
	/**
	 * A method to only update the cat animation.
	 * @param dt The delta time
	 */
	public void updateAnimation(float dt) {
		this.fallingAnim.update(dt);
	}
	
	@Override
	public TextureRegion getCatTexture() {
		return fallingAnim.getFrame();
	}
	
	/**
	 * A method to check if the boss cat was hit. If a weapon impacts
	 * the bounds of the cat, sound and damage also occur here.
	 * @param hit The bounds of the weapon strike
	 * @param damage The damage a weapon inflicted
	 * @return True if the cat was hit, false otherwise
	 */
	public boolean wasCatHit(Rectangle hit, int damage) {
		boolean wasHit = bounds.overlaps(hit);
		
		if(wasHit) {
			if(currState == STATE_DOWN || currState == STATE_SHIELD || currState == STATE_INVULN) {
				// While the state is not vulnerable, damage only drains the shield and never
				// touches life; the shield floors at 0.
				if(shield - damage >= 0) { // If shield hurt, no sound
					shield -= damage;
				} else {
					shield = 0;
				}
			} else {
				life -= damage;
				// This limits the hit sound to at most one play every ROAR_TIME ms however many
				// hits land.
				if(TimeUtils.millis() - roarTimer >= ROAR_TIME) { // Make sure roar is not ear rending
					roarTimer = TimeUtils.millis();
					if(isSoundOn) lifeHitSound.play(.3f);
				}
			}
		}
		return wasHit;
	}
	
	/**
	 * Moves the cat within the area of bounds. The timer makes
	 * sure the cat only moves once every CAT_MOVE milliseconds.
	 */
	private void updatePosition() {
		if(currState != STATE_INVULN) {
			currentTime = TimeUtils.millis();
			// Elapsed time is bucketed by CAT_MOVE, so each change of bucket is one movement step
			// whatever the frame rate.
			long tempTimer = (currentTime - startTime) / CAT_MOVE;
			if(tempTimer != timer) {
				if(currState == STATE_DOWN) {
					checkEdges(); // Make sure not off screen
					// Moves across the screen, dropping one step every other move
					position.x += MID_STEP * direction;
					// The boss drops one pixel every other step, so Y_DROP steps lower it by about
					// half that many pixels.
					if(moveCount % 2 == 0) position.y -= STEP;
					sideCount++;
					moveCount++;
					if(sideCount >= MAX_STEP) { // MAX_STEP = time across screen
						sideCount = 0;
						direction *= -1; // Switch to the other direction
					}
				} else if(currState == STATE_SHIELD) {
					checkEdges(); // Make sure not off screen
					// A drop becomes pending once DROP_TIME ms have passed since the shield phase
					// started or since the last drop.
					timeToDrop = TimeUtils.millis() - dropTimer < DROP_TIME ? false : true; // Check timer
					// If time to drop don't move, otherwise move faster than normal
					if(!timeToDrop) position.x += DOUBLE_STEP * direction;
				} else if(currState == STATE_VULN) {
					if(!extraVulnerable) {
						position.y -= STEP;
					} else {
						if(vulnCount % 2 == 0) position.y -= STEP; // Moves at half rate while extra vulnerable
						vulnCount++;
					}
				}
			}
			this.timer = tempTimer;
		} else {
			// This runs every frame, not on the CAT_MOVE tick, so the descent speed here depends
			// on frame rate.
			position.y -= 2; // Invulnerable state moves two steps every update
		}
	}
	
	/**
	 * Checks if the Catastrophe should change its behavior
	 * in any way. Behaviors can be the general movement, the
	 * timer/rate before it changes from shield to vulnerable,
	 * and if extra vulnerable is needed.
	 */
	private void updateState() {
		if(life <= BASE_LIFE / 2) { // At half life, goes invulnerable and wrecks up havoc
			// The shield is refilled only on the first frame of invulnerability; it is never reset
			// after that.
			if(currState != STATE_INVULN) {shield = BASE_LIFE;} // If recently went invulnerable refill shield 
			currState = STATE_INVULN; // Go invulnerable - it's on now
		} else if(currState == STATE_DOWN) { // Normal steady move down. Rarely vulnerable
			// Shield is checked first, so a broken shield goes vulnerable and Y_DROP does not switch
			// to the shield phase on the same tick.
			if(shield == 0) {switchVulnerable();} // If shield won't stop shots, be shootable
			else if(moveCount >= Y_DROP) {switchToShield();} // If can't drop anymore, drop to a shield
		} else if(currState == STATE_SHIELD) { // Flies quickly and at half shield drops a shield a level
			if(shield == 0) {switchVulnerable();} // If shield broken good time to fight 
		} else if(currState == STATE_VULN) { // Stays vulnerable for a while then returns to down state
			int actualVuln = VULN_TIME; // If shield was broken by a drop give extra time to take out weapons
			if(extraVulnerable) actualVuln *= 2;
			if(TimeUtils.millis() >= vulnTimer + actualVuln) {switchToDown();} // No longer vulnerable
		}
	}
	
	/**
	 * Sets the cat to the vulnerable state and readies a timer to
	 * revert back to down state. Also resets the drop timer.
	 */
	private void switchVulnerable() {
		currState = STATE_VULN;
		vulnTimer = TimeUtils.millis();
		// dropTimer is 0 when coming from the down state, so this test passes and a drop is
		// flagged on entry to vulnerability.
		if(TimeUtils.millis() - dropTimer >= 200f) {
			timeToDrop = true;
		}
		dropTimer = 0;
		vulnCount = 0; // Used to calculate which frames the cat moves
	}
	
	/**
	 * Sets the cat to the shield state, maintains drop timer.
	 * If the shield is half or more, create a pending drop.
	 */
	private void switchToShield() {
		currState = STATE_SHIELD;
		dropTimer = TimeUtils.millis();
		// The wall drop is requested only when at least half the starting shield remains.
		if(shield >= START_SHIELD / 2) {
			dropShieldWall = true;
		}
	}
	
	/**
	 * Reverts the cat back to its regular down
	 * state and resets most of the toggle switches.
	 */
	private void switchToDown() {
		currState = STATE_DOWN;
		shield = START_SHIELD;
		extraVulnerable = false;
		moveCount = 0;
		vulnTimer = 0;
		dropShieldWall = false;
	}
	
	/**
	 * Checks if the cat has hit the edges of the safe
	 * and makes it not go out of bounds
	 */
	private void checkEdges() {
		// Make sure not off screen
		if(position.x <= leftEdge) direction = 1;
		else if(position.x >= rightEdge) direction = -1;
	}
	
	/**
	 * Checks to see if there is a drop that has not been
	 * consumed yet.
	 * @return True if a drop can occur yet
	 */
	public boolean getDropOK() {
		return timeToDrop;
	}
	
	/**
	 * Checks to see if Catastrophe is going to set
	 * off the turret walls to drop
	 * @return True if the turret walls can drop
	 */
	public boolean getShieldWallOK() {
		return dropShieldWall;
	}
	
	/**
	 * After a drop, adjust the shield so that it is
	 * down the expected drop amount. Also handle shield
	 * being broken.
	 */
	public void adjustShield() {
		int initialShield = shield;
		// A shield smaller than SHIELD_DROP is clamped to 0 instead of going negative.
		if(shield - SHIELD_DROP >= 0) {
			shield -= SHIELD_DROP;
		} else {
			shield = 0;
		}
		dropTimer = TimeUtils.millis(); // Up time for the next drop
		timeToDrop = false; // Drop has been used
		// Only a drop that breaks a shield that was still standing grants doubled vulnerable time
		// and half-rate falling.
		if(initialShield != 0 && shield == 0) { // New vulnerable gets extra attention to hit it
			extraVulnerable = true;
		}
	}
	
	/**
	 * Marks the turret wall drop as done
	 */
	public void shieldWasDropped() {
		dropShieldWall = false;
	}
	
	@Override
	public String getCatType() {
		return TYPE;
	}

	public int getShield(){
		return shield;
	}
	
	public int getLife() {
		return life;
	}
	
	public int getState() {
		return currState;
	}
	
	public void setRightEdge(int rightEdge) {
		// 57 matches leftEdge, so the boss turns 57 px before either side.
		this.rightEdge = rightEdge - 57;
	}
	
	@Override
	public void dispose() {
		cat.dispose();
		lifeHitSound.dispose();
	}
}
