/*
 * Gives the missile upgrade a knock-back and a slow value per level, plus animation paths and
 * level names, read through the Upgrades getters at the current level.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class MissileUpgrades extends Upgrades {
    public static final String MISSILE0 = "Hummingbird";
    public static final String MISSILE1 = "Vultures Delight";
    public static final String MISSILE2 = "Raptor Strike";
    public static final String MISSILE3 = "Knight Owl";
    public static final String MISSILE4 = "Savage Eagle";

    public MissileUpgrades(int lvl) {
        super();

        this.currentLevel = lvl;

        this.inOrder = new ArrayList<>();

        this.animPaths = new String[]{"animations/missile1.png", "animations/missile2.png", "animations/missile3.png", "animations/missile4.png", "animations/missile5.png"};

        // getNextKnockBack shows the next entry; at level 4 it returns 53 again because the level
        // is capped.
        this.knockBack = new int[]{36, 39, 43, 49, 53};
        this.slow = new int[]{750, 1000, 1200, 1400, 1750};

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(MISSILE0);
        inOrder.add(MISSILE1);
        inOrder.add(MISSILE2);
        inOrder.add(MISSILE3);
        inOrder.add(MISSILE4);
    }
}
