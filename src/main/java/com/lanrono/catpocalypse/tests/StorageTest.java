/*
 * Writes progress for each level 1 to 10 in each zone 1 to 7, which is 70 writes in all. After
 * each write it prints whether testData accepts the stored data.
 */
package com.lanrono.catpocalypse.tests;

import com.lanrono.catpocalypse.Catpocalypse;

public class StorageTest {


    public StorageTest(){

        for ( int zone = 1 ; zone <= 7 ; zone++ ) {
            for ( int level = 1 ; level <= 10 ; level++ ){
                Catpocalypse.dataConverter.updateGameProgress(level,zone,100,0);
                if ( Catpocalypse.dataConverter.testData() ){
                    System.out.printf("Level %d in Zone %d with kill %d OK\n", level, zone, Catpocalypse.dataConverter.getCurrentKills());
                }

                else{
                    System.out.printf("Level %d in Zone %d with kill %d FAIL!!!\n", level, zone, Catpocalypse.dataConverter.getCurrentKills());
                }

            }
        }

        // Returns progress to level 1 of zone 1 with both trailing arguments at zero once the
        // sweep ends.
        Catpocalypse.dataConverter.updateGameProgress(1,1,0,0);
    }
}
