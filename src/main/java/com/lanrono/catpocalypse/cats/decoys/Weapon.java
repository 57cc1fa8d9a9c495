/*
 * Base for decoys that kill: it sets the kill flag and adds slow, damage and duration values for
 * subclasses to fill in. It also lets callers mark a weapon destroyed directly.
 */
package com.lanrono.catpocalypse.cats.decoys;

public abstract class Weapon extends Decoy {

    protected int slow;
    protected int damage;
    /**
     * Flame weapons count this down once per update.
     */
    protected int duration;

    public Weapon(int x, int y) {
        super(x, y);

        doesThisKill = true;
    }

    public int getDamage() {

        return damage;
    }

    public int getSlow() {

        return slow;
    }

    public int getDuration() {

        return duration;
    }

    public void setDestroyed() {

        destroyed = true;
    }
}
