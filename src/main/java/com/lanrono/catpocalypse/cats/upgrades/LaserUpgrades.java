/*
 * Provides the laser upgrade's life and delay tables, animations and level names. The Upgrades
 * delay getters combine the two tables into a single duration in seconds.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class LaserUpgrades extends Upgrades {
    public static final String LASER0 = "Power Pointer";
    public static final String LASER1 = "Catfusing";
    public static final String LASER2 = "Dizzy Dot";
    public static final String LASER3 = "Catnauseator";
    public static final String LASER4 = "MeowDusa";

    public LaserUpgrades (int lvl) {
        super();

        this.currentLevel = lvl;

        this.animPaths = new String[]{"animations/laser1.png", "animations/laser2.png", "animations/laser3.png", "animations/laser4.png", "animations/laser5.png"};

        this.inOrder = new ArrayList<>();

        this.life = new int[] {3,4,5,6,7};

        // At level 4, getCurrDelay yields 7 * 7000 / 1000 = 49.0, the largest value this table
        // allows.
        this.delay = new int[]{2500,3500,4500,5500,7000};

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(LASER0);
        inOrder.add(LASER1);
        inOrder.add(LASER2);
        inOrder.add(LASER3);
        inOrder.add(LASER4);
    }
}
