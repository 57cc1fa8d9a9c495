package com.lanrono.catpocalypse.states.managers;

import com.lanrono.catpocalypse.Catpocalypse;

/*
 * Manages the level the user is currently on.
 */
public class Level {

    public static final int MAX_LEVEL = 10;

    public static final int TOTAL_ZONES = 7;


    //This array is used to keep track of all the zones and their respective names.
    //There is [Africa][India][Asia][South America][Australia][Europe][North America]
    public static final String[] ZONE_LIST = {"Africa", "India", "Asia", "South America",
            "Australia", "Europe", "North America"};

    private int difficultyModifier;
    private int currentLevel; //The level the user is on.
    private int totalCatKills; //The total amount of enemy cats killed by the user.
    private int currentZone;


    /**
     * This is the default constructor.
     * <p>
     * PRE: none
     * POST: set current level and current zone to 1 and set total cat kills to 0.
     */
    public Level() {
        currentLevel = 1;
        totalCatKills = 0;
        currentZone = 1;
    }

    /**
     * This is a Level constructor used for loading existing data.
     * <p>
     * PRE: none.
     * POST: sets the current level to curLevel, totalCatKills to cK and the current zone to cZ.
     *
     * @param curLevel The level the user left off at.
     * @param cK       The total enemy cats killed at the time the user left off.
     * @param cZ       The current zone the user left the game at.
     */
    public Level(int curLevel, int cK, int cZ) {
        currentLevel = curLevel;
        totalCatKills = cK;
        currentZone = cZ;
    }

    /*
    This method will keep track of the difficulty modifier which
    will affect the stats of the enemy cats. The modifier grows by
    scale for every level and for every zone past the first.
    */
    private void calcModifier(int scale) {
        // Worked example with scale 3, zone 2 and level 4: (2 - 1) * 3 + 4 * 3 = 15. The modifier
        // grows with both level and zone, and in zone 1 at level 1 it equals scale.
        difficultyModifier = ((currentZone - 1) * scale) + (currentLevel * scale);
    }

    /*
    Getter for difficulty modifier that updates the value before returning it.
     */
    public int getModifier(int scale) {
        // The value is recomputed on every call, so it always matches the current level, the
        // current zone and the scale passed in; the stored field is not meaningful on its own.
        calcModifier(scale);
        return difficultyModifier;
    }


    /**
     * This method increments the current level of the user's level if the user has not reached the final level.
     * <p>
     * PRE: none
     * POST: increments current level.
     */
    public void incrementLevel() {
        if (currentLevel < MAX_LEVEL) {
            currentLevel++;

        }
        // else increment the zone they are on instead.
        else {
            // At MAX_LEVEL the level does not pass 10; the call moves to the next zone, and the
            // level goes back to 1 there.
            incrementZone();
        }
    }

    public void incrementZone() {
        int max = Catpocalypse.dataConverter.getMaxZone();

        // The stored maximum zone is raised to the zone just finished, before the zone changes, so
        // it records the highest zone completed.
        if (max < currentZone) {
            Catpocalypse.dataConverter.setMaxZone(currentZone);
        }

        if (currentZone < TOTAL_ZONES) {
            currentZone++;
            currentLevel = 1;
        } else {
            // After the last zone the run wraps back to zone 1, level 1, rather than going past
            // TOTAL_ZONES.
            currentLevel = 1;
            currentZone = 1;
        }
        // Level and zone are saved after every zone change, so the stored progress always matches
        // this object.
        updateLvlZone();
    }

    private void updateLvlZone() {
        Catpocalypse.dataConverter.setCurrLevel(currentLevel);
        Catpocalypse.dataConverter.setCurrentZone(currentZone);
    }

    /**
     * This method increments the total cat kills of user by a specified amount.
     * <p>
     * PRE: none
     * POST: adds the variable to the totalCatKills the user already had.
     *
     * @param totalCatKills The total cat kills.
     */
    public void addToTotalCatKills(int totalCatKills) {
        this.totalCatKills += totalCatKills;
    }

    /*
    * This private method is used to double check that the level is still within bounds and is
    * set to default (1) if it has gone out of bounds.
    * */
    private void checkLevel() {
        // Values loaded through the three-argument constructor are not checked, so a level outside
        // 1 to MAX_LEVEL is reset to 1 the first time it is read.
        if (currentLevel > MAX_LEVEL || currentLevel <= 0) {
            currentLevel = 1;
        }
    }

    /**
     * This method retrieves the user's current level.
     * <p>
     * PRE: none
     * POST: returns the current level.
     *
     * @return The current level.
     */
    public int getCurrentLevel() {
        checkLevel();
        return currentLevel;
    }

    /**
     * This method retrieves the user's total cat kills.
     * <p>
     * PRE: none
     * POST: returns the total number of cat kills.
     *
     * @return The total cat kills.
     */
    public int getTotalCatKills() {
        return totalCatKills;
    }

    private void zoneCheck() {
        // Zones are 1-based, running from 1 to TOTAL_ZONES; a zone out of range goes back to 1, so
        // getZoneName below never indexes outside ZONE_LIST.
        if (currentZone > TOTAL_ZONES || currentZone <= 0) {
            currentZone = 1;
        }
    }

    public int getCurrentZone() {
        zoneCheck();
        return currentZone;
    }

    public String getZoneName() {
        zoneCheck();
        return ZONE_LIST[currentZone - 1];
    }

    /**
     * This method determines whether or not the player is currently at level 10 in the game.
     * <p>
     * PRE: none
     * POST: returns true if the user is at level 10, false otherwise.
     *
     * @return true if the user is at level 10, false otherwise.
     */
    public boolean atMaxLevel() {
        // The literal 10 here matches MAX_LEVEL, and the two must change together.
        return (currentLevel == 10);
    }

    /**
     * Reset the current zone level to 1.
     */
    public void resetZone() {
        // Only the level is reset and saved; the zone is left as it is.
        currentLevel = 1;
        Catpocalypse.dataConverter.setCurrLevel(currentLevel);
    }

    public void resetInvasions() {
        currentZone = 1;
        currentLevel = 1;
        Catpocalypse.dataConverter.setCurrLevel(currentLevel);
        Catpocalypse.dataConverter.setCurrentZone(currentZone);
    }
}
