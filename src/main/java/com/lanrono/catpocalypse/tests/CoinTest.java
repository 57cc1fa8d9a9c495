/*
 * Feeds a KillCoinManager a fixed step of 150 until the running total passes 500000, and prints
 * the total and coin count each time a coin is awarded.
 */
package com.lanrono.catpocalypse.tests;

import com.lanrono.catpocalypse.states.managers.KillCoinManager;

public class CoinTest {

    public CoinTest(){
        KillCoinManager kcm = new KillCoinManager(0,0);
        int step = 150;
        int total = 0;

        while (total <= 500000){
            int gotCoin = kcm.checkForCoin(step);
            total += step;
            if ( gotCoin > 0 ){
               System.out.printf("Got coin at %d, have %d coins\n", total, kcm.getCurrentCoins());
            }
        }
    }
}
