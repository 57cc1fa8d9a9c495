/*
 * Defines the landmine upgrade's per-level damage and slow values together with its animation
 * paths and level names, all indexed by the current level held in Upgrades.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class LandmineUpgrades extends Upgrades {
    public static final String LANDMINE0 = "Paw Puncher";
    public static final String LANDMINE1 = "Whisker Whittler";
    public static final String LANDMINE2 = "Jaw Breaker";
    public static final String LANDMINE3 = "Meow's End";
    public static final String LANDMINE4 = "Cat Splatterer";

    public LandmineUpgrades(int lvl) {
        super();

        this.currentLevel = lvl;

        this.inOrder = new ArrayList<>();

        this.animPaths = new String[]{"animations/mine1.png", "animations/mine2.png", "animations/mine3.png", "animations/mine4.png", "animations/mine5.png"};

        this.damage = new int[]{10, 15, 20, 30, 50};
        // Read through getSlow. Each table must keep five entries, matching the names, so every
        // level from 0 to 4 has a value.
        this.slow = new int[]{1500, 1750, 2000, 2250, 2750};

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(LANDMINE0);
        inOrder.add(LANDMINE1);
        inOrder.add(LANDMINE2);
        inOrder.add(LANDMINE3);
        inOrder.add(LANDMINE4);
    }
}
