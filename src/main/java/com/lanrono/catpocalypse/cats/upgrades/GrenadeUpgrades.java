/*
 * Sets the grenade upgrade's damage, animation and name for each of five levels, which the
 * Upgrades getters index by current level.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class GrenadeUpgrades extends Upgrades {
    public static final String GRENADE0 = "Cat Blaster";
    public static final String GRENADE1 = "Tabby Trasher";
    public static final String GRENADE2 = "Kitty Grinder";
    public static final String GRENADE3 = "Meteoric Doom";
    /**
     * The embedded line break makes this name span two lines wherever it is shown as text.
     */
    public static final String GRENADE4 = "Atomic Cat\nSmasher";

    public GrenadeUpgrades(int lvl) {
        super();

        this.currentLevel = lvl;

        this.animPaths = new String[]{"animations/grenade1.png", "animations/grenade2.png", "animations/grenade3.png", "animations/grenade4.png", "animations/grenade5.png"};

        // getNextDamage previews the following entry, for example 30 when the current level is 3.
        this.damage = new int[]{5, 10, 15, 20, 30};

        this.inOrder = new ArrayList<>();

        putInOrder();
    }

    private void putInOrder() {
        inOrder.add(GRENADE0);
        inOrder.add(GRENADE1);
        inOrder.add(GRENADE2);
        inOrder.add(GRENADE3);
        inOrder.add(GRENADE4);
    }
}
