/*
 * Tracks a point that moves by a fixed velocity and counts down a set number of steps. It picks an
 * animation frame from how far the countdown has got.
 */
package com.lanrono.catpocalypse.utils;

import com.badlogic.gdx.math.Vector2;

public class DoubleVector {

    private Vector2 position;
    private Vector2 velocity;

    private int totalCount;
    private int currCount;

    private int finalFrame;

    private int frameSwap;
    private int currFrame;

    /**
     * frameSwap is the number of steps per frame. A count of 12 with 4 frames gives 3, so frames
     * 1, 2 and 3 start after 3, 6 and 9 decrements, and frame 3 holds to the end.
     */
    public DoubleVector(Vector2 pos, Vector2 vel, int count, int frameCount){
        position = pos;
        velocity = vel;
        totalCount = count;
        currCount = count;
        finalFrame = frameCount;
        frameSwap = count / frameCount;
        currFrame = 0;
    }

    public Vector2 getPosition() {
        return position;
    }

    public int getCount(){
        return currCount;
    }

    public int decrementCount(){
        currCount--;
        // Moves to the next frame once the steps taken pass the current frame's share, and stops
        // at the last frame.
        if ( ((totalCount - currCount ) / frameSwap) > currFrame){
            if ( currFrame+1 < finalFrame){
                currFrame++;
            }
        }

        return currCount;
    }

    public int getCurrFrame() {
        return currFrame;
    }

    public void updatePosition(){
        position.x += velocity.x;
        position.y += velocity.y;
    }

    /**
     * Resets both counters but keeps frameSwap and the current frame from construction.
     */
    public void setCount(int count){
        totalCount = count;
        currCount = count;

    }
}
