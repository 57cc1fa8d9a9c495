/*
 * Moves a sprite by a fixed velocity on each update while stepping a frame animation built from
 * one texture.
 */
package com.lanrono.catpocalypse.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.lanrono.catpocalypse.cats.Animation;

public class FlyingPig {

    Vector2 location;
    Vector2 velocity;

    Texture pig;
    Animation flyingPig;

    /**
     * Leaves the texture and animation unset, so setThePig must be called before update,
     * getPigTexture or dispose.
     */
    public FlyingPig(int xPos, int yPos, int xVel, int yVel){
        location = new Vector2(xPos, yPos);
        velocity = new Vector2(xVel, yVel);

    }

    public FlyingPig(String texturePath, int xPos, int yPos, int xVel, int yVel, int frames, float speed){

        pig = new Texture(texturePath);
        location = new Vector2(xPos,yPos);
        velocity = new Vector2(xVel,yVel);

        flyingPig = new Animation(new TextureRegion(pig), frames, speed);

    }

    public void setThePig(String  texturePath, int frames, float speed){

        pig = new Texture(texturePath);
        flyingPig = new Animation(new TextureRegion(pig), frames, speed);
    }

    public void changeVelocity(int xVel, int yVel){
        velocity = new Vector2(xVel,yVel);
    }

    /**
     * Movement is applied once per call and is not scaled by dt, so distance per second follows
     * the frame rate. Only the animation uses dt.
     */
    public void update(float dt){
        flyingPig.update(dt);
        location.add(velocity);
    }

    public TextureRegion getPigTexture(){return flyingPig.getFrame();}
    public Vector2 getLocation(){return location;}

    public void dispose(){
        pig.dispose();
    }

}
