/*
 * Writes progress, coins and upgrades through one DataConverter and reads them back through a new
 * one, which loads the local save files. A second test covers a bad extra save file and a deleted
 * data folder. Either one makes a new converter start at level 1, zone 1, and the partition file
 * is written again.
 */
package com.lanrono.catpocalypse.states.managers;

import com.badlogic.gdx.Gdx;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.HeadlessGame;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SavedProgressTest {

    @BeforeClass
    public static void startGdx() {
        // Only the headless backend is started, once for the class; each test sets Catpocalypse's
        // static converter and upgrade manager itself.
        HeadlessGame.start();
    }

    @Test
    public void progressCoinsAndUpgradesSurviveARestart() {
        DataConverter first = new DataConverter(false);
        assertTrue(first.testData());
        Catpocalypse.dataConverter = first;
        Catpocalypse.upgradeManager = new UpgradeManager(first.getGrades());
        KillCoinManager coins = new KillCoinManager(0, 0);

        first.updateGameProgress(4, 3, 260, 260);
        // 260 kills pass the 100 and 250 thresholds, so two coins.
        assertEquals(2, coins.checkForCoin(260));
        // 2 earned plus 10 bought, less 1 for each of the two level-1 upgrades, leaves the 10 the
        // restarted converter reads.
        coins.coinPurchase(10);
        assertTrue(coins.buyUpgrade(1, "mouse"));
        assertTrue(coins.buyUpgrade(1, "FLAK CANNON"));

        DataConverter restarted = new DataConverter(true);
        assertTrue(restarted.testData());
        assertEquals(4, restarted.getCurrentLevel());
        assertEquals(3, restarted.getCurrentZone());
        assertEquals(260, restarted.getCurrentKills());
        assertEquals(10, restarted.getKC());
        assertEquals(10, restarted.getPC());
        // The mouse upgrade is stored at index 3 and FLAK CANNON at index 8; every other entry
        // stays 0.
        assertArrayEquals(new int[]{0, 0, 0, 1, 0, 0, 0, 0, 1}, restarted.getGrades());
    }

    @Test
    public void unreadableOrMissingSaveFilesStartFresh() {
        Catpocalypse.dataConverter = new DataConverter(false);
        Catpocalypse.dataConverter.updateGameProgress(6, 5, 0, 0);

        // A file in the save folder that is not JSON is enough for the whole save to load as
        // fresh.
        Gdx.files.local("data/data/extra.json").writeString("not a save file", false);
        assertEquals(1, new DataConverter(true).getCurrentLevel());
        assertEquals(1, new DataConverter(true).getCurrentZone());

        // With the folder gone, a new converter starts fresh and writes the partition file again.
        Gdx.files.local("data").deleteDirectory();
        assertEquals(1, new DataConverter(true).getCurrentLevel());
        assertTrue(Gdx.files.local("data/partition.json").exists());
    }
}
