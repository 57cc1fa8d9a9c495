package com.lanrono.catpocalypse.states.managers;

import com.lanrono.catpocalypse.cats.upgrades.CatnipUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.DogUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.FireUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.FlakCannonUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.GrenadeUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.LandmineUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.LaserUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.MissileUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.MouseUpgrades;
import com.lanrono.catpocalypse.cats.upgrades.Upgrades;

import java.util.HashMap;

public class UpgradeManager {


    //this array helps determine the price of the upgrades. The price of the next level is PRICE_LIST[currentLvl + 1].
    private final int[] PRICE_LIST = {0, 1, 2, 4, 8};

    private final int MAX = 4;

    private HashMap<String, Upgrades> allUpgrades;


    /**
     * grades must hold at least nine entries, in this order: catnip, dog, fire, flak, grenade,
     * mine, laser, missile, mouse. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    public UpgradeManager(int[] grades) {
        int catnipIndex = 0;
        int dogIndex = catnipIndex + 1;
        int catnipGrade = grades[catnipIndex];
        CatnipUpgrades catnip = new CatnipUpgrades(catnipGrade);

        int fireIndex = dogIndex + 1;
        int dogGrade = grades[dogIndex];
        DogUpgrades doggy = new DogUpgrades(dogGrade);

        int flakIndex = fireIndex + 1;
        int fireGrade = grades[fireIndex];
        FireUpgrades fire = new FireUpgrades(fireGrade);

        int grenadeIndex = flakIndex + 1;
        int flakGrade = grades[flakIndex];
        FlakCannonUpgrades flak = new FlakCannonUpgrades(flakGrade);

        int mineIndex = grenadeIndex + 1;
        int grenadeGrade = grades[grenadeIndex];
        GrenadeUpgrades grenade = new GrenadeUpgrades(grenadeGrade);

        int laserIndex = mineIndex + 1;
        int mineGrade = grades[mineIndex];
        LandmineUpgrades mine = new LandmineUpgrades(mineGrade);

        int missileIndex = laserIndex + 1;
        int laserGrade = grades[laserIndex];
        LaserUpgrades laser = new LaserUpgrades(laserGrade);

        int mouseIndex = missileIndex + 1;
        int missileGrade = grades[missileIndex];
        MissileUpgrades missile = new MissileUpgrades(missileGrade);

        int mouseGrade = grades[mouseIndex];
        MouseUpgrades mouse = new MouseUpgrades(mouseGrade);

        allUpgrades = new HashMap<>();

        // These keys are the only strings the lookups below accept. Matching is case-sensitive,
        // and the flak key is "FLAK CANNON". An unknown key gives null and then a
        // NullPointerException.
        allUpgrades.put("catnip", catnip);
        allUpgrades.put("dog", doggy);
        allUpgrades.put("flame", fire);
        allUpgrades.put("FLAK CANNON", flak);
        allUpgrades.put("grenade", grenade);
        allUpgrades.put("mine", mine);
        allUpgrades.put("laser", laser);
        allUpgrades.put("missile", missile);
        allUpgrades.put("mouse", mouse);
    }

    //This will upgrade a specified upgrade's level and then return whether that upgrading was successful.
    public boolean makeItUpgrade(String type) {
        Upgrades upgraded = allUpgrades.get(type);
        upgraded.resetSuccess();
        upgraded.incrementLevel();
        boolean success = upgraded.didItUpgrade();
        return success;
    }

    //This will return the total amount of money the user has spent on upgrades so far.
    public int getTotalSpent() {
        // These are running totals of PRICE_LIST: level n costs the sum of prices 1 through n. For
        // example, level 3 costs 1 + 2 + 4 = 7. The table must be kept in step with PRICE_LIST.
        int[] lvlCost = {0, 1, 3, 7, 15};
        int result = 0;
        for (Upgrades upgrades : allUpgrades.values()) {
            result += lvlCost[upgrades.getCurrentLevel()];
        }
        return result;
    }

    /**
     * This method determines the price of the next level of the given upgrade.
     * <p>
     * PRE: the upgrade type exists.
     * POST: returns the price of the next level depending on the current level of the upgrade.
     *
     * @param type The upgrade whose next level price is needed.
     * @return The price of the next level (if it exists). Else returns -1.
     */
    public int getUpgradeCost(String type) {
        int result = -1;

        Upgrades check = allUpgrades.get(type);
        // At MAX the upgrade has no next level, and -1 is returned instead of a price.
        if (check.getCurrentLevel() < MAX) {
            result = PRICE_LIST[check.getCurrentLevel() + 1];
        }

        return result;
    }

    //This will return the current animation for a specified upgrade. String will need to match the upgrade key.
    public String getCurrAnim(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getCurrAnim();
    }

    public String getNextAnim(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getNextAnim();
    }

    public int getCurrentUpgradeLevel(String type) {
        Upgrades getInfo = allUpgrades.get(type);
        return getInfo.getCurrentLevel();
    }

    //This method will return how much life the decoy will last.
    public int getDecoyLife(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getLife();
    }

    //This method will return the delay of the decoy.
    public int getDecoyDelay(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getDelay();
    }

    public int getWeaponDamage(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getDamage();
    }

    public int getNextWeaponDamage(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getNextDamage();
    }

    public double getRangeUpgrade(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getRange();
    }

    public int getKnockBack() {
        Upgrades upgrades = allUpgrades.get("missile");
        return upgrades.getKnockBack();

    }

    public int getSlowDown(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getSlow();
    }

    public String getUpgradedName(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getName();

    }

    /**
     * The dog's attack is its damage multiplied by its life; for example, 5 damage and 4 life give
     * 20.
     */
    public int getCurrDogAttack() {
        Upgrades upgrades = allUpgrades.get("dog");
        return upgrades.getDamage() * upgrades.getLife();
    }

    public int getNextDogAttack() {
        Upgrades upgrades = allUpgrades.get("dog");
        // The cast holds only because the constructor always stores a DogUpgrades instance under
        // "dog".
        DogUpgrades doggy = (DogUpgrades) upgrades;
        return doggy.getNextDogAttack();
    }

    public double getCurrDecoyDelay(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getCurrDelay();
    }

    public double getNextDecoyDelay(String type) {
        Upgrades upgrades = allUpgrades.get(type);
        return upgrades.getNextDelay();
    }

    public double getCurrRangeMod(String type) {
        // Only "flame" has a range modifier; any other type gives 0.
        double result = 0;
        if ("flame".equals(type)) {
            Upgrades fire = allUpgrades.get(type);
            result = fire.getCurrFirePerc();
        }
        return result;
    }

    public double getNextRangeMod(String type) {
        double result = getCurrRangeMod(type);
        if ("flame".equals(type)) {
            Upgrades fire = allUpgrades.get(type);
            result = fire.getNextFirePerc();
        }
        return result;
    }

    public double getCurrKnockBack(float full) {
        Upgrades missile = allUpgrades.get("missile");
        float base = missile.getCurrKnockBack();
        // This gives the knockback as a percentage of full; for example, base 30 and full 120 give
        // 25. A full of 0 gives infinity or NaN, not an exception.
        return (base / full) * 100;
    }

    public double getNextKnockBack(float full) {
        Upgrades missile = allUpgrades.get("missile");
        float base = missile.getNextKnockBack();
        return (base / full) * 100;
    }


    public String getUpgradedName(String type, int position) {
        Upgrades upgrades = allUpgrades.get(type);
        String result = "N/A";

        // Positions 0 to 4 cover the five upgrade levels. Positions of 5 or more give "Max Level",
        // and negative positions give "N/A".
        if (position < 5 && position >= 0) {
            result = upgrades.getName(position);
        } else if (position >= 5) {
            result = "Max Level";
        }
        return result;

    }
}
