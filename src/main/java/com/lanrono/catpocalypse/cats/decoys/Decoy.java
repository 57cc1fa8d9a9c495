/*
 * Common state for every placed decoy and weapon: position, type key, life, delay, the destroyed
 * and kill flags, and two rectangles that subclasses fill in. One rectangle is where cats are
 * affected and the other is where they are stopped. Subclasses set type, bounds and, for drawing,
 * the animation that getDecoyTexture reads.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lanrono.catpocalypse.cats.Animation;

public abstract class Decoy {

    protected String type;
    protected Vector2 position;

    protected int range;
    protected int life;
    protected int delay;

    protected boolean destroyed;
    protected boolean doesThisKill;

    protected Rectangle affectBounds;
    protected Rectangle stopBounds;
    protected Texture texture;

    /**
     * For decoys how far before the centre of the block do they stop cats from moving.
     */
    protected int entryDepth;

    protected Animation animation;

    public Decoy(int x, int y) {

        position = new Vector2(x, y);
        destroyed = false;
        doesThisKill = false;

        // Subclasses build a stop square of side 2 * (21 - 10) = 22 from this depth.
        entryDepth = 10;
    }

    public boolean doesThisKill() {
        return doesThisKill;
    }

    public TextureRegion getDecoyTexture() {
        return animation.getFrame();
    }

    public Rectangle getAffectBounds() {

        return affectBounds;
    }

    public Rectangle getStopBounds() {

        return stopBounds;
    }

    public Vector2 getPosition() {

        return position;
    }

    public String getDecoyType() {

        return type;
    }

    public int getDelay() {

        return delay;
    }

    public boolean isDestroyed() {

        return destroyed;
    }

    /**
     * Adds the vertical gap to the horizontal gap from the decoy's centre column, 21 pixels right
     * of x. For a decoy at (0,0) and a cat at (50,100), xDist is 29 and the result is 129. The
     * vertical term is not absolute, so a cat with smaller y gives a smaller or negative value.
     */
    public int getDistance(Vector2 catPosition) {

        // Work out the distance between the Cat and decoy.
        float xDist = Math.abs(catPosition.x - (position.x + 21.0f));
        return (int)(catPosition.y - position.y + xDist);
    }

    public void decrementLife() {

        life--;

        // Only the step that lands exactly on zero sets the flag, so a life that starts at zero or
        // below keeps falling without destroying the decoy.
        if(life == 0) {

            destroyed = true;
        }
    }

    public abstract void update(float dt);

    public void dispose() {

    }

    public void printInfo() {

        // Prints the type and the position to two decimals, then either the kill note or a plain
        // newline.
        System.out.printf("%s at %.2f / %.2f", type, position.x, position.y);

        if(doesThisKill) {

            System.out.printf("\tand I am deadly!!!\n");
        } else {

            System.out.println();
        }
    }
}
