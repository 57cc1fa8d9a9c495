/*
 * Supplies the flak cannon upgrade's damage per level, its explosion animation path and its level
 * names, read through the Upgrades getters at the current level.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class FlakCannonUpgrades extends Upgrades {
    public static final String FLAK0 = "Meow Maker";
    public static final String FLAK1 = "Cat Cracker";
    public static final String FLAK2 = "Sky Barrage";
    public static final String FLAK3 = "Kitty Litterer";
    public static final String FLAK4 = "Kittens in Bits";
    /**
     * Not added to inOrder, so getName never returns it; the list holds only the five level names.
     */
    public static final String FLAK = "FLAK CANNON";

    public FlakCannonUpgrades(int lvl) {
        super();

        this.currentLevel = lvl;

        this.inOrder = new ArrayList<>();

        this.animPaths = new String[]{"actions/explosion.png", "actions/explosion.png", "actions/explosion.png", "actions/explosion.png", "actions/explosion.png"};

        this.damage = new int[]{1, 2, 3, 4, 5};

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(FLAK0);
        inOrder.add(FLAK1);
        inOrder.add(FLAK2);
        inOrder.add(FLAK3);
        inOrder.add(FLAK4);
    }
}
