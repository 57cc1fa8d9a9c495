/*
 * Drives each gameplay phase frame by frame on a RecordingGsm, whose next field shows which state
 * a phase handed on to. Private fields of the states are read by reflection. A tap reaches the
 * game through HeadlessGame as a touch that exactly one update sees. playOn runs frames in real
 * time until a hand-on or a deadline. The tests cover the air phase, the ground phase, both boss
 * phases, the tutorial's tap rule and the zone stories. They check level, zone and coins both in
 * memory and in a new DataConverter read back from storage.
 */
package com.lanrono.catpocalypse.states.gameplay;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.HeadlessGame;
import com.lanrono.catpocalypse.HeadlessGame.RecordingGsm;
import com.lanrono.catpocalypse.cats.AssaultCat.CatastropheAssault;
import com.lanrono.catpocalypse.cats.FallingCat.Catastrophe;
import com.lanrono.catpocalypse.cats.FallingCat.EliteCat;
import com.lanrono.catpocalypse.cats.FallingCat.FallingCat;
import com.lanrono.catpocalypse.cats.FallingCat.MellowCat;
import com.lanrono.catpocalypse.cats.decoys.Weapon;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.managers.DataConverter;
import com.lanrono.catpocalypse.states.managers.Level;
import com.lanrono.catpocalypse.states.menus.PlayMenu;
import com.lanrono.catpocalypse.states.storyboards.EndStory;
import com.lanrono.catpocalypse.states.storyboards.zone_end.*;
import com.lanrono.catpocalypse.states.storyboards.zone_start.*;
import com.lanrono.catpocalypse.states.transitions.AirPhaseCompleteState;
import com.lanrono.catpocalypse.states.transitions.BossPhaseOneCompleteState;
import com.lanrono.catpocalypse.states.transitions.CatastropheVictoryState;
import com.lanrono.catpocalypse.states.transitions.LevelCompleteState;
import com.lanrono.catpocalypse.states.transitions.YouHaveDiedState;
import com.lanrono.catpocalypse.states.transitions.ZoneCompleteState;
import com.lanrono.catpocalypse.states.tutorials.OrbitalTutorial;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameplayJobsTest {

    /**
     * One frame at sixty a second, the step every update here is given, so frame counts such as a
     * flame's duration match the game at full speed.
     */
    private static final float FRAME = 1 / 60f;
    private RecordingGsm gsm;

    @Before
    public void startGame() {
        HeadlessGame.newGame(true);
        // The states under test get this recorder rather than the game's own manager, so each
        // hand-on lands in gsm.next for the asserts.
        gsm = new RecordingGsm();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object state, String name) throws ReflectiveOperationException {
        Field field = state.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(state);
    }

    /** Plays frames, in real time, until the state hands on to the next one. */
    private State playOn(State state, long millis) throws InterruptedException {
        // Deadline on the wall clock; if nothing is handed on by then, null comes back.
        long end = System.currentTimeMillis() + millis;
        // Cleared first, so a hand-on left from an earlier step is not mistaken for one from this
        // run.
        gsm.next = null;
        while (gsm.next == null && System.currentTimeMillis() < end) {
            state.update(FRAME);
            // The 1 ms sleep lets real time pass between frames, so the state's clock-based timers
            // move on.
            Thread.sleep(1);
        }
        return gsm.next;
    }

    /** Waits out the START banner. */
    private static void start(State state, long millis) throws InterruptedException {
        // Waits 50 ms past the banner's length, then runs one frame so the state sees that the
        // time is up.
        Thread.sleep(millis + 50);
        state.update(FRAME);
    }

    /** A tap at (x, y) of the 240x400 play field, seen by the next frame. */
    private static void tap(State state, float x, float y) {
        // The field is half the screen's scale and measures y upward, while touches measure y down
        // from the top. A tap at field (50, 25) becomes screen x 100 and screen y HEIGHT minus 50.
        HeadlessGame.touch(new Vector2(x * 2, Catpocalypse.HEIGHT - y * 2));
        state.update(FRAME);
        // Cleared right after the frame, so only that one update sees the touch and it does not
        // act as a held press.
        HeadlessGame.touch(null);
    }

    /** No other cat within a cat's size, so a tap on it hits it alone. */
    private static boolean alone(FallingCat cat, Array<FallingCat> cats) {
        for (int i = 0; i < cats.size; i++) {
            // The cat itself is skipped by identity; any other cat whose position is under 70
            // units away makes it not alone.
            if (cats.get(i) != cat && cats.get(i).getPosition().dst(cat.getPosition()) < 70) return false;
        }
        return true;
    }

    /**
     * Moves the shared level up one step at a time, so whatever incrementLevel does at each step
     * happens here too; a level already at or past the goal is left as it is.
     */
    private static void toLevel(int level) {
        while (Catpocalypse.level.getCurrentLevel() < level) Catpocalypse.level.incrementLevel();
    }

    @Test
    public void airPhaseTapsKillCatsAndLandingsLeadToTheGroundPhase() throws Exception {
        toLevel(2);
        DroppingPlayState air = new DroppingPlayState(gsm);
        // Each state gets its own banner wait: 3250 ms here, 1250 for the ground phase, and 1750
        // and 1850 for the two boss phases.
        start(air, 3250);
        Array<FallingCat> cats = field(air, "cats");
        FallingCat target = null;
        // Frames run until some non-elite cat has fallen below y 300 with no neighbour near it.
        // Elite cats are left out because one tap does not kill them. This loop has no deadline.
        while (target == null) {
            air.update(FRAME);
            for (FallingCat cat : cats) {
                if (!(cat instanceof EliteCat) && cat.getPosition().y < 300 && alone(cat, cats)) target = cat;
            }
        }
        // Aims 21 units right of and above the cat's position, inside its body.
        tap(air, target.getPosition().x + 21, target.getPosition().y + 21);
        assertFalse(cats.contains(target, true));
        assertEquals(1, (int) field(air, "catKills"));

        // An elite cat put in by hand at (100, 200); the tap at (110, 210) lands 10 units inside
        // it.
        EliteCat elite = new EliteCat(100, 200, 0);
        cats.add(elite);
        tap(air, 110, 210);
        assertTrue(cats.contains(elite, true)); // one hit is not enough for an elite cat
        while (cats.contains(elite, true)) tap(air, elite.getPosition().x + 10, elite.getPosition().y + 10);
        // Two kills: the first target, and the elite however many taps it took, each tap following
        // it as it fell.
        assertEquals(2, (int) field(air, "catKills"));

        // With no more taps the rest of the cats land, and the phase hands on once the landed
        // count reaches END_PHASE.
        State next = playOn(air, 30000);
        assertTrue(next instanceof AirPhaseCompleteState);
        int landed = GameplayJobsTest.<Array<String>>field(air, "safeCats").size;
        assertTrue(landed >= (int) field(air, "END_PHASE"));
        // The button on the transition screen opens the ground phase, which receives the landed
        // cats as its remaining cats.
        HeadlessGame.tap("Ground Defense");
        assertEquals(landed, (int) field(gsm.next, "remainingCats"));
    }

    @Test
    public void groundPhasePlacesFromTheSlotsAndEndsInVictoryOrDeath() throws Exception {
        // One incoming cat and a kill count that starts at 99.
        GroundPhasePlayState ground = new GroundPhasePlayState(gsm, Array.with("DRUNK_CAT"), 99);
        start(ground, 1250);
        // the right part of the last slot, drawn at x 188 to 231, chooses the flamethrower
        tap(ground, 228, 25);
        // The second tap places the chosen flamethrower at field point (50, 200).
        tap(ground, 50, 200);
        assertEquals(1, (int) field(ground, "fireCount"));
        // a flame lasts 15 frames, and the frame that placed it has run
        assertEquals(14, ((Weapon) ((Array<?>) field(ground, "decoyList")).peek()).getDuration());
        // Three dogs are tried at y 330, 290 and 250, so the slot has to turn one away.
        for (int dog = 0; dog < 3; dog++) {
            tap(ground, 165, 25);
            // dogs at x 29, in the way of the cat coming down the first column from any x 25 to 38
            tap(ground, 50, 330 - dog * 40);
        }
        assertEquals(2, (int) field(ground, "dogCount")); // the slot holds two

        // The lone cat is dealt with inside 30 s of real time, so the level completes, moving
        // level 1 to 2 and paying a coin.
        assertTrue(playOn(ground, 30000) instanceof LevelCompleteState);
        assertEquals(2, Catpocalypse.level.getCurrentLevel());
        assertEquals(1, Catpocalypse.killCoinManager.getCurrentCoins()); // 99 + 1 kills pass 100
        // A new DataConverter reads storage, showing the level and coin were written out and not
        // only kept in memory.
        assertEquals(2, new DataConverter(true).getCurrentLevel());
        assertEquals(1, new DataConverter(true).getKC());

        Array<String> cats = Array.with("FAST_CAT", "TANK_CAT");
        // Two cats and no defence placed, so the phase must end in a loss within 90 s.
        GroundPhasePlayState lost = new GroundPhasePlayState(gsm, cats, 0);
        assertTrue(playOn(lost, 90000) instanceof YouHaveDiedState);
        // Try again rebuilds the phase with the same incoming cats, compared by Array equality.
        HeadlessGame.tap("Try again!");
        assertTrue(gsm.next instanceof GroundPhasePlayState);
        assertEquals(cats, field(gsm.next, "incomingCats"));
    }

    @Test
    public void orbitalTutorialTapStrikesOneOfTwoOverlappingCats() throws Exception {
        OrbitalTutorial tutorial = new OrbitalTutorial(gsm);
        Array<FallingCat> cats = field(tutorial, "cats");
        // Both cats sit at (100, 200), so the tap at (120, 220) lies 20 units inside each.
        cats.add(new MellowCat(100, 200, -1));
        cats.add(new MellowCat(100, 200, -1));
        tap(tutorial, 120, 220);
        // Only one of the two overlapping cats is taken by the single tap.
        assertEquals(1, cats.size);
    }

    @Test
    public void bossFallTapsDrainShieldThenLifeAndItsLandingLeadsToTheAssault() throws Exception {
        // At level 10 the play menu opens the boss fall, so the state is built for the level it
        // runs on.
        toLevel(10);
        BossFallingPlayState fall = new BossFallingPlayState(gsm);
        start(fall, 1750);
        Catastrophe boss = field(fall, "bossCat");
        int life = boss.getLife();
        // Stays -1 until a tap first takes life; that tap records the shield seen just before it.
        int shieldWhenLifeWasHit = -1;
        // The taps also stop after 30 s of real time, so a boss that never weakens fails the
        // asserts instead of hanging the test.
        long end = System.currentTimeMillis() + 30000;
        // at half life the boss gives up and drops to the ground
        while (boss.getLife() > life / 2 && System.currentTimeMillis() < end) {
            int shield = boss.getShield();
            // Taps at the boss's own position, following it frame by frame.
            tap(fall, boss.getPosition().x, boss.getPosition().y);
            if (boss.getLife() < life && shieldWhenLifeWasHit < 0) shieldWhenLifeWasHit = shield;
        }
        assertEquals(0, shieldWhenLifeWasHit); // the shield goes first
        assertTrue(boss.getLife() <= life / 2);

        // Left alone after falling to half life, the boss lands, and the first boss phase hands on
        // to its transition.
        assertTrue(playOn(fall, 60000) instanceof BossPhaseOneCompleteState);
        HeadlessGame.tap("Catastrophe");
        assertTrue(gsm.next instanceof BossAssaultPlayState);
        // The assault begins with the life the boss had when it landed.
        assertEquals(boss.getLife(), (int) field(gsm.next, "startingLife"));
    }

    @Test
    public void bossAssaultWinEndsTheZoneAndReachingTheWallIsALoss() throws Exception {
        toLevel(10);
        Array<String> support = Array.with("FAST_CAT", "TANK_CAT");
        // The second argument is the boss's starting life, here 2, and the list gives its two
        // support cats.
        BossAssaultPlayState assault = new BossAssaultPlayState(gsm, 2, support);
        start(assault, 1850);
        CatastropheAssault boss = field(assault, "bossCat");
        tap(assault, 120, 25); // the missile slot
        // The missile's x is the boss's x plus 43; y plays no part in where it lands, since
        // missiles rise from the wall.
        tap(assault, boss.getPosition().x + 43, 200); // missiles rise from the wall at that x
        // Beating the zone 1 boss hands on to Africa's end story, and its Complete button leads to
        // zone completion.
        assertTrue(playOn(assault, 60000) instanceof AfricaEnd);
        HeadlessGame.tap("Complete");
        assertTrue(gsm.next instanceof ZoneCompleteState);
        assertEquals(2, Catpocalypse.level.getCurrentZone());
        assertEquals(1, Catpocalypse.killCoinManager.getCurrentCoins()); // zone 1 beaten the first time
        assertEquals(2, new DataConverter(true).getCurrentZone());
        HeadlessGame.tap("India");
        assertTrue(gsm.next instanceof PlayMenu);

        // With 400 life and no missiles fired, the boss reaches the wall within two minutes and
        // the loss screen follows.
        BossAssaultPlayState lost = new BossAssaultPlayState(gsm, 400, support);
        assertTrue(playOn(lost, 120000) instanceof CatastropheVictoryState);
        HeadlessGame.tap("Try Again");
        assertTrue(gsm.next instanceof BossAssaultPlayState);
        assertEquals(400, (int) field(gsm.next, "startingLife"));
    }

    @Test
    public void zoneStoriesBeginTheInvasionOrCompleteTheZoneAndTheEndStoryLeadsToThePlayMenu() throws Exception {
        // Indexed by zone minus one, zone 1 being Africa and zone 7 North America; ends follows
        // the same order.
        Class<?>[] starts = {AfricaStart.class, IndiaStart.class, AsiaStart.class, SouthAmericaStart.class,
                AustraliaStart.class, EuropeStart.class, NorthAmericaStart.class};
        Class<?>[] ends = {AfricaEnd.class, IndiaEnd.class, AsiaEnd.class, SouthAmericaEnd.class,
                AustraliaEnd.class, EuropeEnd.class, NorthAmericaEnd.class};
        for (int zone = 1; zone <= 7; zone++) {
            // Level 1 of each zone opens that zone's start story, and its Begin button then starts
            // the air phase.
            Catpocalypse.level = new Level(1, 0, zone);
            new PlayMenu(gsm);
            HeadlessGame.tap("Start Invasion!");
            assertEquals(starts[zone - 1], gsm.next.getClass());
            HeadlessGame.tap("Begin");
            assertTrue(gsm.next instanceof DroppingPlayState);
        }
        for (int zone = 1; zone <= 7; zone++) {
            // At level 10 each zone's end story is built directly, and its Complete button leads
            // to zone completion.
            Catpocalypse.level = new Level(10, 0, zone);
            ends[zone - 1].getConstructor(GameStateManager.class).newInstance(gsm);
            HeadlessGame.tap("Complete");
            assertTrue(gsm.next instanceof ZoneCompleteState);
        }
        HeadlessGame.tap("Africa"); // after zone 7, the end of the story
        assertTrue(gsm.next instanceof EndStory);
        HeadlessGame.tap("Skip");
        assertTrue(gsm.next instanceof PlayMenu);
    }
}
