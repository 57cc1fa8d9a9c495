/*
 * A shield rectangle the width of the screen. It moves vertically by gravity on each update until
 * the caller reports a ground hit, then stays where it is and is used for overlap tests.
 */
package com.lanrono.catpocalypse.utils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GroundShield {

    Vector2 position;
    int gravity;
    Rectangle bounds;
    boolean hasStopped;

    public GroundShield(float x, float y, int gravity, int screenWidth, int imageHeight){
        this.position = new Vector2(x, y);
        this.gravity = gravity;
        bounds = new Rectangle(x, y, screenWidth, imageHeight);
        hasStopped = false;
    }

    public void update(){
        if ( !hasStopped ) {
            position.y = position.y + gravity;
            // Keeps the collision rectangle in step with the position, since hitCheck tests only
            // the rectangle.
            bounds.setPosition(position.x,position.y);
        }
    }

    public void hasHitGround(){
        hasStopped = true;
    }

    public boolean hasStopped(){
        return hasStopped;
    }

    public Vector2 getPosition(){return position;}
    public Rectangle getBounds(){return bounds;}

    public boolean hitCheck(Rectangle hit){
        return bounds.overlaps(hit);
    }

}
