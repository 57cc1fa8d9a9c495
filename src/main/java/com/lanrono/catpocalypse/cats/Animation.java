package com.lanrono.catpocalypse.cats;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

/**
 * Animation provides incredibly simple sprite animation.  It accepts a cycle
 * time and a texture region, and computes individual frame regions based on
 * its frame count.
 */
public class Animation {

	private Array<TextureRegion> frames;
	private float maxFrameTime;
	private float currentFrameTime;
	private int frameCount;
	private int frame, lastFrame;
	
	//flags for what is going on
	private boolean didUpdate;
	private boolean shouldPause;
	
	/**
	 * Builds the animation, with a cycle time of roughly cycleTime and the
	 * specified number of frames.
	 * @param region
	 * @param frameCount
	 * @param cycleTime
	 */	
	public Animation(TextureRegion region, int frameCount, float cycleTime){
		frames = new Array<TextureRegion>();
		Random rand = new Random();
		//jitter the cycle time slightly so sprites don't animate in lockstep
		float randomCycleTime = cycleTime + (rand.nextFloat()-0.5f)/5;
		//width of a single frame
		int frameWidth = region.getRegionWidth() / frameCount;
		
		//store frames
		for(int i=0; i<frameCount; i++)
			frames.add(new TextureRegion(region, i*frameWidth, 0, frameWidth, region.getRegionHeight()));
		
		//record key data
		this.frameCount = frameCount;
		// Per-frame time is the jittered cycle split evenly, e.g. 0.85s over 6 frames is about
		// 0.14s per frame before jitter.
		maxFrameTime = randomCycleTime / frameCount;
		
		//reset animation
		frame = 0;
		didUpdate = false;
	}
	
	/**
	 * Builds the animation; it will pause on the last frame if "pause" is true.
	 */
	public Animation(TextureRegion region, int frameCount, float cycleTime, boolean pause){
		this(region,frameCount,cycleTime);
		shouldPause = pause;
		// lastFrame is only set here, so the three-argument constructor leaves it at 0 and
		// shouldPause false.
		lastFrame = frameCount-1;
	}
	
	/**
	 * Advance to the next frame once the per-frame time has passed.
	 * @param dt
	 */
	public void update(float dt){
		// The flag only reports whether this particular call advanced a frame, so it is cleared
		// before every update.
		didUpdate = false;
		currentFrameTime += dt;
		//Goto next frame
		if(currentFrameTime > maxFrameTime){
			frame++;
			// Leftover time past the threshold is discarded rather than carried over, so long
			// frames do not catch up.
			currentFrameTime = 0;
			didUpdate = true;
		}
		//Reset
		if(frame >= frameCount){
			if(!shouldPause){
				frame = 0;
			}
			else{
				// Paused animations hold on the final frame until resetAnimation is called.
				frame = lastFrame;
			}
		}
	}
	
	public boolean didFrameUpdate(){
		return didUpdate;
	}
	
	/*
	 * Retrieve the current frame.
	 */
	public TextureRegion getFrame(){
		return frames.get(frame);
	}
	
	/**
	 * Advances one frame immediately without regard to elapsed time, with the same wrap or hold
	 * rule as update.
	 */
	public TextureRegion getNextFrame(){
		//Goto next frame
		frame++;
		//Reset
		if(frame >= frameCount){
			if(!shouldPause){
				frame = 0;
			}
			else{
				frame = lastFrame;
			}
		}
		return frames.get(frame);
	}
	
	public void resetAnimation(){
		frame = 0;
	}
}
