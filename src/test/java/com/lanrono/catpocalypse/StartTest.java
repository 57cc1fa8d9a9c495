/*
 * Runs the game headless twice against the same preferences. The first game, built by
 * HeadlessGame.newGame(false), passes from the splash to the back story and records
 * hasPlayedBefore as true. A second game created afterwards reads that flag and goes from its
 * splash to the start menu instead.
 */
package com.lanrono.catpocalypse;

import com.badlogic.gdx.Gdx;
import com.lanrono.catpocalypse.states.SplashState;
import com.lanrono.catpocalypse.states.menus.StartMenuState;
import com.lanrono.catpocalypse.states.storyboards.BackStory;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest {

    /**
     * The splash must be the top state before any render, so this also checks where a new game
     * begins.
     */
    private static void showSplash(Catpocalypse game) throws Exception {
        assertTrue(HeadlessGame.top(game) instanceof SplashState);
        Thread.sleep(150);
        game.render(); // fonts are built while the splash shows
        // The second render comes two seconds later, long enough on the real clock for the splash
        // to hand on.
        Thread.sleep(2000);
        game.render();
    }

    @Test
    public void firstRunGoesFromSplashToBackStoryThenLaterRunsToStartMenu() throws Exception {
        Catpocalypse first = HeadlessGame.newGame(false);
        showSplash(first);
        assertTrue(HeadlessGame.top(first) instanceof BackStory);
        assertTrue(Gdx.app.getPreferences("preferences").getBoolean("hasPlayedBefore"));

        // A new game with no reset, so it reads the flag the first run saved.
        Catpocalypse next = new Catpocalypse();
        next.create();
        showSplash(next);
        assertTrue(HeadlessGame.top(next) instanceof StartMenuState);
    }
}
