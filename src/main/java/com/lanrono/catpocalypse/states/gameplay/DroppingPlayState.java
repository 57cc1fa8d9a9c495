package com.lanrono.catpocalypse.states.gameplay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.FallingCat.EliteCat;
import com.lanrono.catpocalypse.cats.FallingCat.FallingCat;
import com.lanrono.catpocalypse.cats.FallingCat.MellowCat;
import com.lanrono.catpocalypse.cats.FallingCat.ScaredyCat;
import com.lanrono.catpocalypse.cats.FallingCat.ScoutCat;
import com.lanrono.catpocalypse.cats.decoys.CatpocWeapon;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.transitions.AirPhaseCompleteState;
import com.lanrono.catpocalypse.utils.DoubleVector;
import com.lanrono.catpocalypse.utils.FontStorage;
import com.lanrono.catpocalypse.utils.GroundShield;

import java.util.Random;

/**
 * Handles the player used logic of the air phase including
 * all user interactions, updating, and rendering.
 */
public class DroppingPlayState extends State {

    /** Time in milliseconds the start and end messages display before moving on. */
    private final int START_DISPLAY = 3250;

    /**
     * The number of landed cats that ends the phase,
     * adjusted by the current level.
     */
    private final int END_PHASE;

    /** Progression rate of increasing the drop speed. */
    private final int SPEED_UP_RATE;

    /** Base cat increase when a cat is killed. */
    private final int REPLACE = 2;

    /** Base starting number of falling cats in air. */
    private final int STARTING_CATS;

    /** Absolute maximum cats allowed to drop at once. */
    private final int MAX_CATS;

    /**
     * Base max range used for determining random chances.
     * Modified by game level settings.
     */
    private final int TOTAL_ODDS = 100;

    /**
     * Base maximum value set as the maximum Drunk cat drop rate.
     * Modified on game level.
     */
    private final int DRUNK_RATE;

    /**
     * Base maximum value set as the maximum angry cat drop rate.
     * Modified on game level.
     */
    private final int FIGHT_RATE;

    /**
     * Base maximum value set as the maximum scout cat drop rate.
     * Modified on game level.
     */
    private final int SPEED_RATE;

    /**
     * The base speed cats fall down.
     */
    private final int DROP_SPEED = -3;

    /** The number of vertical slots for cats to drop. */
    private final int Y_ROWS = 8;

    /**
     * The number of frames of animation the explosions will have.
     */
    protected static final int EXPLOSION_FRAMES = 5;

    /** The time an explosion animation will display. */
    public static final int EXPLOSION_DISPLAY_TIME = 55;

    /** The side length of the hit box used when a cat is clicked. */
    protected static final int HIT_SIZE = 6;
    /** The offset of the hit box from the touch point, centering it. */
    protected static final int HIT_BOX = 3;
    /** The display time of the shield hit animation. */
    protected static final int SHIELD_DISP = 8;

    /** The controlling stage for the play elements. */
    private Stage stage;

    /**
     * Available information holder for getting game window
     * size values.
     */
    private int fullWidth;
    private int fullHeight;

    /** The current speed cats are falling multiplier. */
    private int speedIncreases;
    /**
     * The current accumulated damage of the flak cannon
     * using the currently selected upgrades and levels.
     */
    private int flakDamage;

    private float ySection;

    private long startTime;
    private long endTime;
    private boolean gameOn;
    private boolean phaseOver;
    private boolean triggered;

    private int catKills;
    private Array<String> safeCats;

    private Random rand;
    private Array<DoubleVector> explosion;
    private Array<DoubleVector> catHits;

    /**
     * The visual background for repeated use.
     */
    private Texture backG;

    //animation display
    /**
     * The explosion images when a cat is shot down.
     */
    private Texture boom;
    private Texture flash;

    private Array<TextureRegion> explosionFrames;
    private Array<TextureRegion> shieldFrames;

    private Label.LabelStyle startEndStyle;
    private Label.LabelStyle tacticalStyle;
    private Label startEndLabel;
    private Label killLabel;
    private Label landedLabel;

    /**
     * Generic strings used for display aiding.
     */
    private String killString;
    private String landString;

    /**
     * The texture used for the shield wall display.
     */
    private Texture baseWall;

    // Sound effects

    /** The sound effect for flak cannon battery. */
    private Sound flakSound;

    /** The sound effect when a drunk cat is hit. */
    private Sound mellowSound;

    /** The sound effect when an angry fight cat is hit. */
    private Sound scardeySound;

    /** The sound effect when a speed(scout) cat is hit. */
    private Sound scoutSound;

    /** The sound effect when a elite cat is hit. */
    private Sound eliteSound;

    /** The sound effect when a shield is hit. */
    private Sound shieldHitSound;

    /** The sound effect when a cats hits the runway. */
    private Sound wallLandSound;

    /** The sound effect for catpocalypse battery. */
    private Sound fireSound;

    /** Flag to check if all sounds are to be disregarded. */
    private boolean isSoundOn;

    /**
     * The projectile used for completing the level.
     */
    private CatpocWeapon chaosBolt;

    // Falling cats
    private Array<FallingCat> cats;

    private Rectangle ground;
    private GroundShield base;

    private Music music;

    /**
     * The constructor defaults to be used for the air phase.
     * Sets up the labels, animation image textures, sounds, and
     * visual textures that will never change.
     *
     * @param gameStateManager  The living instance of the in-game state manager.
     */
    public DroppingPlayState(GameStateManager gameStateManager) {
        super(gameStateManager);
        // The modifier for index 1 both slows the speed progression and raises the cat cap;
        // STARTING_CATS increases by one with each zone.
        SPEED_UP_RATE = 100 - (Catpocalypse.level.getModifier(1));
        STARTING_CATS = Catpocalypse.level.getCurrentZone() + 10;
        MAX_CATS = STARTING_CATS + Catpocalypse.level.getModifier(1);
        DRUNK_RATE = 35;
        FIGHT_RATE = 65;
        SPEED_RATE = 95;
        // The number of landings that ends the phase is 45 plus the modifier for index 3.
        END_PHASE = 45 + Catpocalypse.level.getModifier(3);

        // Gameplay runs in a 240 by 400 camera, while the stage uses its own 1440 by 2570
        // viewport, so HUD values and play values are in different units.
        camera.setToOrtho(false, 240, 400);
        stage = new Stage(new FitViewport(1440, 2570));
        fullWidth = (int) camera.viewportWidth;
        fullHeight = (int) camera.viewportHeight;
        // The stage height is split into 12 bands that set label height and placement.
        ySection = stage.getHeight() / 12f;
        setSounds();

        startTime = TimeUtils.millis();
        rand = new Random();

        // prepare environment elements
        backG = new Texture(Catpocalypse.backgroundManager.getBackground());
        setAnimeFrames();
        baseWall = new Texture("actions/dark_shield.png");
        killString = "";
        landString = "";
        explosion = new Array<DoubleVector>();
        catHits = new Array<DoubleVector>();

        catKills = 0;
        speedIncreases = 1;
        flakDamage = Catpocalypse.upgradeManager.getWeaponDamage("FLAK CANNON");

        //init states and begin
        gameOn = false;
        phaseOver = false;
        triggered = false;

        cats = new Array<FallingCat>();
        safeCats = new Array<String>();
        // The starting ground sits just below the screen, so a cat must fall past the bottom edge
        // before it counts as landed.
        ground = new Rectangle (0, -5, fullWidth, 1);
        // The shield starts at the top of the screen and falls at twice the base drop speed.
        base = new GroundShield(0, fullHeight, DROP_SPEED*2, fullWidth, 21);

        setupLabels();
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/meteor.mp3"));
        playMusic();
        generateCats(STARTING_CATS);
    }

    /**
     * Setup the catpocalypse sound effects.
     */
    private void setSounds() {
        flakSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flak.mp3"));
        mellowSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drunkMeow.mp3"));
        scardeySound = Gdx.audio.newSound(Gdx.files.internal("sounds/angryCatMeow.mp3"));
        scoutSound = Gdx.audio.newSound(Gdx.files.internal("sounds/scoutCatMeow.mp3"));
        eliteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/eliteCatMeow.mp3"));
        shieldHitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shieldHit.mp3"));
        wallLandSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shieldLanding.mp3"));
        fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flamethrower.mp3"));

        // The sound setting is read once, so changes made during the phase are not applied until a
        // new state is created.
        isSoundOn = Catpocalypse.settings.isSoundOn();
    }

    /**
     * Plays the music used for the dropping play state.
     */
    private void playMusic() {
        music.setLooping(true);
        music.setVolume(.223f); // lower volume a bit
        // The music is created and set to loop whether or not music is enabled, so dispose can
        // always stop and release it.
        if (Catpocalypse.settings.isMusicOn()) music.play();
    }

    /**
     * Sets the size, alignment, and position of the HUD labels.
     * Note that the kill and land labels are related to some extent in position.
     */
    private void setupLabels() {
        startEndStyle = new Label.LabelStyle();
        startEndStyle.font = FontStorage.yTextYellow;
        startEndLabel = new Label("", startEndStyle);
        startEndLabel.setSize(stage.getWidth(), ySection);
        startEndLabel.setPosition(0, stage.getHeight() / 2);
        startEndLabel.setAlignment(Align.center);
        stage.addActor(startEndLabel);

        tacticalStyle = new Label.LabelStyle();
        tacticalStyle.font = FontStorage.yTextWhite;

        // 11.95 bands down puts the tally labels just under the top of the stage.
        float yPos = ySection * 11.95f;
        killLabel = new Label("", tacticalStyle);
        killLabel.setSize(stage.getWidth() / 2, ySection);
        killLabel.setPosition(0, stage.getHeight() - yPos);
        killLabel.setAlignment(Align.center);
        stage.addActor(killLabel);

        landedLabel = new Label("", tacticalStyle);
        landedLabel.setSize(stage.getWidth() / 2, ySection);
        landedLabel.setPosition(stage.getWidth() / 2, stage.getHeight() - yPos);
        landedLabel.setAlignment(Align.center);
        stage.addActor(landedLabel);
    }


    // anime needed to be only a 1 x FRAMES image
    private void setAnimeFrames() {
        boom = new Texture("actions/explosion.png");
        flash = new Texture("actions/shieldExplosion.png");
        TextureRegion boomRegion = new TextureRegion(boom);
        TextureRegion flashRegion = new TextureRegion(flash);

        explosionFrames = new Array<TextureRegion>();
        shieldFrames = new Array<TextureRegion>();
        // Assumes both sheets are one row of EXPLOSION_FRAMES equal frames, and uses the explosion
        // sheet's frame width for the shield sheet as well.
        int frameWidth = boomRegion.getRegionWidth() / EXPLOSION_FRAMES;
        for (int i = 0; i < EXPLOSION_FRAMES; i++) {
            explosionFrames.add(new TextureRegion(boomRegion, i*frameWidth, 0, frameWidth, boomRegion.getRegionHeight()));
            shieldFrames.add(new TextureRegion(flashRegion, i*frameWidth, 0, frameWidth, flashRegion.getRegionHeight()));
        }
    }

    @Override
    /**
     * Input only expected to be a tap/click on a cat to be eliminated.
     */
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            Vector3 touchLocation = new Vector3(new Vector2(Gdx.input.getX(), Gdx.input.getY()), 0);
            camera.unproject(touchLocation);

            // Centres a HIT_SIZE square on the unprojected touch point, with HIT_BOX as half its
            // side.
            Rectangle hit = new Rectangle(touchLocation.x - HIT_BOX, touchLocation.y - HIT_BOX, HIT_SIZE, HIT_SIZE);
            FallingCat deadCat = null;
            Array<FallingCat> wereHit = new Array<FallingCat>();

            // get cats that were in the hit box
            for (FallingCat cat : cats) {
                if (cat.wasCatHit(hit)) wereHit.add(cat);
            }

            // flak explosion picks cat closest to ground
            int minDist = (2 << 18) - 1; // 524,287
            for (FallingCat cat : wereHit) {
                if (cat.getDistance() < minDist) {
                    deadCat = cat;
                    minDist = cat.getDistance();
                }
            }

            // only deal with the cat that should be eliminated
            if (deadCat != null) {
                deadCat.flakStrike(flakDamage);
                boolean itIsDead = deadCat.isCatDead();
                if (itIsDead) {
                    // sound info
                    if (isSoundOn) {
                        flakSound.play(0.25f);
                        if (deadCat.getCatType().equals("TANK_CAT")) eliteSound.play(0.25f);
                        else if (deadCat.getCatType().equals("FAST_CAT")) scoutSound.play(0.25f);
                        else if (deadCat.getCatType().equals("FIGHT_CAT")) scardeySound.play(0.25f);
                        else mellowSound.play(0.25f);
                    }

                    // remove cat from sky
                    cats.removeValue(deadCat, false);
                    // visually shot down
                    DoubleVector vec = new DoubleVector(deadCat.getPosition(), deadCat.getVelocity(), EXPLOSION_DISPLAY_TIME, EXPLOSION_FRAMES);
                    vec.updatePosition();
                    explosion.add(vec);
                    // generate more
                    generateCats(REPLACE);
                    // update kill tally
                    catKills++;

                    deadCat.dispose();
                }
                else {
                    if (isSoundOn) shieldHitSound.play(0.25f);

                    // A surviving cat shows the shield flash at the touch point, not at the cat.
                    DoubleVector vec = new DoubleVector(new Vector2(touchLocation.x, touchLocation.y), deadCat.getVelocity(), SHIELD_DISP, EXPLOSION_FRAMES);
                    catHits.add(vec);
                }
            }
        }
    }

    @Override
    /**
     * Handles the update logic of the air phase.
     * Abnormal logic goes with game level changes.
     * Checks and related logic of the shield wall.
     * The check sky for cat and image position logic.
     */
    public void update(float dt) {
        // Counts only the cats landed this frame, so the same number can be regenerated at the end
        // of the update.
        int haveLanded = 0; // count difference

        if (!phaseOver) {
            if (gameOn) {
                handleInput();

                // update wall
                if (!base.hasStopped()) checkBaseWall();

                // update cats
                for (int i = cats.size - 1; i >= 0; i--) {
                    FallingCat cat = cats.get(i);

                    // cat has hit ground
                    if (cat.hasCatLanded(ground)) {
                        // The cat is removed and disposed here, but the loop body still calls
                        // update on it below, so that call must not depend on resources released
                        // by dispose.
                        FallingCat landed = cats.removeIndex(i);
                        // update veiwing information
                        safeCats.add(landed.getCatType());
                        haveLanded++;
                        landed.dispose();
                    }
                    // update synced cats position
                    cat.update(dt);
                }

                // update animations
                for (int i = explosion.size - 1; i >= 0; i--) {
                    DoubleVector vector = explosion.get(i);
                    if (vector.getCount() <= 0) {
                        explosion.removeIndex(i);
                    }
                }
                for (int i = catHits.size - 1; i >= 0; i--) {
                    DoubleVector vector = catHits.get(i);
                    if (vector.getCount() <= 0) {
                        catHits.removeIndex(i);
                    }
                }

                int checkIncrease = speedIncreases;

                // update speed increase
                speedIncreases = (int)(catKills / SPEED_UP_RATE) + 1;

                // show both signal speed and replacement cats
                if (checkIncrease < speedIncreases) generateCats(2);

                // replace fallen cats with new falling cats
                if (haveLanded != 0) generateCats(haveLanded);
            }
        } else {
            // update projectile
            chaosBolt.update(dt);

            // see if bomb display is needed before continue game
            if (triggered) {
                // The exit timer starts only when the bolt is destroyed, so the completion message
                // shows for START_DISPLAY milliseconds before the state switches.
                if (chaosBolt.isDestroyed()) {
                    endTime = TimeUtils.millis();
                    triggered = false;
                }
            }
            // line phase up with next on complete
            else {
                // endTime is set only when triggered is cleared, so this branch never runs with an
                // unset end time.
                if (TimeUtils.millis() - endTime > START_DISPLAY) {
                    gsm.set(new AirPhaseCompleteState(gsm, safeCats, catKills));
                }
            }
        }

        // waits at first for ready display
        if (TimeUtils.millis() - startTime > START_DISPLAY) {
            gameOn = true;
            startEndLabel.setText("");
        }
        else {
            String startString = Catpocalypse.level.getZoneName() + "\n" +
                                 "Level " + Catpocalypse.level.getCurrentLevel() + "\n" +
                                 "START!";
            startEndLabel.setText(startString);
        }

        // update tally;
        killString = "Cat Kills\n" + catKills;
        landString = "Landings\n" + safeCats.size;
        killLabel.setText(killString);
        landedLabel.setText(landString);

        // trigger complete game for part completion
        if (safeCats.size >= END_PHASE) {
            // The first frame that reaches END_PHASE landings starts the finale exactly once;
            // later frames only wait for the bolt, because phaseOver now blocks the normal play
            // branch.
            if (!phaseOver) {
                phaseOver = true;
                triggered = true;
                // make sound of weapon
                chaosBolt = new CatpocWeapon(-14, 43, 110);
                if (isSoundOn) fireSound.play(0.44f);
                // blast them all
                wipeCats();
            }
            // chaosBolt is always set by this point, since it is created in the same frame that
            // phaseOver first becomes true.
            if (chaosBolt.isDestroyed()) {
                String startString =
                        "\nCatpocalyspe triggered!\n" +
                                "Prepare for the " + safeCats.size + "\n" + " cats that have landed.";
                startEndLabel.setText(startString);
            }
        }
    }

    @Override
    /**
     * Main draw for all images and labels.
     * Values are handled in pixels.
     */
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
            spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);

            // draw cats
            for (FallingCat cat : cats) {
                spriteBatch.draw(cat.getCatTexture(), cat.getPosition().x, cat.getPosition().y, 43, 43);
            }

            // draw and update anime explosion
            for (DoubleVector vec :  explosion) {
                // Each frame calls decrementCount twice, so the count drops by two per render and
                // the animation lasts about half its nominal frame count; only the second result
                // decides whether it is drawn.
                vec.decrementCount();
                int val = vec.decrementCount();
                if (val > 0) {
                    vec.updatePosition();
                    spriteBatch.draw(explosionFrames.get(vec.getCurrFrame()), vec.getPosition().x, vec.getPosition().y, 43, 43);
                }
            }
            for (DoubleVector vec :  catHits) {
                vec.decrementCount();
                int val = vec.decrementCount();
                if (val > 0) {
                    vec.updatePosition();
                    int offset = SHIELD_DISP - 1;
                    // The shield flash always uses frame 1 and is centred on the touch point with
                    // a side of twice SHIELD_DISP - 1.
                    spriteBatch.draw(shieldFrames.get(1), vec.getPosition().x - offset, vec.getPosition().y - offset, 2*offset, 2*offset);
                }
            }

            // draw projectile
            if (triggered) {
                // Eleven columns 21 pixels apart draw the bolt across the screen, and each is 1.25
                // times the screen height.
                float base = chaosBolt.getPosition().x;
                float sHeight = fullHeight * 1.25f;
                spriteBatch.draw(chaosBolt.getDecoyTexture(), base, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 21, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 42, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 63, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 84, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getDecoyTexture(), base + 105, chaosBolt.getPosition().y, 43, sHeight); // center cat
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 126, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 147, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 168, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 189, chaosBolt.getPosition().y, 43, sHeight);
                spriteBatch.draw(chaosBolt.getNextDecoyTexture(), base + 210, chaosBolt.getPosition().y, 43, sHeight);
            }

            // draw ground for shield
            spriteBatch.draw(baseWall, base.getPosition().x, base.getPosition().y, camera.viewportWidth, 43);
        spriteBatch.end();

        //draw tally labels
        stage.draw();
    }

    /**
     * Generates the set amount of cats at random horizontal positions,
     * spread over the vertical rows above the screen.
     * Stops early once the maximum number of cats is exceeded.
     *
     * @param howMany The number of cats to generate in the next wave.
     */
    private void generateCats(int howMany) {
        int row = 0;
        for (int i = 0; i < howMany; i++) {
            // The range leaves room for a 43-pixel cat at the right edge, so the viewport width
            // must stay above 43 or nextInt throws.
            int nextSpot = rand.nextInt((int) camera.viewportWidth - 43);
            // get drop position and type
            getNextCat(nextSpot, (row % Y_ROWS * 43 + (int) camera.viewportHeight), -1);
            // The cap is checked after adding, so the count can reach MAX_CATS + 1 before
            // generation stops.
            if (cats.size > MAX_CATS) break;
            row++;
        }
    }

    /**
     * Handles the odds of getting a specific cat type.
     * Each type has a drop speed. Scout cats fall twice as fast,
     * and elite cats do not get the speed increases.
     *
     * @param x The horizontal position the cat will be dropped from in the air.
     * @param y The vertical position the cat will be drop from in the air.
     * @param v The drop speed of the cat.
     */
    private void getNextCat(int x, int y, int v) {
        FallingCat result;
        // A roll from 0 to 99 is compared with the thresholds in order; the level's modifier 2
        // lowers the drunk and scout bounds by half of it and the fight bound by all of it.
        int check = rand.nextInt(TOTAL_ODDS); // 0 - 99
        int rateModTwo = Catpocalypse.level.getModifier(2) / 2;

        // get position and speed
        if (check <= DRUNK_RATE - rateModTwo) { // 35
            result = new MellowCat(x, y, speedIncreases * v);
        }
        else if (check <= FIGHT_RATE - Catpocalypse.level.getModifier(2)) { // 65
            result = new ScaredyCat(x, y, speedIncreases * v);
        }
        else if (check <= SPEED_RATE - rateModTwo) { // 95
            // Scout cats fall at double speed, and that doubled speed is also multiplied by
            // speedIncreases.
            v *= 2;
            result = new ScoutCat(x, y, v * 1 * speedIncreases);
        }
        else {
            // Elite cats keep the base speed and ignore speedIncreases.
            result = new EliteCat(x, y, v);
        }
        cats.add(result); // add cat to be drawn
    }

    /**
     * Moves the dropping shield wall and checks if it has reached the ground.
     * Once landed, the shield becomes the new ground.
     */
    private void checkBaseWall() {
        base.update();
        // Once the shield touches the ground, its bounds become the landing line, so cats from
        // then on land on top of it.
        if (base.hitCheck(ground)) {
            base.hasHitGround();
            ground = base.getBounds();

            if (isSoundOn) wallLandSound.play(0.25f);
        }

    }

    /**
     * Clears all cat after gameplay is complete.
     */
    private void wipeCats() {
        for (int i = cats.size -1; i >= 0; i--) {
            // The loop counter only sets the number of passes; every pass removes the front
            // element, so the whole array is emptied.
            FallingCat deadCat = cats.removeIndex(0);
            deadCat.dispose();
        }
    }

    @Override
    public void dispose() {
        boom.dispose();
        flash.dispose();
        baseWall.dispose();
        backG.dispose();
        flakSound.dispose();
        mellowSound.dispose();
        scardeySound.dispose();
        scoutSound.dispose();
        eliteSound.dispose();
        shieldHitSound.dispose();
        wallLandSound.dispose();
        fireSound.dispose();
        music.stop();
        music.dispose();
        // Clearing the arrays does not dispose the cats still in them.
        cats.clear();
        explosion.clear();
        stage.dispose();

        System.gc();
    }
}
