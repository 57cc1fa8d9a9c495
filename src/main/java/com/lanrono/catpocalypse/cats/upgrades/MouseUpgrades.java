/*
 * Configures the mouse upgrade with per-level life and delay, animations and level names. The life
 * and delay tables are kept in fields of their own and then assigned to the inherited fields.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class MouseUpgrades extends Upgrades {
    public static final String MOUSE0 = "House Mouse";
    public static final String MOUSE1 = "Field Mouse";
    public static final String MOUSE2 = "Common Rat";
    public static final String MOUSE3 = "Black Rat";
    public static final String MOUSE4 = "Bamboo Rat";

    private int[] mouseLife = {3, 4, 5, 6, 7};

    private int[] mouseDelay = {2000, 2250, 2500, 3000, 4000};

    public MouseUpgrades(int lvl) {
        super();
        this.currentLevel = lvl;

        this.inOrder = new ArrayList<>();

        this.animPaths = new String[]{"animations/mouse1.png", "animations/mouse2.png", "animations/mouse3.png", "animations/mouse4.png", "animations/mouse5.png"};
        // The inherited fields refer to the same arrays as mouseLife and mouseDelay, so
        // getCurrDelay at level 0 gives 3 * 2000 / 1000 = 6.0.
        this.life = mouseLife;
        this.delay = mouseDelay;

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(MOUSE0);
        inOrder.add(MOUSE1);
        inOrder.add(MOUSE2);
        inOrder.add(MOUSE3);
        inOrder.add(MOUSE4);
    }
}
