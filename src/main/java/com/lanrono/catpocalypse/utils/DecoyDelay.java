/*
 * Pairs a decoy or weapon with a dog animation for a timed delay. The caller polls timeToRestore,
 * advances the animation with updateDog, and draws the current frame at the decoy's own position
 * and bounds.
 */
package com.lanrono.catpocalypse.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lanrono.catpocalypse.cats.Animation;
import com.lanrono.catpocalypse.cats.decoys.Decoy;
import com.lanrono.catpocalypse.cats.decoys.Weapon;

public class DecoyDelay {

    private Decoy toDelay;
    private Animation doggy;
    private long startTime;
    private long delayTime;

    public DecoyDelay(Decoy toDelay, Animation dog, long startTime, int delayTime){
        this.toDelay = toDelay;
        this.doggy = dog;
        this.startTime = startTime;
        this.delayTime = delayTime;

    }

    public DecoyDelay(Weapon toDelay, Animation dog, long startTime, int delayTime){
        this.toDelay = toDelay;
        this.doggy = dog;
        this.startTime = startTime;
        this.delayTime = delayTime;

    }

    /**
     * Compares against wall-clock milliseconds, so startTime must come from
     * System.currentTimeMillis. With a start of 10000 and a delay of 3000, this turns true from
     * 13000 onward.
     */
    public boolean timeToRestore(){
        return System.currentTimeMillis() - delayTime >= startTime;
    }

    public void updateDog(float dt){
        doggy.update(dt);
    }

    public Animation getAnimation(){return doggy;}

    public TextureRegion getDogFrame(){return doggy.getFrame();}

    public Vector2 getDogPositon() {
        return toDelay.getPosition();
    }

    public Rectangle getDogBounds() {
        return toDelay.getAffectBounds();
    }

    public Decoy getDecoy() {return toDelay;}

    /**
     * Casts the stored decoy, so it throws ClassCastException unless the object passed in is a
     * Weapon.
     */
    public Weapon getWeapon() {return (Weapon) toDelay;}
}
