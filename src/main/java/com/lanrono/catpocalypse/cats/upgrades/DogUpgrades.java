/*
 * Holds the dog upgrade's per-level life, damage, animation and name tables, and adds an attack
 * preview that multiplies life by damage.
 */
package com.lanrono.catpocalypse.cats.upgrades;

import java.util.ArrayList;

public class DogUpgrades extends Upgrades {
    public static final String DOG0 = "Dingo";
    public static final String DOG1 = "Coyote";
    public static final String DOG2 = "Pit Bull";
    public static final String DOG3 = "Rottweiler";
    public static final String DOG4 = "Timber Wolf";

    public DogUpgrades(int lvl) {
        super();

        this.currentLevel = lvl;

        this.inOrder = new ArrayList<>();

        this.animPaths = new String[]{"animations/dog1.png", "animations/dog2.png", "animations/dog3.png", "animations/dog4.png", "animations/dog5.png"};

        this.life = new int[]{2, 3, 4, 5, 6};
        this.damage = new int[]{3, 4, 4, 4, 5};

        putInOrder();
    }

    /**
     * Returns life times damage for the next level, or for the current one at the cap of 4. From
     * level 0 this is 3 * 4 = 12, and at level 4 it is 6 * 5 = 30.
     */
    public int getNextDogAttack() {
        int total = life[currentLevel] * damage[currentLevel];

        if (currentLevel < 4) {
            total = life[currentLevel+1] * damage[currentLevel+1];
        }

        return total;
    }

    private void putInOrder() {
        inOrder.add(DOG0);
        inOrder.add(DOG1);
        inOrder.add(DOG2);
        inOrder.add(DOG3);
        inOrder.add(DOG4);
    }
}
