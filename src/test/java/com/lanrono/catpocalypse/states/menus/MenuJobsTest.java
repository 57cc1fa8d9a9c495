/*
 * Walks the menus on a fresh headless game with a RecordingGsm. Each test builds a menu, taps a
 * button by its label or by the nth widget of a type, and checks the screen that is handed on. It
 * covers the start menu and its music, and the play menu starting a story, the air phase or the
 * boss by level. It also checks upgrades bought and saved, settings kept across a restart, resets
 * asked for first, and every tutorial and story with its way back. restart builds a new game so
 * values are loaded again from preferences and the save.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.HeadlessGame;
import com.lanrono.catpocalypse.HeadlessGame.RecordingGsm;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.gameplay.BossFallingPlayState;
import com.lanrono.catpocalypse.states.gameplay.DroppingPlayState;
import com.lanrono.catpocalypse.states.managers.DataConverter;
import com.lanrono.catpocalypse.states.menus.upgrades.CatnipUpgradeMenu;
import com.lanrono.catpocalypse.states.menus.upgrades.FlakUpgradeMenu;
import com.lanrono.catpocalypse.states.storyboards.*;
import com.lanrono.catpocalypse.states.storyboards.zone_start.IndiaStart;
import com.lanrono.catpocalypse.states.tutorials.AssaultTutorial;
import com.lanrono.catpocalypse.states.tutorials.OrbitalTutorial;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

public class MenuJobsTest {

    private RecordingGsm gsm;

    @Before
    public void startGame() {
        HeadlessGame.newGame(true);
        gsm = new RecordingGsm();
    }

    /** Taps the button and returns the screen it opened. */
    private State open(String button) {
        // open returns gsm.next, which can be left from an earlier tap if this one hands on
        // nothing.
        HeadlessGame.tap(button);
        return gsm.next;
    }

    private static void restart() {
        // A new game's create reloads the shared settings, level and save, which is how the tests
        // see what was kept.
        new Catpocalypse().create();
    }

    @Test
    public void startMenuOpensItsFiveScreensAndPlaysMusicOnlyWhenMusicIsOn() {
        Object[][] buttons = {
                {"Defend the Earth", PlayMenu.class},
                {"Story", BackStory.class},
                {"Tutorials", TutorialMenuState.class},
                {"Settings", SettingsMenu.class},
                {"Buy Coins", CoinPurchaseMenu.class}};
        for (Object[] button : buttons) {
            StartMenuState menu = new StartMenuState(gsm);
            // verify needs music to be a Mockito mock or spy.
            verify(menu.music).play();
            assertEquals(button[1], open((String) button[0]).getClass());
        }

        Catpocalypse.settings.turnMusicOff();
        // With music turned off, building the menu must not start playback.
        verify(new StartMenuState(gsm).music, never()).play();
    }

    @Test
    public void playMenuShowsSavedProgressAndStartsTheInvasionByLevel() {
        // Saves level 1 of zone 2, and the restart loads it, so the menu shows India.
        Catpocalypse.dataConverter.updateGameProgress(1, 2, 0, 0);
        restart();
        new PlayMenu(gsm);
        assertTrue(HeadlessGame.shows("Location\nIndia"));
        assertTrue(HeadlessGame.shows("Level\n1"));
        // At level 1 the invasion opens the zone's start story first.
        assertTrue(open("Start Invasion!") instanceof IndiaStart);

        Catpocalypse.level.incrementLevel();
        new PlayMenu(gsm);
        assertTrue(open("Start Invasion!") instanceof DroppingPlayState);

        // Eight more steps take level 2 to 10, where the invasion opens the boss fall.
        for (int level = 2; level < 10; level++) Catpocalypse.level.incrementLevel();
        new PlayMenu(gsm);
        assertTrue(open("Start Invasion!") instanceof BossFallingPlayState);

        new PlayMenu(gsm);
        assertTrue(open("Upgrades") instanceof UpgradeMenu);
        new PlayMenu(gsm);
        assertTrue(open("Return to Main") instanceof StartMenuState);
    }

    @Test
    public void upgradeSpendsItsPriceAndIsSavedUnlessCoinsAreShortOrItIsMaxed() {
        new CatnipUpgradeMenu(gsm);
        // With no coins the Upgrade button hands on nothing and shows a message instead.
        assertNull(open("Upgrade"));
        assertTrue(HeadlessGame.shows("Not enough coins."));

        Catpocalypse.killCoinManager.coinPurchase(3);
        new UpgradeMenu(gsm);
        // The first image button on the upgrade menu opens the catnip upgrade.
        HeadlessGame.tap(HeadlessGame.nth(ImageButton.class, 0));
        assertTrue(gsm.next instanceof CatnipUpgradeMenu);
        assertTrue(open("Upgrade") instanceof ConfirmState);
        open("Yes");
        assertTrue(HeadlessGame.shows("Upgrade Successful!"));
        assertEquals(2, Catpocalypse.killCoinManager.getCurrentCoins()); // level 1 costs 1
        assertEquals(1, Catpocalypse.upgradeManager.getCurrentUpgradeLevel("catnip"));
        DataConverter saved = new DataConverter(true);
        assertEquals(2, saved.getKC());
        assertEquals(1, saved.getGrades()[0]);

        // Four upgrades take the flak cannon to its top level, so its button reads At Max.
        for (int level = 0; level < 4; level++) Catpocalypse.upgradeManager.makeItUpgrade("FLAK CANNON");
        new FlakUpgradeMenu(gsm);
        assertTrue(HeadlessGame.shows("At Max"));
        // Cleared so that a null result shows the At Max button handed on nothing.
        gsm.next = null;
        assertNull(open("At Max"));
        // buyUpgrade refuses a maxed item and keeps the coins.
        assertFalse(Catpocalypse.killCoinManager.buyUpgrade(1, "FLAK CANNON"));
        assertEquals(2, Catpocalypse.killCoinManager.getCurrentCoins());
    }

    @Test
    public void settingsSwitchesAreKeptAndResetsAskFirst() {
        new SettingsMenu(gsm);
        // Only sound is switched off; music stays on through the restart.
        HeadlessGame.tap(HeadlessGame.nth(CheckBox.class, 0)); // sound
        restart();
        assertFalse(Catpocalypse.settings.isSoundOn());
        assertTrue(Catpocalypse.settings.isMusicOn());
        // The setting is stored under the key IsSoundOn? in the preferences.
        assertFalse(Gdx.app.getPreferences("preferences").getBoolean("IsSoundOn?", true));

        // Level goes up to 5 in zone 1, then the zone step and one more level leave level 2 of
        // zone 2, as the asserts below show.
        for (int level = 1; level < 5; level++) Catpocalypse.level.incrementLevel();
        Catpocalypse.level.incrementZone();
        Catpocalypse.level.incrementLevel();
        new SettingsMenu(gsm);
        open("Level");
        assertTrue(open("No") instanceof SettingsMenu);
        assertEquals(2, Catpocalypse.level.getCurrentLevel());
        new SettingsMenu(gsm);
        open("Level");
        open("Yes");
        // The Level reset puts the level back to 1 but keeps the zone.
        assertEquals(1, Catpocalypse.level.getCurrentLevel());
        assertEquals(2, Catpocalypse.level.getCurrentZone());
        new SettingsMenu(gsm);
        // The Invasions reset goes back to zone 1 and writes it to the save.
        open("Invasions");
        open("Yes");
        assertEquals(1, Catpocalypse.level.getCurrentZone());
        assertEquals(1, new DataConverter(true).getCurrentZone());
    }

    @Test
    public void tutorialsOpenEveryStoryAndLeadBack() throws Exception {
        Object[][] menus = {
                {"Cat Types", CatTutorialMenu.class},
                {"Decoys", DecoyTutorialsMenu.class},
                {"Weapons", WeaponTutorialsMenu.class},
                {"Orbital Assault", OrbitalTutorial.class},
                {"Ground Assault", AssaultTutorial.class},
                {"Return to Main", StartMenuState.class}};
        for (Object[] menu : menus) {
            new TutorialMenuState(gsm);
            assertEquals(menu[1], open((String) menu[0]).getClass());
        }
        // Each array follows the order of the image buttons on its menu.
        Class<?>[] cats = {CatastropheStory.class, MellowCatStory.class, ScaredyCatStory.class,
                ScoutCatStory.class, EliteCatStory.class};
        for (int i = 0; i < cats.length; i++) {
            new CatTutorialMenu(gsm);
            HeadlessGame.tap(HeadlessGame.nth(ImageButton.class, i));
            assertEquals(cats[i], gsm.next.getClass());
            assertTrue(open("Return") instanceof CatTutorialMenu);
        }
        Class<?>[] decoys = {CatnipStory.class, LaserStory.class, MouseStory.class};
        for (int i = 0; i < decoys.length; i++) {
            new DecoyTutorialsMenu(gsm);
            HeadlessGame.tap(HeadlessGame.nth(ImageButton.class, i));
            assertEquals(decoys[i], gsm.next.getClass());
            assertTrue(open("Return") instanceof DecoyTutorialsMenu);
        }
        Class<?>[] weapons = {DogStory.class, FireStory.class, MineStory.class, GrenadeStory.class,
                MissileStory.class, FlakStory.class};
        for (int i = 0; i < weapons.length; i++) {
            new WeaponTutorialsMenu(gsm);
            HeadlessGame.tap(HeadlessGame.nth(ImageButton.class, i));
            assertEquals(weapons[i], gsm.next.getClass());
            // all but the flak story return to this menu (FlakStory keeps WeaponStory's way back)
            assertEquals(i < 5 ? WeaponTutorialsMenu.class : TutorialMenuState.class, open("Return").getClass());
        }
        FlakStory flak = new FlakStory(gsm);
        Field skin = Storyboard.class.getDeclaredField("skin");
        skin.setAccessible(true);
        flak.dispose(); // as the game's state manager does when the story hands on
        // After dispose the skin's atlas holds no textures.
        assertEquals(0, ((Skin) skin.get(flak)).getAtlas().getTextures().size);
        new OrbitalTutorial(gsm);
        assertTrue(open("Return") instanceof TutorialMenuState);
        new AssaultTutorial(gsm);
        assertTrue(open("Return") instanceof TutorialMenuState);
        // Built with true, the orbital tutorial's Skip leads on to the assault tutorial rather
        // than back to the tutorial menu.
        new OrbitalTutorial(gsm, true);
        assertTrue(open("Skip") instanceof AssaultTutorial);
        assertTrue(open("Skip") instanceof StartMenuState); // the first run's tutorials end at the menu
    }

    @Test
    public void backStorySkipsToTheOrbitalTutorialOnAFirstRunAndReturnsToTheMenuAfter() {
        // With true, Skip leads on to the orbital tutorial; without it, Return goes back to the
        // start menu.
        new BackStory(gsm, true);
        assertTrue(open("Skip") instanceof OrbitalTutorial);
        new BackStory(gsm);
        assertTrue(open("Return") instanceof StartMenuState);
    }
}
