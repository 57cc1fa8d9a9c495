/*
 * Holds the shared state and getters for a five-level upgrade track: subclasses fill the per-level
 * tables and the ordered name list, and each getter indexes them by currentLevel. incrementLevel
 * raises the level up to a cap of 4 and sets a flag that callers read with didItUpgrade and clear
 * with resetSuccess. Tables a subclass never sets stay null, so only the getters matching its
 * tables can be called.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public abstract class Upgrades {

    protected int currentLevel;

    protected int[] life;

    protected int[] delay;

    protected int[] damage;

    protected String[] animPaths;

    protected double[] range;

    protected int[] knockBack;

    protected int[] slow;

    protected boolean didItUpgrade;

    /**
     * Each subclass constructor shown replaces this with its own list before putInOrder fills it;
     * position i holds the name for level i.
     */
    protected ArrayList<String> inOrder = new ArrayList<>();

    public int getCurrentLevel() { return currentLevel; }

    /**
     * At level 4 this does nothing and leaves the flag as it was, so a capped attempt does not
     * register as an upgrade.
     */
    public void incrementLevel() {
        if (currentLevel < 4) {
            currentLevel++;
            didItUpgrade = true;
        }
    }

    public boolean didItUpgrade() {
        return didItUpgrade;
    }

    public void resetSuccess() {this.didItUpgrade = false;}

    public int getLife() { return life[currentLevel]; }

    public int getDelay() {return delay[currentLevel]; }

    public int getDamage() {return damage[currentLevel];}

    public int getNextDamage() {
        int total = damage[currentLevel];

        if (currentLevel < 4) {
            total = damage[currentLevel+1];
        }

        return total;
    }

    /**
     * The integer product is taken first, then divided by 1000.0, so life 5 and delay 4000 give
     * 20.0.
     */
    public double getCurrDelay() {
        return (life[currentLevel] * delay[currentLevel] / 1000.0);
    }

    public double getNextDelay() {
        double total = getCurrDelay();

        if (currentLevel < 4) {
            total = (life[currentLevel+1] * delay[currentLevel+1] / 1000.0);
        }

        return total;
    }

    public String getCurrAnim() {return animPaths[currentLevel]; }

    public String getNextAnim() {
        if (currentLevel < 4) {
            return animPaths[currentLevel+1];
        }else {
            return animPaths[currentLevel];
        }
    }

    public double getRange() {
        return range[currentLevel];
    }

    public double getCurrFirePerc() {
        return range[currentLevel] * 100.0;
    }

    public double getNextFirePerc() {
        double total = range[currentLevel] * 100.0;

        if (currentLevel < 4) {
            total = range[currentLevel+1] * 100.0;
        }
        return total;
    }

    public int getCurrKnockBack() {
        return knockBack[currentLevel];
    }

    public int getNextKnockBack() {
        int total = getCurrKnockBack();

        if (currentLevel < 4) {
            total = knockBack[currentLevel+1];
        }

        return total;
    }

    public int getKnockBack() {
        return knockBack[currentLevel];
    }

    public int getSlow() { return slow[currentLevel]; }

    public String getName() {
        return inOrder.get(currentLevel);
    }

    /**
     * place is not checked; values outside 0 to 4 make the list throw IndexOutOfBoundsException.
     */
    public String getName(int place) {
        return inOrder.get(place);
    }
}
