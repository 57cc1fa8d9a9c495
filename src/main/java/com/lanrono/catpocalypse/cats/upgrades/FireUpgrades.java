/*
 * Gives the fire upgrade a range fraction per level along with names and animations. It sets no
 * life, delay or damage tables, so only the range and fire-percentage getters of Upgrades apply.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class FireUpgrades extends Upgrades {
    public static final String GREEKFIRE = "Tabby Tinder";
    public static final String FIERCEFIRE = "Cat Combustor";
    public static final String FLAMETHROWER = "Kitty Immolator";
    public static final String CROC = "Devouring Flame";
    public static final String ZIPPO = "Flaming Inferno";


    public FireUpgrades(int lvl) {
        super();

        this.currentLevel = lvl;

        this.inOrder = new ArrayList<>();

        this.animPaths = new String[]{"animations/flame.png", "animations/flame.png", "animations/flame.png", "animations/flame.png", "animations/flame.png"};

        // These are fractions, not percents: getCurrFirePerc turns 0.4 at level 0 into 40.0.
        this.range = new double[] {0.4,0.5,0.6,0.7,0.85};

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(GREEKFIRE);
        inOrder.add(FIERCEFIRE);
        inOrder.add(FLAMETHROWER);
        inOrder.add(CROC);
        inOrder.add(ZIPPO);
    }
}
