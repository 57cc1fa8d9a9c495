/*
 * Runs the interactive tutorial for the ground-attack phase. A timer advances through a list of
 * instruction texts, and certain steps spawn waves of assault cats, reveal the decoy or weapon
 * bar, or bring in the boss and swap decoys for weapons. The player taps a slot in the bottom bar
 * to pick a type, then taps the field to place it. update feeds input, the step timer, cat
 * behaviour, decoy damage and use-count regeneration into shared lists, and render draws them.
 * decoyList and animList must stay index-aligned, and deadlyList holds the placed entries that
 * deal damage.
 */
package com.lanrono.catpocalypse.states.tutorials;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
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
import com.lanrono.catpocalypse.cats.decoys.GrenadeWeapon;
import com.lanrono.catpocalypse.cats.decoys.LandmineWeapon;
import com.lanrono.catpocalypse.cats.decoys.LaserDecoy;
import com.lanrono.catpocalypse.cats.decoys.MissileWeapon;
import com.lanrono.catpocalypse.cats.decoys.MouseDecoy;
import com.lanrono.catpocalypse.cats.decoys.Weapon;
import com.lanrono.catpocalypse.cats.decoys.WeaponList;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.StartMenuState;
import com.lanrono.catpocalypse.states.menus.TutorialMenuState;
import com.lanrono.catpocalypse.utils.DoubleVector;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;
import com.lanrono.catpocalypse.utils.Regen;

public class AssaultTutorial extends GenericTutuorial
{
    //Loading arrays
    private Array<DoubleVector> ashCloud;
    /**
     * Short-lived fight effects; checkDeadly adds two per dog hit (one at the cat, one at the dog)
     * and render advances and draws them.
     */
    private Array<DoubleVector> dogFight;
    /**
     * One animation per placed decoy, kept at the same index as its decoy in decoyList so render
     * can pair them; every add or remove must touch both lists.
     */
    private Array<Animation> animList;
    private Array<Decoy> decoyList;
    /**
     * Subset of decoyList that deals damage on contact; only DogWeapon and FireWeapon instances
     * are added here, and checkDeadly casts each entry to Weapon.
     */
    private Array<Decoy> deadlyList;
    private Array<AssaultCat> assaultCats;
    /**
     * Cats currently on the field; spawned by baseSetup and the step switch in update, removed
     * once isCatDead reports true.
     */
    private Array<AssaultCat> currentCats;
    private Array<String> decoyText;
    /**
     * Hit areas of the bottom selection bar; the index of the rectangle a tap overlaps is read as
     * a TYPE_ constant in handleInput.
     */
    private Array<Rectangle> selectDecoyRectangle;
    private Array<TextureRegion> selectTextureRegion;
    /**
     * Records of destroyed decoys with their type and destruction time; once DECOY_DELAY has
     * passed, update gives that type one use back and drops the record.
     */
    private Array<Regen> decoyRegen;
    private Array<TextureRegion> ashFrames;
    private Array<TextureRegion> fightFrames;
    private final int ASH_FRAMES = 6;
    private final int FIGHT_FRAMES = 5;
    /**
     * Milliseconds a destroyed decoy's slot stays used before its type's count is reduced again.
     */
    private final int DECOY_DELAY = 9000;
    /**
     * Cat states compared against getCurrentState: zero while roaming, one while heading to a
     * decoy, two once held at it.
     */
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    private final int FIRE_DISPLAY = 15;
    /**
     * Per-type limits; the remaining number shown under a slot is the limit minus the matching
     * count field.
     */
    private final int MAX_CATNIP = 2;
    private final int MAX_LASER = 3;
    private final int MAX_MOUSE = 5;
    private final int MAX_DOG = 2;
    private final int MAX_FIRE = 2;
    /**
     * Slot indexes for the decoy bar; values five to seven are the weapon types picked from slots
     * zero to two once swapToWeapons is on, so placingType % 5 maps each back to its slot.
     */
    private final int TYPE_CATNIP = 0;
    private final int TYPE_LASER = 1;
    private final int TYPE_MOUSE = 2;
    private final int TYPE_DOG = 3;
    private final int TYPE_FIRE = 4;
    private final int TYPE_LANDMINE = 5;
    private final int TYPE_GRENADE = 6;
    private final int TYPE_MISSILE = 7;
    protected static final int SMALL_EDGE = 4;
    protected static final int DECOY_EDGE = 5;
    private final int TANK_PAUSE = 750;
    /**
     * Height of the wall strip at the bottom holding the selection bar; placements are kept above
     * it and taps below it cancel a pending placement.
     */
    public static final int TRANSITION = 86;

    private String currString;
    /**
     * Computed once when the class is initialised, from whatever level modifier is current then;
     * later level changes do not alter it.
     */
    public static final int CAT_MOVE = 200 - Catpocalypse.level.getModifier(3);

    //Textures
    private Texture lightBox;
    private Texture selectBox;
    private Texture wall;
    private Texture ash, fight;
    private Sound mellowSound, fireSound, scardeySound, scoutSound, eliteSound, barkSound;
    private Music music;

    //Primitives used
    private boolean stepInitiated, isSoundOn;
    private boolean showDecoys;
    private boolean showWeapons;
    /**
     * Set at step 10; turns on the boss updates and drawing, and makes slots zero to two place
     * landmines, grenades and missiles instead of decoys.
     */
    private boolean swapToWeapons;
    private boolean placingDecoy;
    /**
     * Type chosen from the bar and waiting for a field tap, or -1 when nothing is pending.
     */
    private int placingType;
    private int fullWidth, fullHeight;
    /**
     * Spacing between selection slots, filled in by baseSetup from the viewport width.
     */
    private int xGap, xSpots;
    private int catnipCount, laserCount, mouseCount, dogCount,
            fireCount;
    /**
     * Time the current instruction was shown; update advances the step when more than textTime
     * milliseconds have passed since it.
     */
    private long startTime;
    private float ySection;

    /**
     * Count labels under the selection slots, indexed by slot number.
     */
    private Label[] weaponLabel;
    private FlyingPig theBoss;

    /**
     * Used when the tutorial is opened from the tutorial menu, so the button reads "Return" and
     * goes back there.
     */
    public AssaultTutorial(GameStateManager gsm)
    {
        super(gsm);
        initialTutorial = false;
        baseSetup();
    }

    /**
     * With firstTime true the button reads "Skip" and leads to the start menu instead of the
     * tutorial menu.
     */
    AssaultTutorial(GameStateManager gsm, boolean firstTime)
    {
        super(gsm);
        initialTutorial = firstTime;
        baseSetup();
    }

    /**
     * Builds the whole screen in dependency order: instructions before the first nextInstruction,
     * the button before its listener, viewport sizes before the slot spacing, and the slot spacing
     * and empty arrays before loadDecoyData uses them.
     */
    private void baseSetup()
    {
        setSounds();
        // Starting position for the opening text; resetTutLabel moves the text to the top of the
        // screen at step 1.
        tutLabel.setPosition(0, stage.getHeight() / 3.1f);
        initInstructions();
        step = 0;
        // First instruction stays for 5.5 seconds; later steps set their own textTime.
        textTime = 5500;
        nextInstruction();
        initButton();
        initListener();
        setWeaponLabel();
        stepInitiated = false;
        showDecoys = false;
        showWeapons = false;
        swapToWeapons = false;

        //Background texture
        backG = new Texture("bgImages/background2.png");

        titleLabel.setText("Ground Attack\nTutorial");
        fullWidth = (int)camera.viewportWidth;
        fullHeight = (int)camera.viewportHeight;
        // One twelfth of the stage height, used as the vertical unit for the relocated instruction
        // label.
        ySection = stage.getHeight() / 12.0f;

        placingDecoy = false;
        placingType = -1;
        assaultCats = new Array<AssaultCat>();
        currentCats = new Array<AssaultCat>();
        dogFight = new Array<DoubleVector>();
        ashCloud = new Array<DoubleVector>();
        decoyList = new Array<Decoy>();
        deadlyList = new Array<Decoy>();
        decoyRegen = new Array<Regen>();
        decoyText = new Array<String>();
        animList = new Array<Animation>();
        selectDecoyRectangle = new Array<Rectangle>();
        selectTextureRegion = new Array<TextureRegion>();
        catnipCount = 0;
        laserCount = 0;
        mouseCount = 0;
        dogCount = 0;
        fireCount = 0;

        wall = new Texture("bgImages/background-wall.png");
        lightBox = new Texture("decoys/showBox.png");
        selectBox = new Texture("decoys/box.png");

        // Fits as many 43-unit slots as possible into the width minus 14 and spreads the leftover
        // evenly; for a width of 480, useWidth is 466, xSpots is 10 (430 units) and xGap is 36 /
        // 10 = 3. A width under 57 makes xSpots zero and the division throws ArithmeticException.
        int useWidth = fullWidth - 14;
        xSpots = useWidth / 43;
        xGap = (useWidth - xSpots * 43) / xSpots;

        // Must run after xGap is set, since the selection rectangles are placed with it.
        loadDecoyData();
        setFrames();

        //Create Elite Cat
        currentCats.add(new EliteAssaultCat((int)(fullWidth * 0.73f), -43));

        System.gc();
        // Timer starts only after loading so setup time does not shorten the first instruction.
        startTime = System.currentTimeMillis();
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/march.mp3"));
        playMusic();
    }

    /**
     * Shows the instruction for the current step; once step passes the last entry, currString
     * keeps the previous text, so the final line stays on screen.
     */
    private void nextInstruction()
    {
        if (instructions.size > step)
        {
            currString = instructions.get(step);
        }
        tutLabel.setText(currString);
    }

    /**
     * Loads all effect sounds up front; the sound setting is read once here, so toggling it while
     * the tutorial runs has no effect until it is reopened.
     */
    private void setSounds()
    {
        mellowSound = Gdx.audio.newSound(Gdx.files.internal("sounds/drunkMeow.mp3"));
        scardeySound = Gdx.audio.newSound(Gdx.files.internal("sounds/angryCatMeow.mp3"));
        scoutSound = Gdx.audio.newSound(Gdx.files.internal("sounds/scoutCatMeow.mp3"));
        eliteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/eliteCatMeow.mp3"));
        barkSound = Gdx.audio.newSound(Gdx.files.internal("sounds/dogBark.mp3"));
        fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flamethrower.mp3"));
        isSoundOn = Catpocalypse.settings.isSoundOn();
    }

    /**
     * Music is set up even when turned off, so dispose can always stop and free it.
     */
    private void playMusic()
    {
        music.setLooping(true);
        music.setVolume(0.223f);
        if (Catpocalypse.settings.isMusicOn())
        {
            music.play();
        }
    }

    /**
     * Creates five right-aligned count labels evenly spread across the width; with a width of 480,
     * xLocation is 89.28, so label 0 sits at 80.35 and label 1 at 169.63, all at the same height
     * just above the bottom tenth.
     */
    private void setWeaponLabel()
    {
        Label.LabelStyle weaponStyle = new Label.LabelStyle();
        weaponStyle.font = FontStorage.ySubMagenta;

        weaponLabel = new Label[5];

        float ySect = stage.getHeight() / 12.0f;
        float xLocation = (float)(stage.getWidth() / 5.0f * 0.93);

        for (int i = 0; i < weaponLabel.length; i++)
        {
            weaponLabel[i] = new Label("", weaponStyle);
            weaponLabel[i].setSize(21.0f, 21.0f);
            weaponLabel[i].setPosition((float)(xLocation * 0.9) + xLocation * i, ySect / 7 + ySect);
            weaponLabel[i].setAlignment(Align.right);
            stage.addActor(weaponLabel[i]);
        }
    }

    /**
     * Blanks the old label and adds a new, full-width one near the top of the stage; the old actor
     * stays on the stage, empty.
     */
    private void resetTutLabel()
    {
        tutLabel.setText("");
        tutLabel = new Label("", displayStyle);
        tutLabel.setSize(stage.getWidth(), ySection * 2.0f);
        tutLabel.setAlignment(Align.center);
        tutLabel.setPosition(0, stage.getHeight() - ySection * 2.85f);
        tutLabel.setText(instructions.get(step));
        stage.addActor(tutLabel);
    }

    /**
     * Cuts each horizontal sprite sheet into equal-width frames left to right; a sheet 258 pixels
     * wide split six ways gives 43-pixel frames, and integer division drops any remainder columns.
     * The textures stay alive because the regions draw from them and dispose frees them.
     */
    private void setFrames()
    {
        ash = new Texture("actions/smallAsh.png");
        fight = new Texture("actions/catFight.png");

        TextureRegion ashRegion = new TextureRegion(ash);
        TextureRegion fgtRegion = new TextureRegion(fight);

        ashFrames = new Array<TextureRegion>();
        fightFrames = new Array<TextureRegion>();

        int frameWidth = ashRegion.getRegionWidth() / ASH_FRAMES;
        int fightWidth = fgtRegion.getRegionWidth() / FIGHT_FRAMES;
        int i;
        for (i = 0; i < ASH_FRAMES; i++)
        {
            ashFrames.add(new TextureRegion(ashRegion, i * frameWidth, 0,
                    frameWidth, ashRegion.getRegionHeight()));
        }
        for (i = 0; i < FIGHT_FRAMES; i++)
        {
            fightFrames.add(new TextureRegion(fgtRegion, i * fightWidth, 0,
                    fightWidth, fgtRegion.getRegionHeight()));
        }
    }

    /**
     * Button is two thirds of the stage width and one tenth of its height, placed a quarter of its
     * own width from the left.
     */
    @Override
    protected void initButton()
    {
        float buttonWidth = stage.getWidth() * 0.66f;
        float ySect = stage.getHeight() / 10.0f;
        if (initialTutorial)
        {
            nextButton = new TextButton("Skip", buttonStyle);
        } else {
            nextButton = new TextButton("Return", reverseStyle);
        }
        nextButton.setSize(buttonWidth, ySect);
        nextButton.setPosition(buttonWidth / 4,  2.25f * ySect);
        nextButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(nextButton);
    }

    /**
     * Choice of next screen depends on initialTutorial, fixed by which constructor was used.
     */
    @Override
    void initListener()
    {
        nextButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent e, float x, float y)
            {
                if (initialTutorial)
                {
                    gsm.set(new StartMenuState(gsm));
                } else {
                    gsm.set(new TutorialMenuState(gsm));
                }
            }
        });
    }

    /**
     * Handles one tap per frame; a tap either places the pending type, cancels it, or selects a
     * slot from the bar.
     */
    @Override
    public void handleInput()
    {
        if (Gdx.input.justTouched())
        {
            // Screen coordinates have y pointing down, so the touch is unprojected into camera
            // space before being compared with the field and slot rectangles.
            Vector3 touchLocation = new Vector3(new Vector2(
                    Gdx.input.getX(), Gdx.input.getY()), 0);
            camera.unproject(touchLocation);
            // Clamped and shifted copy used for most placements; fire uses the raw touch x
            // instead.
            Vector3 placeLocation = cleanLocation(touchLocation);
            int boxSize = 3;
            // A 6-by-6 box around the touch makes slot selection tolerant of slightly missed taps.
            Rectangle touchBox = new Rectangle(touchLocation.x - boxSize, touchLocation.y - boxSize, boxSize * 2, boxSize * 2);
            boolean skip = false;
            // Tapping the wall strip while a placement is pending cancels it; skip stops the same
            // tap from also selecting a slot further down.
            if (touchLocation.y < TRANSITION && placingDecoy)
            {
                placingDecoy = false;
                placingType = -1;
                skip = true;
            }
            // Builds the pending type at the cleaned location, adds its animation at the same
            // index in animList, and for the limited types increments that type's count so the bar
            // shows one fewer.
            if (placingDecoy)
            {
                int i = 0;
                Sound sound = null;
                if (placingType == TYPE_CATNIP)
                {
                    Decoy newDecoy = new CatnipDecoy((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("catnip"));
                    catnipCount++;
                } else if (placingType == TYPE_LASER)
                {
                    Decoy newDecoy = new LaserDecoy((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("laser"));
                    laserCount++;
                } else if (placingType == TYPE_MOUSE)
                {
                    Decoy newDecoy = new MouseDecoy((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("mouse"));
                    mouseCount++;
                } else if (placingType == TYPE_DOG)
                {
                    // Dogs go into both lists: decoyList for drawing and tank checks, deadlyList
                    // for contact damage.
                    Decoy newDecoy = new DogWeapon((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    deadlyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("dog"));
                    dogCount++;
                } else if (placingType == TYPE_FIRE)
                {
                    // The flame is anchored at the raw touch x on the wall line and reaches up the
                    // full viewport height, so it covers a vertical strip rather than a point.
                    Decoy newDecoy = new FireWeapon((int) touchLocation.x, TRANSITION,
                            FIRE_DISPLAY, camera.viewportHeight);
                    if (isSoundOn)
                    {
                        fireSound.play(0.25f);
                    }
                    decoyList.add(newDecoy);
                    deadlyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("flame"));
                    fireCount++;
                } else if (placingType == TYPE_LANDMINE)
                {
                    Decoy newDecoy = new LandmineWeapon((int) placeLocation.x, (int) placeLocation.y);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("mine"));
                } else if (placingType == TYPE_GRENADE)
                {
                    Decoy newDecoy = new GrenadeWeapon((int) placeLocation.x,
                            (int) placeLocation.y, TRANSITION);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("grenade"));
                } else if (placingType == TYPE_MISSILE)
                {
                    Decoy newDecoy = new MissileWeapon((int) placeLocation.x, TRANSITION);
                    decoyList.add(newDecoy);
                    animList.add(Catpocalypse.animationManager.getAnimation("missile"));
                } else
                {
                    System.out.printf("What kind of decoy is this?\n");
                }
                if (i != 0)
                {
                    sound.play(0.25f);
                }
                // Clearing here makes every placement need a fresh slot selection first.
                placingDecoy = false;
                placingType = -1;
            } else if (!skip) {
                boolean wasDecoySelected = false;
                int count = 0;
                while (!wasDecoySelected && count < selectDecoyRectangle.size)
                {
                    Rectangle testSelected = selectDecoyRectangle.get(count);
                    wasDecoySelected = touchBox.overlaps(testSelected);
                    if (wasDecoySelected)
                    {
                        // A type is only chosen while uses remain; for a laser with laserCount 3,
                        // 3 - 3 is not positive and placingType stays as it was. In weapon mode
                        // slots zero to two give landmine, grenade and missile.
                        switch (count) {
                            case TYPE_CATNIP:
                                if (MAX_CATNIP - catnipCount > 0)
                                {
                                    if (!swapToWeapons)
                                    {
                                        placingType = TYPE_CATNIP;
                                    } else {
                                        placingType = TYPE_LANDMINE;
                                    }
                                }
                                break;
                            case TYPE_LASER:
                                if (MAX_LASER - laserCount > 0)
                                {
                                    if (!swapToWeapons)
                                    {
                                        placingType = TYPE_LASER;
                                    } else {
                                        placingType = TYPE_GRENADE;
                                    }
                                }
                                break;
                            case TYPE_MOUSE:
                                if (MAX_MOUSE - mouseCount > 0)
                                {
                                    if (!swapToWeapons)
                                    {
                                        placingType = TYPE_MOUSE;
                                    } else {
                                        placingType = TYPE_MISSILE;
                                    }
                                }
                                break;
                            case TYPE_DOG:
                                if (MAX_DOG - dogCount > 0)
                                {
                                    placingType = TYPE_DOG;
                                }
                                break;
                            case TYPE_FIRE:
                                if (MAX_FIRE - fireCount > 0)
                                {
                                    placingType = TYPE_FIRE;
                                }
                                break;
                            default:
                                break;
                        }
                        // Set even when no type was chosen; with placingType still -1 the next
                        // field tap reaches the final else branch and places nothing.
                        placingDecoy = true;
                    } else {
                        count++;
                    }
                }
            }
        }
    }

    /**
     * Per-frame order: input, step timer, boss, cat processing and decoy contact, animations,
     * dead-cat removal, step setup, decoy updates, then returning spent uses.
     */
    @Override
    public void update(float dt)
    {
        handleInput();
        long currTime = System.currentTimeMillis();
        // True once more than textTime milliseconds have passed since startTime; with textTime
        // 7500 the step moves on 7.5 seconds after the last change.
        if (currTime - textTime > startTime)
        {
            step++;
            nextInstruction();
            // Restarting the timer here means a textTime set by the new step's case below applies
            // to this step's own duration.
            startTime = currTime;
            stepInitiated = false;
            System.out.printf("Step # %d\n", step);
        }
        if (swapToWeapons)
        {
            theBoss.update(dt);
        }
        processCurrentCats(dt);
        for (Animation animation : animList)
        {
            animation.update(dt);
        }
        int i;
        // Walks backwards so removing a cat does not shift the indexes still to be checked.
        for (i = currentCats.size - 1; i >= 0; i--)
        {
            AssaultCat checkForDead = currentCats.get(i);
            if (checkForDead.isCatDead())
            {
                playDeathMeow(currentCats.removeIndex(i));
                checkForDead.dispose();
            }
        }
        switch (step)
        {
            // Step 1 reveals the weapon slots and moves the instruction text to the top with a
            // fresh label.
            case 1:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    showWeapons = true;
                    textTime = 7500;
                    titleLabel.setText("");
                    resetTutLabel();
                }
                break;
            // Step 3 adds a mellow cat and an elite cat side by side for the dog and flamethrower
            // demonstration.
            case 3:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    textTime = 7500;
                    currentCats.add(new MellowAssaultCat((int)(fullWidth * 0.23f),
                            (int)(fullHeight * 0.61f)));
                    currentCats.add(new EliteAssaultCat((int)(fullWidth * 0.73f),
                            (int)(fullHeight * 0.61f)));
                }
                break;
            case 5:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    showDecoys = true;
                }
            case 6:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    // Waves of three cats enter at one quarter, one half and three quarters of the
                    // width, with 18 seconds per step to deal with them.
                    textTime = 18000;
                    currentCats.add(new MellowAssaultCat((int)(fullWidth * 0.23f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new MellowAssaultCat((int)(fullWidth * 0.48f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new MellowAssaultCat((int)(fullWidth * 0.73f),
                            (int)(fullHeight * 0.66f)));
                }
                break;
            case 7:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    textTime = 18000;
                    currentCats.add(new ScaredyAssaultCat((int)(fullWidth * 0.23f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new ScaredyAssaultCat((int)(fullWidth * 0.48f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new ScaredyAssaultCat((int)(fullWidth * 0.73f),
                            (int)(fullHeight * 0.66f)));
                }
                break;
            case 8:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    showDecoys = true;
                    textTime = 18000;
                    currentCats.add(new ScoutAssaultCat((int)(fullWidth * 0.23f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new ScoutAssaultCat((int)(fullWidth * 0.48f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new ScoutAssaultCat((int)(fullWidth * 0.73f),
                            (int)(fullHeight * 0.66f)));
                }
                break;
            case 9:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    textTime = 22000;
                    currentCats.add(new EliteAssaultCat((int)(fullWidth * 0.23f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new EliteAssaultCat((int)(fullWidth * 0.48f),
                            (int)(fullHeight * 0.66f)));
                    currentCats.add(new EliteAssaultCat((int)(fullWidth * 0.73f),
                            (int)(fullHeight * 0.66f)));
                }
                break;
            // Step 10 swaps the bar to weapons and creates the boss near the screen centre, offset
            // by 43 so its 86-unit sprite is centred.
            case 10:
                if (!stepInitiated)
                {
                    stepInitiated = true;
                    textTime = 7500;
                    loadWeaponData();
                    swapToWeapons = true;
                    theBoss = new FlyingPig("cats/catastropheWalk.png", fullWidth / 2 - 43,
                            (int)(fullHeight * 0.485f) - 43, 0, 0, 6, 0.85f);
                }
                break;
            default:
                break;
        }
        for (Decoy decoy : decoyList)
        {
            decoy.update(dt);
        }
        // Backwards loop so removing a finished Regen keeps the unvisited indexes valid. Two
        // catnips placed leave catnipCount at 2 (shows "0"); 9000 ms after one is destroyed the
        // count drops to 1 and the slot shows "1" again.
        for (i = decoyRegen.size - 1; i >= 0; i--)
        {
            Regen regen = decoyRegen.get(i);
            if (TimeUtils.millis() - regen.getTime() >= DECOY_DELAY)
            {
                String type = regen.getType();
                if (type.equals("catnip"))
                {
                    catnipCount--;
                } else if (type.equals("laser")) {
                    laserCount--;
                } else if (type.equals("mouse")) {
                    mouseCount--;
                } else if (type.equals("dog")) {
                    dogCount--;
                } else if (type.equals("flame")) {
                    fireCount--;
                } else {
                    System.out.printf("WTF MF...!!!!\n");
                }
                decoyRegen.removeIndex(i);
            }
        }
    }

    /**
     * Draw order sets layering: background and wall, placed decoys, cats, the selection bar with
     * highlight, the boss, then attack effects on top, and finally the stage actors (labels and
     * button).
     */
    @Override
    public void render(SpriteBatch spriteBatch)
    {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);
        spriteBatch.draw(wall, 0, 0, fullWidth, TRANSITION);
        //Draw Decoys
        for (int i = 0; i < decoyList.size; i++)
        {
            Decoy decoy = decoyList.get(i);
            if (!decoy.getDecoyType().equals("flame"))
            {
                // Ordinary decoys draw as 43-unit squares from their position; the flame is
                // stretched over its whole affect area so the drawn jet matches where it hurts.
                spriteBatch.draw(animList.get(i).getFrame(),
                        decoy.getPosition().x, decoy.getPosition().y,
                        43.0f, 43.0f);
            } else {
                spriteBatch.draw(animList.get(i).getFrame(),
                        decoy.getAffectBounds().x, decoy.getAffectBounds().y,
                        decoy.getAffectBounds().width, decoy.getAffectBounds().height
                );
            }
        }
        //Draw Cats
        for (AssaultCat cat : currentCats)
        {
            // Cat positions are centres, so the 43-unit sprite is drawn 21 units left and down.
            spriteBatch.draw(cat.getCatTexture(), cat.getPosition().x - 21.0f,
                    cat.getPosition().y - 21.0f, 43.0f, 43.0f);
        }
        String availableDecoys;
        //Draw or update selectable decoys
        for (int decoySpot = 0; decoySpot < decoyText.size; decoySpot++)
        {
            spriteBatch.draw(lightBox, (xGap + 43) * decoySpot +
                    SMALL_EDGE, SMALL_EDGE, 43.0f, 43.0f);
            // Slots zero to two show only after showDecoys is set and three upward only after
            // showWeapons; since weaponLabel has five entries, only slots zero to four can be
            // shown.
            if (decoySpot <= 2 && showDecoys)
            {
                spriteBatch.draw(selectTextureRegion.get(decoySpot),
                        (xGap + 43) * decoySpot + SMALL_EDGE,
                        SMALL_EDGE, 43.0f, 43.0f);
                availableDecoys = getAvailableDecoys(decoySpot);
                weaponLabel[decoySpot].setText(availableDecoys);
            }
            if (decoySpot > 2 && showWeapons)
            {
                spriteBatch.draw(selectTextureRegion.get(decoySpot),
                        (xGap + 43) * decoySpot + SMALL_EDGE,
                        SMALL_EDGE, 43.0f, 43.0f);
                availableDecoys = getAvailableDecoys(decoySpot);
                weaponLabel[decoySpot].setText(availableDecoys);
            }
            // Highlights the slot of the pending type; weapon types 5 to 7 map to slots 0 to 2,
            // and -1 % 5 is -1 in Java, so nothing is highlighted when no type is pending.
            if (placingType % 5 == decoySpot)
            {
                spriteBatch.draw(selectBox, (xGap + 43) * decoySpot +
                        SMALL_EDGE, SMALL_EDGE, 43.0f, 43.0f);
            }
        }
        if (swapToWeapons)
        {
            spriteBatch.draw(theBoss.getPigTexture(), theBoss.getLocation().x,
                    theBoss.getLocation().y, 86.0f, 86.0f);
        }
        //Draw Attacks
        for (DoubleVector vec : ashCloud)
        {
            vec.decrementCount();
            int val = vec.decrementCount();
            if (val > 0)
            {
                vec.updatePosition();
                spriteBatch.draw(ashFrames.get(vec.getCurrFrame()),
                        vec.getPosition().x - 21.0f,
                        vec.getPosition().y - 21.0f,
                        43.0f, 43.0f);
            }
        }
        for (DoubleVector vec : dogFight)
        {
            vec.decrementCount();
            int val = vec.decrementCount();
            if (val > 0)
            {
                vec.updatePosition();
                spriteBatch.draw(fightFrames.get(vec.getCurrFrame()),
                        vec.getPosition().x - 21.0f,
                        vec.getPosition().y - 21.0f,
                        43.0f, 43.0f);
            }
        }
        spriteBatch.end();
        stage.draw();
    }

    /***
     Processes through the current cats to
     determine if the cats should move as normal or stop to approach
     combat with a decoy/weapon.
     @param dt - the amount of delta time that has passed
     since the last cycle of updates.
     ***/
    private void processCurrentCats(float dt)
    {
        // Handles each cat in turn: moves it, applies weapon contact, then either looks for a
        // decoy to chase (state zero) or checks whether it has reached its decoy (state one).
        for (AssaultCat cat : currentCats)
        {
            cat.update(dt);
            checkDeadly(cat);
            if (cat.getCurrentState() == STATE_ZERO)
            {
                // Elite cats ignore decoy attraction and instead stop to wreck any decoy they bump
                // into.
                if (!cat.getCatType().equals("TANK_CAT"))
                {
                    checkDecoys(cat);
                } else {
                    decoyTankCheck((EliteAssaultCat) cat);
                }
            } else if (cat.getCurrentState() == STATE_ONE)
            {
                // A cat heading to a decoy that is already gone is left alone here; otherwise,
                // once it has stopped, it damages the decoy and either settles into state two or,
                // if that hit destroyed the decoy, every cat targeting it is released.
                boolean destroyed = checkIfDecoyWasDestroyed(cat);
                if (!destroyed)
                {
                    boolean stopped = cat.checkStopped();
                    if (stopped)
                    {
                        cat.getDecoy().decrementLife();
                        if (!checkIfDecoyWasDestroyed(cat))
                        {
                            cat.setCurrentState(STATE_TWO);
                        } else {
                            clearDestroyedDecoy(cat.getDecoy());
                        }
                    }
                }
            }
            //Remove any dead decoys
            for (int i = decoyList.size - 1; i >= 0; i--)
            {
                if (decoyList.get(i).isDestroyed())
                {
                    Decoy toRemove = decoyList.removeIndex(i);

                    animList.removeIndex(i);

                    Regen regen = new Regen(toRemove.getDecoyType(), TimeUtils.millis());
                    decoyRegen.add(regen);
                    if (toRemove instanceof DogWeapon)
                    {
                        deadlyList.removeValue(toRemove, false);
                    } else if (toRemove instanceof FireWeapon)
                    {
                        deadlyList.removeValue(toRemove, false);
                    }
                }
            }
        }
        //Clear out the dead cats - events handled above
        for (int i = currentCats.size - 1; i > 0; i--)
        {
            if (currentCats.get(i).isCatDead())
            {
                playDeathMeow(currentCats.get(i));
                currentCats.removeIndex(i).dispose();
            }
        }
    }

    /***
     This method determines if the given cat is within the affectBounds
     of a decoy/weapon.  If it is, then the cat takes the appropriate
     damage, and if it's an ongoing attack (Dog/Flamethrower), the additional
     attack animations are produced.
     @param cat - The AssaultCat being processed
     ***/
    private void checkDeadly(AssaultCat cat)
    {
        // Only the first weapon touching the cat acts each frame, because of the break; the cat
        // takes that weapon's damage and the weapon loses one life, so a dog wears down as it
        // fights.
        for (Decoy deadly : deadlyList)
        {
            boolean result = cat.isCatAffected(deadly.getAffectBounds());
            if (!result)
            {
                continue;
            }
            Weapon weapon = (Weapon) deadly;
            //Weapon Animations/Sounds
            if (weapon.getDecoyType().equals("dog"))
            {
                if (isSoundOn)
                {
                    barkSound.play(0.25f);
                }
                // Dog hits add two fight effects, one on the cat and one at the dog's centre (its
                // position plus 21 on each axis).
                dogFight.add(new DoubleVector(cat.getPosition(), new Vector2(0, 0), 110, 5));
                Vector2 drawWeap = new Vector2(weapon.getPosition().x + 21.0f,
                        weapon.getPosition().y + 21.0f);
                dogFight.add(new DoubleVector(drawWeap, new Vector2(0, 0), 110, 5));
            } else if (weapon.getDecoyType().equals("flame"))
            {
                ashCloud.add(new DoubleVector(cat.getPosition(), new Vector2(0, 0), 110, 6));
            }
            cat.takeDamage(weapon.getDamage());
            deadly.decrementLife();
            break;
        }
    }

    /***
     This method preforms cleanUp if a decoy is
     destroyed before all cats the decoy was tasked
     to divert are caught/obliterated.  This cleans up
     the cats targeting the destroyed decoy and disposes
     of it.
     @param decoy - The decoy being destroyed
     ***/
    private void clearDestroyedDecoy(Decoy decoy)
    {
        // Compares by reference so only cats tied to this exact decoy lose their destination.
        for (int i = 0; i < currentCats.size; i++)
        {
            AssaultCat cat = currentCats.get(i);
            if (cat.getDecoy() == decoy)
            {
                cat.removeDestination();
            }
        }
        decoy.dispose();
    }

    /***
     Plays the sound effect associated to the type of
     cat passed in.
     @param deadCat - The cat that is being sent off
     to the drunk tank.
     ***/
    private void playDeathMeow(AssaultCat deadCat)
    {
        // Type strings select the sound; any type not listed, including a mellow cat, gets the
        // mellow meow. Nothing plays when sound was off at load time.
        if (isSoundOn)
        {
            if (deadCat.getCatType().equals("TANK_CAT"))
            {
                eliteSound.play(0.25f);
            } else if (deadCat.getCatType().equals("FAST_CAT"))
            {
                scoutSound.play(0.25f);
            } else if (deadCat.getCatType().equals("FIGHT_CAT"))
            {
                scardeySound.play(0.25f);
            } else {
                mellowSound.play(0.25f);
            }
        }
    }

    /***
     Checks on to see if the decoy cat's intended
     decoy no longer exists.  If it doesn't, the cat
     should continue moving as normal.
     @param cat - The cat assigned to a decoy
     @return boolean - has the cat's decoy been destroyed?
     ***/
    private boolean checkIfDecoyWasDestroyed(AssaultCat cat)
    {
        // Requires the cat to have a decoy assigned; callers only use it in state one.
        return cat.getDecoy().isDestroyed();
    }

    /***
     Given the index number of a decoy/weapon that can be used,
     retrieve the remaining number of decoys this type has.
     @param type - the index number associated to the decoy type
     @return The remaining number of decoys this type has.
     ***/
    private String getAvailableDecoys(int type)
    {
        // Returns the remaining uses as text; with MAX_MOUSE 5 and mouseCount 2 it returns "3".
        // Types without a case return an empty string, which blanks the label.
        String result = "";
        switch (type)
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
            default:
                break;
        }
        return result;
    }

    /***
     This determines if an elite cat is near any decoy.  If it is within
     the selected decoys stopBounds(), the elite cat stops moving and
     damages the decoy.  The elite cat will stop to destroy any decoy
     regardless of the type of decoy.
     @param tank - the elite cat being considered
     ***/
    private void decoyTankCheck(EliteAssaultCat tank)
    {
        // Checks every decoy, so an elite cat overlapping several stop areas pauses and takes a
        // life from each in the same frame.
        for (Decoy decoy : decoyList)
        {
            if (tank.isCatAffected(decoy.getStopBounds()))
            {
                tank.stopTank(TANK_PAUSE);
                decoy.decrementLife();
            }
        }
    }

    /***
     Determines if a cat is within a decoys location.  If it is, the
     cat will lose interest in it's current path and go after the
     decoy until it gets near enough to the decoy to be diverted.
     @param cat - the cat being considered
     ***/
    private void checkDecoys(AssaultCat cat)
    {
        // Large starting distance so the first matching decoy always becomes the closest; later
        // decoys only replace it when strictly nearer, so ties keep the earlier one.
        int minDist = 1048567;
        Decoy closestDecoy = null;
        for (int i = 0; i < decoyList.size; i++)
        {
            boolean affected = false;
            Decoy decoy = decoyList.get(i);
            // A decoy only attracts cats whose vulnerable type string equals the decoy's type
            // string, such as catnip for mellow cats.
            if (decoy.getDecoyType().equals(cat.getVulnerable()))
            {
                affected = cat.isCatAffected(decoy.getAffectBounds());
            }
            if (affected)
            {
                int currDist = decoy.getDistance(cat.getPosition());
                if (currDist < minDist)
                {
                    minDist = currDist;
                    closestDecoy = decoy;
                }
            }
        }
        if (closestDecoy != null)
        {
            cat.setDecoy(closestDecoy);
            // A cat already inside the stop area skips the approach and immediately holds in state
            // two, taking one life off the decoy.
            if (cat.isCatAffected(closestDecoy.getStopBounds()))
            {
                cat.checkStopped();
                cat.setCurrentState(STATE_TWO);
                cat.getDecoy().decrementLife();
            }
        }
    }

    /**
     * Builds one selection rectangle and one icon per decoy type in DecoyList order, with the icon
     * chosen by that type's current upgrade level.
     */
    private void loadDecoyData()
    {
        DecoyList theList = new DecoyList();
        decoyText = theList.getOrder();
        for (int decoySpot = 0; decoySpot < decoyText.size; decoySpot++)
        {
            Rectangle rectangle = new Rectangle((xGap + 43) * decoySpot +
                    SMALL_EDGE, SMALL_EDGE, 43.0f, 43.0f);
            selectDecoyRectangle.add(rectangle);
            String type = decoyText.get(decoySpot);
            selectTextureRegion.add(theList.getTextureRegion(type, Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)));
        }
    }

    /**
     * Replaces the bar's type names and icons with the weapon set, at the same slot positions as
     * the decoys used.
     */
    private void loadWeaponData()
    {
        WeaponList theList = new WeaponList();
        decoyText.clear();
        decoyText = theList.getOrder();
        selectTextureRegion.clear();
        for (int decoySpot = 0; decoySpot < decoyText.size; decoySpot++)
        {
            Rectangle rectangle = new Rectangle((xGap + 43) * decoySpot +
                    SMALL_EDGE, SMALL_EDGE, 43.0f, 43.0f);
            selectDecoyRectangle.add(rectangle);
            String type = decoyText.get(decoySpot);
            selectTextureRegion.add(theList.getTextureRegion(type, Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)));
        }
    }

    /***
     Given the location reference from a touch event, determine
     an actual usable and realistic location for placing a decoy
     based on the decoy edge and top and bottom area variances.
     @param decoyLocation - The location as defined from the
     touch event
     @return The position to actual place the new decoy
     ***/
    private Vector3 cleanLocation(Vector3 decoyLocation)
    {
        // Clamps x into the screen and y between the wall and 64 below the top. An x inside the
        // screen is shifted left 21 so the 43-unit sprite centres on the tap: x 100 becomes 79,
        // while x below 5 becomes 5. y is not shifted; a tap at y 40 lands at 86.
        float xLoc = decoyLocation.x;
        float yLoc = decoyLocation.y;
        //Check X Boundaries
        if (xLoc > camera.viewportWidth)
        {
            xLoc = camera.viewportWidth - DECOY_EDGE;
        } else if (xLoc < DECOY_EDGE)
        {
            xLoc = DECOY_EDGE;
        } else {
            xLoc -= 21.0f;
        }
        //Check Y Boundaries
        if (yLoc < TRANSITION)
        {
            yLoc = TRANSITION;
        } else if (yLoc > camera.viewportHeight - 64.0f)
        {
            yLoc = camera.viewportHeight - 64.0f;
        }
        return new Vector3(xLoc, yLoc, 0);
    }

    /**
     * Frees every texture, sound and the music, the stage and skin, the boss only if step 10
     * created it, and any cats still on the field. Music is stopped before being freed.
     */
    @Override
    public void dispose()
    {
        backG.dispose();
        wall.dispose();
        selectBox.dispose();
        lightBox.dispose();
        ash.dispose();
        stage.dispose();
        fight.dispose();
        mellowSound.dispose();
        scardeySound.dispose();
        scoutSound.dispose();
        eliteSound.dispose();
        fireSound.dispose();
        barkSound.dispose();
        music.stop();
        music.dispose();
        skin.dispose();
        if (theBoss != null)
        {
            theBoss.dispose();
        }
        for (AssaultCat cat : currentCats)
        {
            cat.dispose();
        }
    }

    /**
     * Fills one text per step in the order update shows them; steps past the last entry keep
     * showing it.
     */
    private void initInstructions()
    {
        instructions = new Array<String>();

        String temp = "The ground attack requires\n";
        temp += "the elimination of the cats\n";
        temp += "that reached the ground in\n";
        temp += "the orbital phase.\n";

        instructions.add(temp);

        temp = "Flamethrowers and dogs are\n";
        temp += "the only weapons while\n";
        temp += "minion cats are attacking.\n";

        instructions.add(temp);

        temp = "Select a weapon by tapping\n";
        temp += "them. Then place by tapping\n";
        temp += "where you want them to be.\n";

        instructions.add(temp);

        temp = "Canines stay where placed and\n";
        temp += "wait for cats to arrive. Both\n";
        temp += "take damage in a fight, so\n";
        temp += "dogs don't often last long,\n";
        temp += "especially against Elite Cats.\n";

        instructions.add(temp);

        temp = "The flamethrower shoots a jet\n";
        temp += "fire that destroys many cats\n";
        temp += "all at once. But the flame\n";
        temp += "is narrow and doesn't reach far\n";
        temp += "until it has been upgraded.\n";

        instructions.add(temp);

        temp = "Decoys can also be used to\n";
        temp += "help you. These will distract\n";
        temp += "and delay cats, but each decoy\n";
        temp += "only works on one type of cat.\n";

        instructions.add(temp);

        temp = "Catnip works on Mellow Cats!\n";
        temp += "It attracts them from a large\n";
        temp += "range, but too many cats\n";
        temp += "reaching it will destroy it.\n";

        instructions.add(temp);

        temp = "Laser Pointers work on Scaredy\n";
        temp += "Cats! The range is less, but\n";
        temp += "you have more to use.\n";

        instructions.add(temp);

        temp = "Rodents work on Scout Cats!\n";
        temp += "These have a limited range, but\n";
        temp += "rodents are plentiful.\n";

        instructions.add(temp);

        temp = "No decoy works on Elite Cats,\n";
        temp += "but they will stop to destroy\n";
        temp += "any decoy they come across.\n";

        instructions.add(temp);

        temp = "Decoys do nothing to the great\n";
        temp += "cat leader, Catastrophe! So if\n";
        temp += "you survive long enough to face\n";
        temp += "him, decoys will be swapped\n";
        temp += "out with powerful weapons.\n";

        instructions.add(temp);

        temp = "The more cats he has with him,\n";
        temp += "the longer the fight takes.\n";
        temp += "None can survive a long battle\n";
        temp += "with Catastrophe!\n\n";
        temp += "Read more about these in the\n";
        temp += "Weapon Tutorials";

        instructions.add(temp);

        temp = "Good Luck!\n";

        instructions.add(temp);
    }
}
