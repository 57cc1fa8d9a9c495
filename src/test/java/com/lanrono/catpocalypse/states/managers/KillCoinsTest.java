/*
 * Checks the kill-coin rule on a fresh headless game. checkForCoin takes the kills added since the
 * last call and pays one coin for each threshold the running total passes. The boss bonus is added
 * and saved. A second test runs the CoinTest and StorageTest programs with System.out captured. It
 * checks their first and last printed lines and that StorageTest leaves the save at level 1, zone
 * 1.
 */
package com.lanrono.catpocalypse.states.managers;

import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.HeadlessGame;
import com.lanrono.catpocalypse.tests.CoinTest;
import com.lanrono.catpocalypse.tests.StorageTest;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class KillCoinsTest {

    @Before
    public void startGame() {
        HeadlessGame.newGame(true);
    }

    @Test
    public void coinsArePaidAtTheKillThresholdsAndForABeatenBossAndSaved() {
        KillCoinManager coins = Catpocalypse.killCoinManager;
        // Counts add up across calls: 99 pays nothing, and one more makes 100, which pays the
        // first coin.
        assertEquals(0, coins.checkForCoin(99));
        assertEquals(1, coins.checkForCoin(1));      // 100
        assertEquals(1, coins.checkForCoin(150));    // 250
        assertEquals(1, coins.checkForCoin(250));    // 500
        assertEquals(19, coins.checkForCoin(9500));  // 1,000 to 9,500 by 500, then 10,000
        // 999 more makes 10,999, still below the 11,000 threshold.
        assertEquals(0, coins.checkForCoin(999));
        assertEquals(1, coins.checkForCoin(1));      // 11,000
        // 1 + 1 + 1 + 19 + 1 gives 23 coins from kills alone.
        assertEquals(23, coins.getCurrentCoins());
        coins.bossBeat();
        assertEquals(24, coins.getCurrentCoins());
        assertEquals(24, new DataConverter(true).getKC());

        // Saves 500,000 kills, and the new game then starts its coin manager from that saved
        // count.
        Catpocalypse.dataConverter.updateGameProgress(1, 1, 500000, 500000);
        new Catpocalypse().create(); // a saved count past the last threshold
        assertEquals(1, Catpocalypse.killCoinManager.checkForCoin(1000)); // 501,000
    }

    /**
     * Swaps System.out for a buffer while the program runs and restores it in finally, even if the
     * program throws. The output is trimmed and split into lines.
     */
    private static String[] printedBy(Runnable program) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            program.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString().trim().split("\n");
    }

    @Test
    public void theCheckProgramsRunInAStartedGameAndPrintTheirReports() {
        String[] coinLines = printedBy(CoinTest::new);
        assertEquals("Got coin at 150, have 1 coins", coinLines[0]);
        assertEquals("Got coin at 500100, have 512 coins", coinLines[coinLines.length - 1]);

        String[] storageLines = printedBy(StorageTest::new);
        int reports = 0;
        for (String line : storageLines) {
            if (line.startsWith("Level ")) reports++;
        }
        // Seventy reports match ten levels in each of seven zones, and the last one is level 10 of
        // zone 7.
        assertEquals(70, reports);
        assertTrue(storageLines[storageLines.length - 1].startsWith("Level 10 in Zone 7 with kill"));
        assertEquals(1, Catpocalypse.dataConverter.getCurrentLevel());
        assertEquals(1, Catpocalypse.dataConverter.getCurrentZone());
    }
}
