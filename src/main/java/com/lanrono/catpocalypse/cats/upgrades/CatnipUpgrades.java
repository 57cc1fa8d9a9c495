/*
 * Supplies the catnip upgrade's life and delay tables, an animation path per level and the five
 * level names in order, all indexed by the current level held in Upgrades.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class CatnipUpgrades extends Upgrades {
    public static final String CATNIP0 = "Baby Catnip";
    public static final String CATNIP1 = "Small Catnip";
    public static final String CATNIP2 = "Zesty Catnip";
    public static final String CATNIP3 = "Voodoo Catnip";
    public static final String CATNIP4 = "Grootnip";

    public CatnipUpgrades(int lvl) {
        super();

        this.currentLevel = lvl;

        this.animPaths = new String[]{"animations/catnip1.png", "animations/catnip2.png", "animations/catnip3.png", "animations/catnip4.png", "animations/catnip5.png"};

        // Together with delay this feeds getCurrDelay: at level 0 it gives 4 * 3000 / 1000 = 12.0
        // seconds.
        this.life = new int[]{4, 5, 6, 7, 8};

        this.delay = new int[]{3000, 3500, 4000, 4500, 5000};

        this.inOrder = new ArrayList<>();

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(CATNIP0);
        inOrder.add(CATNIP1);
        inOrder.add(CATNIP2);
        inOrder.add(CATNIP3);
        inOrder.add(CATNIP4);
    }
}
