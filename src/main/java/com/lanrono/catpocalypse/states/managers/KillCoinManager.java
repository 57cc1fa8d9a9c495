package com.lanrono.catpocalypse.states.managers;

import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;

/**
 * Sets the coins to display on the HUD and keeps the games data updated.
 **/
public class KillCoinManager {

    private final int STEP1 = 500;
    private final int STEP2 = 1000;
    private int currentCoins;
    private int currentKills;
    private int nextKillCoin;
    private Array<Integer> getCoins;
    private int index;

    /**
     * Initiates the class.
     * @param stCn - startCoins
     * @param stKl - startKills
     **/
    public KillCoinManager(int stCn, int stKl ){
        currentCoins = stCn;
        currentKills = stKl;
        // The thresholds are 100 and 250, then 500 to 9500 in steps of 500, then 10000 to 500000
        // in steps of 1000.
        getCoins = new Array<Integer>();
        getCoins.add(100);
        getCoins.add(250);
        int nextStep = STEP1;
        while (nextStep < 10000){
            getCoins.add(nextStep);
            nextStep += STEP1;
        }
        nextStep = 10000;
        while (nextStep <= 500000){
            getCoins.add(nextStep);
            nextStep += STEP2;
        }
        index = 0;
        nextKillCoin = getCoins.get(index);
        while(currentKills >= nextKillCoin){
            index++;
            nextKillCoin = index < getCoins.size ? getCoins.get(index) : nextKillCoin + STEP2;
        }
    }

    /**
     * Checks to see if the kills total correspond with a coin award.
     * @param delta - int kills being checked against kills total
     * @return int how many coins to award.
     **/
    public int checkForCoin(int delta){
        int result = 0;
        while(currentKills + delta >= nextKillCoin ){
            result += 1;
            int diff = nextKillCoin - currentKills;
            currentKills += diff;
            delta -= diff;
            incrementCoin(); // awards the coin and moves to the next kill threshold.
        }
        currentKills += delta;
        return result;
    }

    /**
     * Sets the next coin by a predetermined amount.
     **/
    private void incrementCoin(){
        currentCoins++;
        index++;
        if(index < getCoins.size){
            nextKillCoin = getCoins.get(index);
        }
        else {
            nextKillCoin += STEP2;
        }
        // Every coin awarded triggers its own save to all three files.
        Catpocalypse.dataConverter.setKillCoins(currentCoins);
    }

    /**
     * Adds a coin for beating a boss
     **/

    public void bossBeat(){
        currentCoins++;
        Catpocalypse.dataConverter.setKillCoins(currentCoins);
    }

    /**
     * Sets the configuration for money purchases.
     * @param howMany how many coins to be purchased.
     **/
    private void coinsWerePurchased(int howMany){
        // The purchase count is saved before the new coin total.
        currentCoins += howMany;
        Catpocalypse.dataConverter.setPurchases(howMany);
        Catpocalypse.dataConverter.setKillCoins(currentCoins);
    }

    /**
     * Resets all coins when player restarts game.
     **/
    public void resetCoins(){ clearAllCoins(); }

    /**
     * Clears out all coins. used when restarting the game.
     **/
    private void clearAllCoins(){
        // The kill and coin counters and the next kill threshold start again from the first one.
        currentKills = 0;
        currentCoins = 0;
        index = 0;
        nextKillCoin = getCoins.get(index);
        Catpocalypse.dataConverter.setKillCoins(currentCoins);
    }

    /**
     * Returns the number of coins currently held by the player.
     * @return int numCoins - number of coins
     **/
    public int getCurrentCoins(){ return currentCoins; }

    /**
     * Compares the price with the coins owned to see if the player can afford something.
     * @param price - int price in coins
     * @return boolean to indicate canAfford.
     **/
    public boolean canItBeBought(int price){
        return price <= currentCoins;
    }

    /**
     * Handles the purchase of an upgrade adjusting all related values to their correct levels.
     * @param price - int price in coins
     * @param type - string value of the type of upgrade being purchased.
     * @return boolean to indicate upgradeSuccess.
     **/
    public boolean buyUpgrade(int price, String type){
        boolean receipt = false;
        // The price is taken, and the upgrade level saved, only when makeItUpgrade succeeds.
        if(price <= currentCoins) {
            receipt = Catpocalypse.upgradeManager.makeItUpgrade(type);
            if(receipt) {
                currentCoins -= price;
                Catpocalypse.dataConverter.setKillCoins(currentCoins);
            }
            if(type.equals("catnip") && receipt){
                Catpocalypse.dataConverter.setCatnipUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("dog") && receipt){
                Catpocalypse.dataConverter.setDogUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("FLAK CANNON") && receipt){
                Catpocalypse.dataConverter.setFlakUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("grenade") && receipt){
                Catpocalypse.dataConverter.setGrenadeUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("mine") && receipt){
                Catpocalypse.dataConverter.setLandmineUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("laser") && receipt){
                Catpocalypse.dataConverter.setLaserUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("missile") && receipt){
                Catpocalypse.dataConverter.setMissileUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("mouse") && receipt){
                Catpocalypse.dataConverter.setMouseUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
            else if(type.equals("flame") && receipt){
                Catpocalypse.dataConverter.setFireUpgrade(
                        Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)
                );
            }
        }
        return receipt;
    }

    /**
     * Adjusts the coin counter on finishing an IAP purchase.
     * @param howMany - int number of coins.
     * @return int number of coins currently held.
     **/
    public int coinPurchase(int howMany){
        coinsWerePurchased(howMany);
        return currentCoins;
    }

}
