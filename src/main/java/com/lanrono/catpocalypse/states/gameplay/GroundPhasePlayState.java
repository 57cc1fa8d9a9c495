/*
 * Runs the ground phase of a level, in which waves of cats march down the field toward the wall at
 * the bottom. The player stops them with decoys and weapons picked from a selection bar. The
 * constructor turns the incoming cat type names into a queue, and getNextWave moves up to one row
 * of them onto the field at once and again every NEXT_WAVE milliseconds. Each frame, update reads
 * touches, moves cats through processCurrentCats, checks them against weapons and decoys, returns
 * delayed dogs and regenerates used decoy slots, and render draws the result. decoyList and
 * animList are parallel arrays that must stay index-aligned, and deadlyList holds the dog and fire
 * subset of decoyList. Losing a cat to the wall leads to YouHaveDiedState and killing every cat
 * leads to LevelCompleteState, each 2.5 seconds after it happens.
 */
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
import com.lanrono.catpocalypse.cats.Animation;
import com.lanrono.catpocalypse.cats.AssaultCat.AssaultCat;
import com.lanrono.catpocalypse.cats.AssaultCat.EliteAssaultCat;
import com.lanrono.catpocalypse.cats.AssaultCat.MellowAssaultCat;
import com.lanrono.catpocalypse.cats.AssaultCat.ScaredyAssaultCat;
import com.lanrono.catpocalypse.cats.AssaultCat.ScoutAssaultCat;
import com.lanrono.catpocalypse.cats.decoys.CatnipDecoy;
import com.lanrono.catpocalypse.cats.decoys.Decoy;
import com.lanrono.catpocalypse.cats.decoys.DecoyList;
import com.lanrono.catpocalypse.cats.decoys.DogWeapon;
import com.lanrono.catpocalypse.cats.decoys.FireWeapon;
import com.lanrono.catpocalypse.cats.decoys.LaserDecoy;
import com.lanrono.catpocalypse.cats.decoys.MouseDecoy;
import com.lanrono.catpocalypse.cats.decoys.Weapon;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.transitions.LevelCompleteState;
import com.lanrono.catpocalypse.states.transitions.YouHaveDiedState;
import com.lanrono.catpocalypse.utils.DecoyDelay;
import com.lanrono.catpocalypse.utils.DoubleVector;
import com.lanrono.catpocalypse.utils.FontStorage;
import com.lanrono.catpocalypse.utils.Regen;

import java.util.Random;

public class GroundPhasePlayState extends State {

    /**
     * Height in camera units of the wall strip at the bottom. A cat at or below it ends the level,
     * touches below it cancel a placement, placed decoys are clamped above it, and fire weapons
     * start from it.
     */
    public static final int TRANSITION = 86;

    /**
     * Cat behaviour states compared with getCurrentState: in STATE_ZERO a cat looks for decoys, in
     * STATE_ONE it has a target decoy, and STATE_TWO is set once it stops at that decoy and starts
     * damaging it.
     */
    static public final int STATE_ZERO = 0;
    static public final int STATE_ONE = 1;
    static public final int STATE_TWO = 2;
    static public final int STATE_THREE = 3;
    /**
     * Gap in camera units between the bottom of the screen and the decoy selection slots.
     */
    protected static final int SMALL_EDGE = 4;
    /**
     * Subtracts the current level's modifier at index 3 from 200; being static, it is evaluated
     * once, when the class is first initialized.
     */
    public static final int CAT_MOVE = 200 - Catpocalypse.level.getModifier(3);
    /**
     * Milliseconds a dog that survived a fight stays off the field, handed to DecoyDelay.
     */
    public static final int DOG_DELAY = 444;

    /**
     * Number of equal-width frames laid side by side in the ash and fight sprite sheets, used by
     * setFrames to slice them.
     */
    private final int ASH_FRAMES = 6;
    private final int FIGHT_FRAMES = 5;

    /**
     * Milliseconds the START text shows before gameOn turns true and cats begin to move.
     */
    private final int START_DISPLAY = 1250;
    /**
     * Milliseconds between waves, shortened by 500 per zone; for example zone 2 gives 7750 - 1000
     * = 6750.
     */
    private final int NEXT_WAVE = 7750 - (500 * Catpocalypse.level.getCurrentZone());
    /**
     * Milliseconds after a decoy is destroyed before its slot count is handed back in update.
     */
    private final int DECOY_DELAY = 9000;

    private final int END_LEVEL = 86;
    /**
     * Passed to every FireWeapon as it is built.
     */
    private final int FIRE_DISPLAY = 15;

    /**
     * Caps on how many of each type can be out at once; the matching count fields below count
     * placed decoys whose regeneration has not finished.
     */
    private final int MAX_CATNIP = 2;
    private final int MAX_LASER = 3;
    private final int MAX_MOUSE = 5;
    private final int MAX_DOG = 2;
    private final int MAX_FIRE = 2;

    /**
     * Type codes equal the slot index in the selection bar and in weaponLabel, which lets render
     * compare placingType with the slot index directly.
     */
    private final int TYPE_CATNIP = 0;
    private final int TYPE_LASER = 1;
    private final int TYPE_MOUSE = 2;
    private final int TYPE_DOG = 3;
    private final int TYPE_FIRE = 4;

    private Sound mellowSound;
    private Sound eliteSound;
    private Sound scardeySound;
    private Sound scoutSound;
    private Sound barkSound;
    private Sound fireSound;
    /**
     * Read once in setSounds, so a settings change takes effect only in a new instance of this
     * state.
     */
    private boolean isSoundOn;

    private Texture ash;
    private Texture fight;
    private Array<TextureRegion> ashFrames;
    private Array<TextureRegion> fightFrames;

    private Stage stage;

    /**
     * Size of the game camera in world units; cat, decoy and touch coordinates all use this space,
     * not the stage's.
     */
    private int fullWidth;
    private int fullHeight;
    /**
     * One twelfth of the stage height, used as the height unit for laying out labels.
     */
    private float ySection;

    private final int TANK_PAUSE = 750;

    /**
     * Kept unchanged so a failed level can restart with the same cats.
     */
    private Array<String> incomingCats;
    /**
     * Kill total carried in from earlier play and passed on to the next state.
     */
    private int previousKills;

    private long startTime;
    private long endTime;
    /**
     * Absolute time in milliseconds at which the next wave is released.
     */
    private long waveTime;

    private boolean gameOn;
    private boolean placingDecoy;
    private boolean youHaveDied;
    private boolean youHaveWon;
    /**
     * Makes sure endTime is captured only on the first update after a death.
     */
    private boolean initialDeath;

    /**
     * One of the TYPE_ codes while a slot is selected, or -1 when none is selected.
     */
    private int placingType;

    /**
     * Counts cats not yet killed, both queued and on the field; the level is won when it reaches
     * zero.
     */
    private int remainingCats;
    /**
     * Cats waiting for a later wave, taken from the front by getNextWave.
     */
    private Array<AssaultCat> assaultCats;
    private Array<AssaultCat> currentCats;

    /**
     * Short-lived effect entries created in checkDeadly and drawn and counted down in render.
     */
    private Array<DoubleVector> dogFight;
    private Array<DoubleVector> ashCloud;

    /**
     * Every placed decoy and weapon on the field; animList holds their animations at the same
     * indices.
     */
    private Array<Decoy> decoyList;
    /**
     * Dogs and fire, which also sit in decoyList; removals must touch both lists.
     */
    private Array<Decoy> deadlyList;
    /**
     * Dogs taken off the field after a fight, waiting for DOG_DELAY before they return.
     */
    private Array<DecoyDelay> delayList;

    /**
     * Slot order of decoy type names from DecoyList; decoyRegen holds destroyed decoys waiting to
     * be regenerated.
     */
    private Array<String> decoyText;
    private Array<Regen> decoyRegen;

    private Array<Animation> animList;
    private Array<Rectangle> selectDecoyRectangle;
    private Array<TextureRegion> selectTextureRegion;

    private int catnipCount;
    private int laserCount;
    private int mouseCount;
    private int dogCount;
    private int fireCount;

    private int catKills;

    private Texture bg;
    private Texture wall;
    private Texture lightBox;
    private Texture selectBox;

    /**
     * xSpots is how many 43-unit columns fit across the usable width, which is also the wave size;
     * xGap spreads the leftover width evenly between columns.
     */
    private int xSpots;
    private int xGap;

    private Music music;

    private Label killLabel;
    private Label remainLabel;
    private Label[] weaponLabel;
    private Label startEndLabel;
    private Label.LabelStyle startEndStyle;
    private Label.LabelStyle tacticalStyle;
    private Label.LabelStyle weaponStyle;

    // For testing
    private final int boxStart = 8;
    private boolean boxOn = false;

    /**
     * Margin kept between a placed decoy and the side edges in cleanLocation.
     */
    protected static final int DECOY_EDGE = 5;

    /**
     * Takes the cat type names for this level and the kill total so far, and builds everything the
     * first frame needs.
     */
    public GroundPhasePlayState(GameStateManager gsm, Array<String> cats, int kills) {
        super(gsm);

        // The game world is 240 by 400 units, while labels live on a separate 1440 by 2570 stage
        // so text keeps its own scale.
        camera.setToOrtho(false, 240f, 400f);

        stage = new Stage(new FitViewport(1440f, 2570f));
        // The stage only receives input here; handleInput polls Gdx.input directly for touches.
        Gdx.input.setInputProcessor(stage);

        setSounds();

        fullWidth = (int) camera.viewportWidth;
        fullHeight = (int) camera.viewportHeight;
        ySection = stage.getHeight() / 12f;

        this.incomingCats = cats;
        this.previousKills = kills;

        startTime = TimeUtils.millis();
        endTime = 0L;
        // The first wave is released at the end of this constructor, so the second is due at the
        // end of the start display plus one wave interval.
        waveTime = startTime + START_DISPLAY + NEXT_WAVE;
        gameOn = false;
        placingDecoy = false;
        youHaveDied = false;
        youHaveWon = false;
        initialDeath = false;
        placingType = -1;

        // Set from the number of names, including any that match no cat type below.
        remainingCats = cats.size;
        assaultCats = new Array<>();
        currentCats = new Array<>();
        dogFight = new Array<>();
        ashCloud = new Array<>();

        decoyList = new Array<>();
        deadlyList = new Array<>();
        delayList = new Array<>();

        decoyText = new Array<>();
        decoyRegen = new Array<>();

        animList = new Array<>();
        selectDecoyRectangle = new Array<>();
        selectTextureRegion = new Array<>();
        setupLabels();

        catnipCount = 0;
        laserCount = 0;
        mouseCount = 0;
        dogCount = 0;
        fireCount = 0;
        catKills = 0;

        String currBG = "bgImages/background" + Catpocalypse.level.getCurrentZone() + ".png";
        bg = new Texture(currBG);
        wall = new Texture("bgImages/background-wall.png");

        lightBox = new Texture("decoys/showBox.png");
        selectBox = new Texture("decoys/box.png");

        // With a 240-wide camera: useWidth 226, xSpots 226 / 43 = 5, xGap (226 - 215) / 5 = 2.
        int useWidth = fullWidth - 14;
        xSpots = useWidth / 43;
        xGap = (useWidth - (xSpots * 43)) / xSpots;
        // Needs xGap, so it must run after the column layout is computed.
        loadDecoyData();
        int count = 0;
        for(String cat : cats) {
            // Column is the cat's index modulo xSpots, so the cats of each wave fill the columns
            // left to right; for example the seventh cat with xSpots 5 lands in column 1 at (2 +
            // 43) * 1 + 29 = 74, and every cat starts at y = fullHeight - 21.
            int xStart = ((xGap + 43) * (count % xSpots)) + 29;
            // Only these four names create a cat; any other name adds nothing but still advances
            // the column counter.
            if(cat.equals("DRUNK_CAT")) {
                AssaultCat groundCat = new MellowAssaultCat(xStart, fullHeight - 21);
                assaultCats.add(groundCat);
            }
            else if(cat.equals("FIGHT_CAT")) {
                AssaultCat groundCat = new ScaredyAssaultCat(xStart, fullHeight - 21);
                assaultCats.add(groundCat);
            }
            else if(cat.equals("FAST_CAT")) {
                AssaultCat groundCat = new ScoutAssaultCat(xStart, fullHeight - 21);
                assaultCats.add(groundCat);
            }
            else if(cat.equals("TANK_CAT")) {
                AssaultCat groundCat = new EliteAssaultCat(xStart, fullHeight - 21);
                assaultCats.add(groundCat);
            }
            count++;
        }

        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/march.mp3"));
        playMusic();
        // Puts the first row of cats on the field straight away; they only animate in place until
        // gameOn turns true.
        getNextWave();
        setFrames();
        System.gc();
    }

    private void setSounds() {
        mellowSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drunkMeow.mp3"));
        scardeySound = Gdx.audio.newSound(Gdx.files.internal("sounds/angryCatMeow.mp3"));
        scoutSound = Gdx.audio.newSound(Gdx.files.internal("sounds/scoutCatMeow.mp3"));
        eliteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/eliteCatMeow.mp3"));
        barkSound = Gdx.audio.newSound(Gdx.files.internal("sounds/dogBark.mp3"));
        fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flamethrower.mp3"));
        // Cached once for the death, bark and fire sounds.
        isSoundOn = Catpocalypse.settings.isSoundOn();
    }

    private void playMusic() {
        music.setLooping(true);
        // Music loops at a fixed low volume and starts only if the music setting is on.
        music.setVolume(0.223f);
        if(Catpocalypse.settings.isMusicOn()) {
            music.play();
        }
    }

    private void setFrames() {
        ash = new Texture("actions/smallAsh.png");
        fight =  new Texture("actions/catFight.png");

        TextureRegion ashRegion = new TextureRegion(ash);
        TextureRegion fgtRegion = new TextureRegion(fight);
        ashFrames = new Array<>();
        fightFrames = new Array<>();
        // Frame width is the sheet width split evenly by integer division, so any remainder pixels
        // on the right are never drawn.
        int frameWidth = ashRegion.getRegionWidth() / ASH_FRAMES;
        int fightWidth = fgtRegion.getRegionWidth() / FIGHT_FRAMES;

        int i;
        for(i = 0; i < ASH_FRAMES; i++) {
            ashFrames.add(new TextureRegion(ashRegion, i * frameWidth, 0, frameWidth, ashRegion.getRegionHeight()));
        }
        for(i = 0; i < FIGHT_FRAMES; i++) {
            fightFrames.add(new TextureRegion(fgtRegion, i * fightWidth, 0, fightWidth, fgtRegion.getRegionHeight()));
        }
    }

    private void loadDecoyData() {
        DecoyList theList = new DecoyList();
        // The slot index of each name decides which TYPE_ code handleInput gives it, so this order
        // must line up with the switch there and with getAvailableDecoys.
        decoyText = theList.getOrder();

        for(int decoySpot = 0; decoySpot < decoyText.size; decoySpot++) {
            // Each slot is 43x43 and sits SMALL_EDGE above the bottom, where render draws it. The
            // touch test in handleInput uses these rectangles.
            Rectangle rectangle = new Rectangle(((xGap + 43) * decoySpot) + 8, SMALL_EDGE, 43, 43);
            selectDecoyRectangle.add(rectangle);

            String type = decoyText.get(decoySpot);
            // The slot picture depends on the current upgrade level of that type.
            selectTextureRegion.add(theList.getTextureRegion(type, Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)));
        }
    }

    private void setupLabels() {

        startEndStyle = new Label.LabelStyle();
        startEndStyle.font = FontStorage.yTextYellow;
        startEndLabel = new Label("", startEndStyle);
        startEndLabel.setSize(stage.getWidth(), ySection);
        // Full-width banner at mid height, used for the start, victory and failure text.
        startEndLabel.setPosition(0, stage.getHeight() / 2);
        startEndLabel.setAlignment(Align.center);
        stage.addActor(startEndLabel);

        tacticalStyle = new Label.LabelStyle();
        tacticalStyle.font = FontStorage.yTextWhite;
        killLabel = new Label("", tacticalStyle);
        killLabel.setSize(stage.getWidth() / 2, ySection);
        // Kill and remaining counters share a row, each taking half the stage width.
        killLabel.setPosition(0, stage.getHeight() - (int)(ySection * 10.4));
        killLabel.setAlignment(Align.center);
        stage.addActor(killLabel);

        remainLabel = new Label("", tacticalStyle);
        remainLabel.setSize(stage.getWidth() / 2, ySection);
        remainLabel.setPosition(stage.getWidth() / 2, stage.getHeight() - (int)(ySection * 10.4));
        remainLabel.setAlignment(Align.center);
        stage.addActor(remainLabel);

        weaponStyle = new Label.LabelStyle();
        weaponStyle.font = FontStorage.ySubMagenta;
        weaponLabel = new Label[5];
        // Slot spacing in stage units, about 1440 / 5 * 0.93 = 267.84; each right-aligned count
        // label sits at 0.9 of that plus i spacings, just above the selection bar.
        float xLocation = (float) ((stage.getWidth() / 5) * 0.93);
        for(int i = 0; i < weaponLabel.length; i++) {
            weaponLabel[i] = new Label("", weaponStyle);
            weaponLabel[i].setSize(21, 21);
            weaponLabel[i].setPosition((float)(xLocation*0.9) + (i * xLocation), ySection + ySection/7);
            weaponLabel[i].setAlignment(Align.right);
            stage.addActor(weaponLabel[i]);
        }
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {

            Vector3 touchLocation = new Vector3(new Vector2(Gdx.input.getX(), Gdx.input.getY()), 0);

            // Converts the screen touch into camera world coordinates, with y measured up from the
            // bottom.
            camera.unproject(touchLocation);

            // placeLocation is the clamped spot for a placed decoy, while the small 6 by 6 box
            // around the raw touch is used only for hitting selection slots.
            Vector3 placeLocation = cleanLocation(touchLocation);
            int boxSize = 3;
            Rectangle touchBox = new Rectangle(touchLocation.x - boxSize, touchLocation.y - boxSize, boxSize*2, boxSize*2);

            boolean skip = false;
            // Nothing can be placed on the wall, so a touch there cancels the placement
            if(touchLocation.y < TRANSITION && placingDecoy) {
                placingDecoy = false;
                placingType = -1;
                skip = true;
            }

            // A selection is pending, so this touch places the chosen type and adds its animation
            // at the same index as the new decoy.
            if(placingDecoy) {
                int i = 0;
                Sound sound = null;
                if (placingType == TYPE_CATNIP) {
                    Decoy newDecoy = new CatnipDecoy((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("catnip"));
                    catnipCount++;
                }
                else if (placingType == TYPE_LASER) {
                    Decoy newDecoy = new LaserDecoy((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("laser"));
                    laserCount++;
                }
                else if (placingType == TYPE_MOUSE) {
                    Decoy newDecoy = new MouseDecoy((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("mouse"));
                    mouseCount++;
                }
                else if (placingType == TYPE_DOG) {
                    Decoy newDecoy = new DogWeapon((int) placeLocation.x, (int) placeLocation.y);
                    dogCount++;
                    decoyList.add(newDecoy);
                    deadlyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("dog"));
                }
                else if (placingType == TYPE_FIRE) {
                    // Fire ignores the clamped location and takes only the touch x, starting from
                    // the wall top and reaching up the whole viewport height.
                    Decoy newDecoy = new FireWeapon((int) touchLocation.x, TRANSITION, FIRE_DISPLAY, camera.viewportHeight);
                    if(isSoundOn) {
                        fireSound.play(0.25f);
                    }
                    decoyList.add(newDecoy);
                    deadlyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("flame"));
                    fireCount++;
                }
                else {
                    System.out.printf("What kind of decoy is this?\n");
                }
                if(i != 0) {
                    sound.play(0.25f);
                }
                // The pending selection is used up by this touch whether or not anything was
                // placed.
                placingDecoy = false;
                placingType = -1;
            }
            else if (!skip) {
                int count = 0;
                boolean wasDecoySelected = false;
                // Stops at the first slot the touch box overlaps; a touch missing every slot
                // leaves the state unchanged.
                while (!wasDecoySelected && count < selectDecoyRectangle.size) {
                    Rectangle testSelected = selectDecoyRectangle.get(count);
                    wasDecoySelected = touchBox.overlaps(testSelected);
                    if (wasDecoySelected) {
                        // Only select the type if some are still available
                        switch (count) {
                            case 0:
                                if ((MAX_CATNIP - catnipCount) > 0) {
                                    placingType = TYPE_CATNIP;
                                }
                                break;
                            case 1:
                                if ((MAX_LASER - laserCount) > 0) {
                                    placingType = TYPE_LASER;
                                }
                                break;
                            case 2:
                                if ((MAX_MOUSE - mouseCount) > 0) {
                                    placingType = TYPE_MOUSE;
                                }
                                break;
                            case 3:
                                if ((MAX_DOG - dogCount) > 0) {
                                    placingType = TYPE_DOG;
                                }
                                break;
                            case 4:
                                if ((MAX_FIRE - fireCount) > 0) {
                                    placingType = TYPE_FIRE;
                                }
                                break;
                        }
                        // Set even when the type is used up; placingType then stays -1, so the
                        // next field touch falls to the final else and places nothing.
                        placingDecoy = true;
                    } else {
                        count++;
                    }
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        // Once play has started, the banner shows failure, victory or nothing, replacing the START
        // text.
        if(gameOn) {
            handleInput();
            if (youHaveDied) {
                String endString = Catpocalypse.level.getZoneName() + "\nLevel " + Catpocalypse.level.getCurrentLevel() + "\nFailure!";
                startEndLabel.setText(endString);
            }
            else if(youHaveWon) {
                String endString = Catpocalypse.level.getZoneName() + "\nLevel " + Catpocalypse.level.getCurrentLevel() + "\nVictory!";
                startEndLabel.setText(endString);
            }
            else {
                startEndLabel.setText("");
            }
        }
        // After START_DISPLAY gameOn turns true and stays true for the rest of this state.
        if(TimeUtils.millis() - startTime > START_DISPLAY) {
            gameOn = true;
        }
        else {
            String startString = Catpocalypse.level.getZoneName() + "\nLevel " + Catpocalypse.level.getCurrentLevel() + '\n' + "START!";
            startEndLabel.setText(startString);
        }

        // You have won
        if(remainingCats == 0) {
            // endTime is captured only on the first frame with no cats left, and the switch to
            // LevelCompleteState happens 2.5 seconds later.
            if(!youHaveWon) {
                endTime = TimeUtils.millis();
                youHaveWon = true;
            }

            if(TimeUtils.millis() - endTime >= 2500L) {
                gsm.set(new LevelCompleteState(gsm, catKills, previousKills));
            }
        }

        //You have lost
        if(youHaveDied) {
            if(!initialDeath) {
                initialDeath = true;
                endTime = TimeUtils.millis();
            }
            if(TimeUtils.millis() >= endTime + 2500L) {
                // Restart with the cats this level began with
                gsm.set(new YouHaveDiedState(gsm, incomingCats, previousKills));
            }
        }

        // Before play starts, only the cats' animations advance, so they stand still in their
        // starting row.
        if(!gameOn) {
            for (AssaultCat cat : currentCats) {
                cat.updateAnimation(dt);
            }
        }
        else  {
            processCurrentCats(dt);
            for (Animation animation : animList) {
                animation.update(dt);
            }
            // waveTime moves forward by a fixed interval instead of restarting from now, so waves
            // keep a steady schedule; once the queue is empty, getNextWave moves no cats.
            if (TimeUtils.millis() >= waveTime) {
                waveTime += NEXT_WAVE;
                getNextWave();
            }
        }

        // Remove any cat that is dead
        int i;
        // Walks backward so that removeIndex does not shift entries that have not been checked
        // yet; the later loops over delayList and decoyRegen do the same.
        for(i = currentCats.size - 1; i >= 0; i--) {
            AssaultCat checkForDead = currentCats.get(i);
            if(checkForDead.isCatDead()) {
                playDeathMeow(currentCats.removeIndex(i));
                remainingCats--;
                catKills++;
                checkForDead.dispose();
            }
        }

        for(Decoy decoy : decoyList) {
            decoy.update(dt);
        }

        // Put dogs back on the field once their delay has passed
        for(i = delayList.size - 1; i >= 0; i--) {
            DecoyDelay dd = delayList.get(i);
            // A returning dog and its animation are added to the ends of decoyList and animList
            // together, keeping the two lists aligned.
            if(dd.timeToRestore()) {
                decoyList.add(dd.getDecoy());
                deadlyList.add(dd.getDecoy());
                animList.add(dd.getAnimation());
                delayList.removeIndex(i);
            } else {
                dd.updateDog(dt);
            }
        }

        // Make destroyed decoys available again after the regeneration delay
        for(i = decoyRegen.size - 1; i >= 0; i--) {
            Regen regen = decoyRegen.get(i);
            // Lowering the count hands one use of that type back to the player; the fire slot is
            // stored under the name "flame".
            if(TimeUtils.millis() - regen.getTime() >= DECOY_DELAY) {
                String type = regen.getType();
                if(type.equals("catnip")) {
                    catnipCount--;
                } else if(type.equals("laser")) {
                    laserCount--;
                } else if(type.equals("mouse")) {
                    mouseCount--;
                } else if(type.equals("dog")) {
                    dogCount--;
                } else if(type.equals("flame")) {
                    fireCount--;
                } else {
                    System.out.printf("Error in GroundPhase update/decoyRegen\n");
                }
                decoyRegen.removeIndex(i);
            }
        }

        // Counters are refreshed each frame from the values changed above.
        String remainString = "Remaining\n" + remainingCats;
        String killString = "Cat Kills\n" + catKills;
        killLabel.setText(killString);
        remainLabel.setText(remainString);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();

        // The wall is drawn after the background, so it covers the bottom of the field up to
        // TRANSITION.
        spriteBatch.draw(bg, 0, 82, fullWidth, fullHeight);
        spriteBatch.draw(wall, 0, 0, fullWidth, TRANSITION);


        // This draws the decoy and the box around the decoy
        for(int i = 0; i < decoyList.size; i++) {
            Decoy decoy = decoyList.get(i);
            // Ordinary decoys are drawn 43 by 43 from their position, while flame is stretched
            // over its whole affect area.
            if(!decoy.getDecoyType().equals("flame")) {
                spriteBatch.draw(animList.get(i).getFrame(), decoy.getPosition().x, decoy.getPosition().y, 43, 43);
                if(boxOn) {
                    Rectangle bounds = decoy.getAffectBounds();
                    spriteBatch.draw(selectBox, bounds.x, bounds.y, bounds.width, bounds.height);
                }
            }
            else {
                spriteBatch.draw(animList.get(i).getFrame(), decoy.getAffectBounds().x, decoy.getAffectBounds().y, decoy.getAffectBounds().width, decoy.getAffectBounds().height);
                if(boxOn) {
                    Rectangle bounds = decoy.getAffectBounds();
                    spriteBatch.draw(selectBox, bounds.x, bounds.y, bounds.width, bounds.height);
                }
            }
        }

        for(int decoySpot = 0; decoySpot < decoyText.size; decoySpot++) {
            spriteBatch.draw(lightBox, ((xGap + 43) * decoySpot) + 8, SMALL_EDGE, 43, 43);
            spriteBatch.draw(selectTextureRegion.get(decoySpot), ((xGap + 43) * decoySpot) + 8, SMALL_EDGE, 43, 43);

            // Draw a border box around the selected decoy
            if(placingType == decoySpot) {
                spriteBatch.draw(selectBox, ((xGap + 43) * decoySpot) + 8, SMALL_EDGE, 43, 43);
            }
            String availableDecoys = getAvailableDecoys(decoySpot);
            // Writes to weaponLabel by slot index, so the slot count must not exceed the five
            // labels.
            weaponLabel[decoySpot].setText(availableDecoys);
        }

        for(AssaultCat cat : currentCats) {
            // Cat positions are centre points, so moving back 21 draws the 43-unit sprite centred
            // on the cat.
            spriteBatch.draw(cat.getCatTexture(), cat.getPosition().x - 21, cat.getPosition().y - 21, 43, 43);
            if(boxOn) {
                Rectangle bounds = cat.getBounds();
                spriteBatch.draw(selectBox, bounds.x, bounds.y, bounds.width, bounds.height);
            }
        }

        // Dogs waiting in delayList are drawn from their own frame and bounds, apart from the
        // decoy loop.
        for(DecoyDelay dd : delayList) {
            spriteBatch.draw(dd.getDogFrame(), dd.getDogPositon().x, dd.getDogPositon().y, dd.getDogBounds().width, dd.getDogBounds().height);
        }

        for(DoubleVector vec : ashCloud) {
            // The counter is decremented twice per drawn frame, and the effect is drawn only while
            // the second result is positive.
            vec.decrementCount();
            int val = vec.decrementCount();
            if(val > 0) {
                vec.updatePosition();
                spriteBatch.draw(ashFrames.get(vec.getCurrFrame()), vec.getPosition().x - 21, vec.getPosition().y - 21, 43, 43);
            }
        }
        for(DoubleVector vec : dogFight) {
            vec.decrementCount();
            int val = vec.decrementCount();
            if(val > 0) {
                vec.updatePosition();
                spriteBatch.draw(fightFrames.get(vec.getCurrFrame()), vec.getPosition().x - 21, vec.getPosition().y - 21, 43, 43);
            }
        }
        spriteBatch.end();
        stage.draw();
    }

    /**
     * Turns a touch into a decoy's lower-left corner. For example, x = 100 becomes 79, which
     * centres a 43-wide decoy on the touch, while x = 2 becomes 5 and x = 250 becomes 235. y is
     * clamped into 86 to 336 but not shifted.
     */
    private Vector3 cleanLocation(Vector3 decoyLocation) {
        float xLoc = decoyLocation.x;
        float yLoc = decoyLocation.y;

        if(xLoc > camera.viewportWidth) {
            xLoc = camera.viewportWidth - DECOY_EDGE;
        }
        else if(xLoc < DECOY_EDGE) {
            xLoc = DECOY_EDGE;
        }
        else {
            xLoc -= 21;
        }
        if(yLoc < TRANSITION) {
            yLoc = TRANSITION;
        }
        else if(yLoc > camera.viewportHeight - 64) {
            yLoc = camera.viewportHeight - 64;
        }
        return new Vector3(xLoc, yLoc, 0);
    }

    /**
     * Example: 12 queued cats with xSpots 5 give waves of 5, 5 and 2.
     */
    private void getNextWave() {
        Random rand = new Random();
        int numCats;
        if(assaultCats.size > xSpots) {
            numCats = xSpots;
        }
        else {
            numCats = assaultCats.size;
        }
        for(int i = 0; i < numCats; i++) {
            AssaultCat cat = assaultCats.removeIndex(0);
            // nextInt(14) - 4 gives a shift from -4 to 9 units, so cats in the same column do not
            // line up exactly.
            int xShift = rand.nextInt(14) - 4;
            cat.updateXPosition(xShift);
            currentCats.add(cat);
        }
    }

    /**
     * Runs the per-cat step in order: move, wall check, weapon hits, then decoy logic for the
     * cat's state. After each cat it removes destroyed decoys so later cats do not target them.
     */
    private void processCurrentCats(float dt) {
        for(AssaultCat cat : currentCats) {
            cat.update(dt);

            // This checks if there is a game over
            if(cat.getPosition().y <= TRANSITION) {
                youHaveDied = true;
            }

            // Weapons are checked every frame whatever state the cat is in.
            checkDeadly(cat);

            if (cat.getCurrentState() == STATE_ZERO) {
                // The Tank cat has different side effects from decoys
                if(!cat.getCatType().equals("TANK_CAT")) {
                    checkDecoys(cat);
                }
                else {
                    // The cast holds because the constructor makes every TANK_CAT an
                    // EliteAssaultCat.
                    decoyTankCheck((EliteAssaultCat)cat);
                }
            }
            else if (cat.getCurrentState() == STATE_ONE) {
                boolean destroyed = checkIfDecoyWasDestroyed(cat);

                // If the decoy hasn't been destroyed, check if the cat is at the stop bounds
                if (!destroyed) {
                    boolean stopped = cat.checkStopped();
                    // If it's stopped, it damages the decoy
                    if (stopped) {
                        Decoy decoy = cat.getDecoy();
                        decoy.decrementLife();
                        // make sure the decoy is not dead
                        if (!checkIfDecoyWasDestroyed(cat)) {
                            cat.setCurrentState(STATE_TWO);
                        } else {
                            clearDestroyedDecoy(cat.getDecoy());
                        }
                    }
                }
            }

            // Remove the decoys that have been destroyed
            for (int i = decoyList.size - 1; i >= 0; i--) {
                if (decoyList.get(i).isDestroyed()) {
                    // Get the type for the regeneration thing
                    Decoy toRemove = decoyList.removeIndex(i);
                    // The animation is removed at the same index to keep animList aligned with
                    // decoyList.
                    animList.removeIndex(i);
                    // Records the type and the time of destruction; update hands the slot back
                    // DECOY_DELAY later.
                    Regen regen = new Regen(toRemove.getDecoyType(), TimeUtils.millis());
                    decoyRegen.add(regen);

                    // if it's a dog etc, it's the same decoy in deadly
                    if (toRemove instanceof DogWeapon) {
                        deadlyList.removeValue(toRemove, false);
                    } else if (toRemove instanceof FireWeapon) {
                        deadlyList.removeValue(toRemove, false);
                    }
                }
            }

            // Set when a cat has reached the wall
            if (youHaveDied) {
                break;
            }
        }

        // Remove the cats that died during this update
        for(int i = currentCats.size - 1; i > 0; i--) {
            if(currentCats.get(i).isCatDead()) {
                playDeathMeow(currentCats.get(i));
                currentCats.removeIndex(i).dispose();
                remainingCats--;
                catKills++;
            }
        }
    }

    /**
     * Any type other than the three named ones, such as DRUNK_CAT, gets the mellow meow.
     */
    private void playDeathMeow(AssaultCat deadCat) {
        if(isSoundOn) {
            if(deadCat.getCatType().equals("TANK_CAT")) {
                eliteSound.play(0.25f);
            } else if(deadCat.getCatType().equals("FAST_CAT")) {
                scoutSound.play(0.25f);
            } else if(deadCat.getCatType().equals("FIGHT_CAT")) {
                scardeySound.play(0.25f);
            } else {
                mellowSound.play(0.25f);
            }
        }
    }

    // Checks the cat against the deadly decoys (dogs and fire)
    private void checkDeadly(AssaultCat cat) {
        // The first weapon in the list that reaches the cat deals its damage and ends the loop, so
        // a cat is hit by at most one weapon per update.
        for(int i = deadlyList.size - 1; i>= 0; i--) {
            Decoy deadly = deadlyList.get(i);
            boolean result = cat.isCatAffected(deadly.getAffectBounds());
            if(result) {
                Weapon weapon = (Weapon)deadly;
                boolean didDogFight = false;
                if(weapon.getDecoyType().equals("dog")) {
                    if(isSoundOn) {
                        barkSound.play(0.25f);
                    }
                    // Two fight effects are added, one on the cat and one on the dog's centre,
                    // which is 21 units in from its corner.
                    dogFight.add(new DoubleVector(cat.getPosition(), new Vector2(0,0), 110, 5));
                    Vector2 drawWeap = new Vector2( weapon.getPosition().x + 21, weapon.getPosition().y + 21);
                    dogFight.add(new DoubleVector(drawWeap, new Vector2(0,0), 110, 5));
                    didDogFight = true;
                }
                else if(weapon.getDecoyType().equals("flame")) {
                    ashCloud.add(new DoubleVector(cat.getPosition(), new Vector2(0, 0), 110, 6));
                }
                // The hit costs both sides: the cat takes the weapon's damage and the weapon loses
                // one life.
                cat.takeDamage(weapon.getDamage());
                deadly.decrementLife();
                // A dog that survives the fight is taken off the field for a short delay
                if(didDogFight && !deadly.isDestroyed()) {
                    // Removing index i is safe here because the loop breaks right after.
                    deadlyList.removeIndex(i);
                    int index = decoyList.indexOf(deadly, true);
                    // The dog and its animation leave decoyList and animList at the same index and
                    // come back together through the DecoyDelay loop in update.
                    delayList.add(new DecoyDelay(decoyList.removeIndex(index), animList.removeIndex(index), System.currentTimeMillis(), DOG_DELAY));
                }
                break;
            }
        }
    }

    /*
    Finds the closest decoy of the type the cat is vulnerable to and sends the cat to it.
    If the cat already reached its stop bounds, the cat engages and damages the decoy.
     */
    private void checkDecoys(AssaultCat cat) {
        // Any real distance is below this starting value, so the first decoy that qualifies
        // becomes the closest.
        int minDist = 1048567;  // This is just a big number...
        Decoy closestDecoy = null;
        for(int i = 0; i < decoyList.size; i++) {
            boolean affected = false;
            Decoy decoy = decoyList.get(i);
            // Check if the cat is attracted by this kind of decoy
            if(decoy.getDecoyType().equals(cat.getVulnerable())) {
                affected = cat.isCatAffected(decoy.getAffectBounds());
            }
            // If attracted to it, is it close?
            if(affected) {
                int currDist = decoy.getDistance(cat.getPosition());
                if(currDist < minDist) {
                    minDist = currDist;
                    closestDecoy = decoy;
                }
            }
        }
        // Do I go to a decoy?
        if(closestDecoy != null) {
            cat.setDecoy(closestDecoy);
            if(cat.isCatAffected(closestDecoy.getStopBounds())) {
                cat.checkStopped();
                cat.setCurrentState(STATE_TWO);
                cat.getDecoy().decrementLife();
            }
        }
    }

    /**
     * Tanks ignore decoy types; every decoy whose stop bounds touch the tank loses one life and
     * pauses it for TANK_PAUSE, once per overlapping decoy per frame.
     */
    private void decoyTankCheck(EliteAssaultCat tank) {
        for(Decoy decoy : decoyList) {
            if(tank.isCatAffected(decoy.getStopBounds())) {
                tank.stopTank(TANK_PAUSE);
                decoy.decrementLife();
            }
        }
    }

    private boolean checkIfDecoyWasDestroyed(AssaultCat cat) {
        // Needs a non-null decoy on the cat, which holds in STATE_ONE.
        return cat.getDecoy().isDestroyed();
    }

    // This makes sure your cats don't get the bright idea to repeatedly attack a destroyed decoy.
    private void clearDestroyedDecoy(Decoy decoy) {
        for(int i = 0; i < currentCats.size; i++) {
            AssaultCat cat = currentCats.get(i);
            if(cat.getDecoy() == decoy) {
                cat.removeDestination();
            }
        }
        // Disposed only after every cat has let go of it.
        decoy.dispose();
    }

    /**
     * Returns the remaining uses of a slot as text; for example 2 mice placed of 5 gives "3", and
     * an index outside 0 to 4 gives an empty string.
     */
    private String getAvailableDecoys(int type) {
        String result = "";
        switch(type)
        {
            case TYPE_CATNIP:
                result += (MAX_CATNIP - catnipCount);
                break;
            case TYPE_LASER:
                result += (MAX_LASER - laserCount);
                break;
            case TYPE_MOUSE:
                result += (MAX_MOUSE - mouseCount);
                break;
            case TYPE_DOG:
                result += (MAX_DOG - dogCount);
                break;
            case TYPE_FIRE:
                result += (MAX_FIRE - fireCount);
                break;
        }

        return result;
    }

    @Override
    public void dispose() {

        bg.dispose();
        wall.dispose();
        selectBox.dispose();
        lightBox.dispose();
        ash.dispose();
        fight.dispose();
        mellowSound.dispose();
        scardeySound.dispose();
        scoutSound.dispose();
        eliteSound.dispose();
        fireSound.dispose();
        barkSound.dispose();
        // Music is stopped before it is disposed so it does not keep playing into the next state.
        music.stop();
        music.dispose();
        stage.dispose();
        System.gc();
    }
}
