/*
 * Runs the boss-defense round of a zone. A single boss cat walks down a 240x400 world toward a
 * wall strip at the bottom, trailed by support cats, while the player picks weapons from a tray at
 * the bottom and drops them in its path. The constructor loads textures, sounds, labels and
 * support cats in an order where each step relies on the one before it. Each frame, update handles
 * input, boss movement, the position history the support cats follow, weapon hits, heals, delayed
 * dogs, removal of spent weapons and their timed regeneration, and the switch to the next state.
 * render then draws from the same lists, so weaponList and animList must stay index-aligned, with
 * weapon i always drawn using animation i.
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
import com.lanrono.catpocalypse.cats.AssaultCat.CatastropheAssault;
import com.lanrono.catpocalypse.cats.decoys.Decoy;
import com.lanrono.catpocalypse.cats.decoys.DogWeapon;
import com.lanrono.catpocalypse.cats.decoys.FireWeapon;
import com.lanrono.catpocalypse.cats.decoys.GrenadeWeapon;
import com.lanrono.catpocalypse.cats.decoys.LandmineWeapon;
import com.lanrono.catpocalypse.cats.decoys.MissileWeapon;
import com.lanrono.catpocalypse.cats.decoys.Weapon;
import com.lanrono.catpocalypse.cats.decoys.WeaponList;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.storyboards.zone_end.AfricaEnd;
import com.lanrono.catpocalypse.states.storyboards.zone_end.AsiaEnd;
import com.lanrono.catpocalypse.states.storyboards.zone_end.AustraliaEnd;
import com.lanrono.catpocalypse.states.storyboards.zone_end.EuropeEnd;
import com.lanrono.catpocalypse.states.storyboards.zone_end.IndiaEnd;
import com.lanrono.catpocalypse.states.storyboards.zone_end.NorthAmericaEnd;
import com.lanrono.catpocalypse.states.storyboards.zone_end.SouthAmericaEnd;
import com.lanrono.catpocalypse.states.transitions.CatastropheVictoryState;
import com.lanrono.catpocalypse.states.transitions.ZoneCompleteState;
import com.lanrono.catpocalypse.utils.DecoyDelay;
import com.lanrono.catpocalypse.utils.DoubleVector;
import com.lanrono.catpocalypse.utils.FontStorage;
import com.lanrono.catpocalypse.utils.Regen;
import com.lanrono.catpocalypse.utils.SupportLocation;
import com.lanrono.catpocalypse.utils.SupportSacrifice;

import java.util.Random;

public class BossAssaultPlayState extends State {
    /**
     * Number of past boss positions kept in prevLocs. A support cat's lag is used as an index into
     * that buffer, so every lag must stay below this value.
     */
    public static final int MAX_LAG = 9;
    /**
     * The times here are milliseconds compared against TimeUtils.millis(). START_DISPLAY is how
     * long the start banner shows, WEAPON_DELAY is how long a spent weapon takes to come back, and
     * SPEED_UP is the gap between boss speed-ups, shortened by 3 ms per zone (zone 2 gives 62494).
     * The zone is read once, when the state is built.
     */
    private final int START_DISPLAY = 1850, WEAPON_DELAY = 12500, SPEED_UP = 62500 - (Catpocalypse.level.getCurrentZone() * 3), HALF_CENT = 10, SACRIFICE = 7, FIRE_DISPLAY = 20;
    /**
     * Caps per weapon type. A type's count rises on placement and falls only after regeneration,
     * so each cap limits weapons on the field plus weapons still regenerating.
     */
    private final int MAX_LANDMINE = 1, MAX_GRENADE = 2, MAX_MISSILE = 3, MAX_DOG = 2, MAX_FIRE = 2;
    /**
     * These type codes double as tray slot indices. Tray taps and the tray drawing compare slot
     * numbers against them, so they must follow the order from WeaponList.getOrder().
     */
    private final int TYPE_LANDMINE = 0, TYPE_GRENADE = 1, TYPE_MISSILE = 2, TYPE_DOG = 3, TYPE_FIRE = 4;
    private Texture lightBox, selectBox, bg, wall, elite, fast, boom, flash, fight;
    private CatastropheAssault bossCat;
    private Array<String> supportCats;
    private Rectangle ground;
    /**
     * gameOn turns true after the start banner. placingDecoy means a tray slot was tapped and the
     * next tap places. initialDeath makes the failure branch record endTime only once.
     * firstFireHit lets the roar play once per fire placement.
     */
    private boolean gameOn, placingDecoy, youHaveDied, youHaveWon, initialDeath, firstFireHit;
    private Array<Weapon> weaponList;
    private Array<String> weaponText;
    private Array<Regen> weaponRegen;
    /**
     * Dogs pulled off the field after biting the boss wait here, together with their animations,
     * until they are restored.
     */
    private Array<DecoyDelay> delayList;
    private Array<Animation> animList;
    /**
     * Hit markers drawn in render: explosions, shield flashes where a scout blocked, and dog-fight
     * clouds, each driven by a DoubleVector countdown.
     */
    private Array<DoubleVector> hitLocation, shieldHitLoc, fightLoc;
    private Array<SupportLocation> suppLoc;
    /**
     * prevLocs[0] is the newest boss position and prevLocs[MAX_LAG - 1] the oldest. Each support
     * cat reads the slot at its lag, so it trails the boss by that many updates.
     */
    private Vector2[] prevLocs;
    /**
     * Support cats that have left suppLoc and are moving toward a hit point or the boss. Each one
     * is dropped once its count reaches 2.
     */
    private Array<SupportSacrifice> forCatastrophe;
    private Array<TextureRegion> weaponTextureRegion;
    private Array<TextureRegion> explosionFrames, eliteFrames, fastFrames, shieldFrames, fightFrames;
    private Array<Rectangle> selectWeaponRectangle;
    private long startTime, speedTimer;
    /**
     * placingType is -1 when no weapon is selected. xSpots and xGap hold the tray layout computed
     * in the constructor.
     */
    private int placingType, xSpots, xGap;
    private long endTime;
    /**
     * fastCats is the number of blocks left and tankCats the number of heals left. Both fall as
     * support cats are sacrificed. knockBack comes from the upgrade manager.
     */
    private int fastCats, tankCats, landmineCount, grenadeCount, missileCount, dogCount, fireCount, startingLife, fullWidth, fullHeight, knockBack;
    private Stage stage;
    private Label.LabelStyle startEndStyle, tacticalStyle, weaponStyle;
    private Label startEndLabel, lifeLabel, supportLabel;
    private Label[] weaponLabel;
    /**
     * One twelfth of the stage height, used as the unit for placing labels.
     */
    private float ySection;
    private Sound missileSound, barkSound, mineBoom, scoutSound, eliteSound, grenBoom, missStrike, fireSound, lifeHitSound, cataRoar;
    private Music music;
    private boolean isSoundOn;

    public BossAssaultPlayState(GameStateManager gameStateManager) {
        super(gameStateManager);
    }

    /**
     * bossLife is the boss's starting life and is also kept for the failure state. supportCats
     * holds "FAST_CAT" entries, and any other entry counts as a tank cat. Half the list size,
     * using integer division, is passed to the boss as its heal count: 5 cats give 2.
     */
    public BossAssaultPlayState(GameStateManager gameStateManager, int bossLife, Array<String> supportCats) {
        this(gameStateManager);
        // World coordinates are 240 by 400. All sprite positions and hit tests below use these
        // units, while labels use the stage's 1440x2570 viewport.
        camera.setToOrtho(false, 240, 400);
        int healCount = supportCats.size / 2;
        this.supportCats = supportCats;
        startingLife = bossLife;
        setSounds();

        stage = new Stage(new FitViewport(1440, 2570));
        // The stage becomes the input processor. handleInput polls Gdx.input directly, so taps
        // still reach the game.
        Gdx.input.setInputProcessor(stage);
        ySection = stage.getHeight() / 12;
        fullWidth = (int)camera.viewportWidth;
        fullHeight = (int)camera.viewportHeight;

        // The boss starts at the left edge, 43 units below the top, which is half of its 86-unit
        // drawn size.
        bossCat = new CatastropheAssault(0, fullHeight - 43, bossLife, fullWidth, healCount);
        // The bottom 86-unit wall strip. If the boss touches it, the round is lost.
        ground = new Rectangle(0, 0, fullWidth, 86);
        gameOn = false;
        placingDecoy = false;
        youHaveDied = false;
        youHaveWon = false;
        initialDeath = false;
        firstFireHit = false;
        weaponList = new Array<>();
        weaponText = new Array<>();
        weaponRegen = new Array<>();
        delayList = new Array<>();
        animList = new Array<>();
        hitLocation = new Array<>();
        shieldHitLoc = new Array<>();
        fightLoc = new Array<>();
        suppLoc = new Array<>();
        prevLocs = new Vector2[MAX_LAG];
        forCatastrophe = new Array<>();
        weaponTextureRegion = new Array<>();
        selectWeaponRectangle = new Array<>();
        startTime = TimeUtils.millis();
        placingType = -1;
        endTime = 0;
        fastCats = 0;
        tankCats = 0;
        landmineCount = 0;
        grenadeCount = 0;
        missileCount = 0;
        dogCount = 0;
        fireCount = 0;
        knockBack = Catpocalypse.upgradeManager.getKnockBack();
        String currBG = "bgImages/background" + Catpocalypse.level.getCurrentZone() + ".png";
        bg = new Texture(currBG);
        lightBox = new Texture("decoys/showBox.png");
        selectBox = new Texture("decoys/box.png");
        wall = new Texture("bgImages/background-wall.png");
        // Tray layout: a 7-unit margin on each side leaves 226 units, which fits 226 / 43 = 5
        // slots. The leftover 226 - 215 = 11 is split over 5 slots, giving a gap of 2 with integer
        // division.
        int useWidth = fullWidth - 14;
        xSpots = useWidth / 43;
        xGap = (useWidth - (xSpots * 43)) / xSpots;
        // Order matters here. The history needs bossCat, the tray needs xGap, labels need stage
        // and ySection, and support cats read prevLocs when they are placed.
        initPrevLocations();
        loadWeaponData();
        setupLabels();
        setAnimeFrames();
        loadSupportCats(supportCats);
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/bossMusic.mp3"));
        playMusic();
    }

    /**
     * isSoundOn is read only once, so changing the sound setting mid-round has no effect until the
     * next round.
     */
    private void setSounds() {
        missileSound = Gdx.audio.newSound(Gdx.files.internal("sounds/launch.mp3"));
        barkSound = Gdx.audio.newSound(Gdx.files.internal("sounds/dogBark.mp3"));
        mineBoom = Gdx.audio.newSound(Gdx.files.internal("sounds/landmine.mp3"));
        scoutSound = Gdx.audio.newSound(Gdx.files.internal("sounds/scoutCatMeow.mp3"));
        eliteSound = Gdx.audio.newSound(Gdx.files.internal("sounds/eliteCatMeow.mp3"));
        grenBoom = Gdx.audio.newSound(Gdx.files.internal("sounds/grenade.mp3"));
        missStrike = Gdx.audio.newSound(Gdx.files.internal("sounds/strike.mp3"));
        fireSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flamethrower.mp3"));
        lifeHitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lifeHit.mp3"));
        cataRoar = Gdx.audio.newSound(Gdx.files.internal("sounds/roar.mp3"));
        isSoundOn = Catpocalypse.settings.isSoundOn();
    }

    /**
     * The music loops at a fixed low volume and is started only when the music setting is on.
     */
    private void playMusic() {
        music.setLooping(true);
        music.setVolume(0.223F);
        if (Catpocalypse.settings.isMusicOn()) {
            music.play();
        }
    }

    /**
     * Every slot starts with the same Vector2 instance. updatePrevLocations only moves references
     * and stores new vectors at slot 0; it never writes into this one.
     */
    private void initPrevLocations() {
        Vector2 loc = new Vector2(bossCat.getPosition().x, bossCat.getPosition().y);
        for (int i = 0; i < MAX_LAG; i++) {
            prevLocs[i] = loc;
        }
    }

    /**
     * For each weapon name, in WeaponList order, this builds a tray hit rectangle and an icon at
     * that weapon's current upgrade level. Slot i sits at x = (xGap + 43) * i + 8, so with xGap 2,
     * slot 3 is at 143. render repeats the same formula.
     */
    private void loadWeaponData() {
        WeaponList theList = new WeaponList();
        weaponText = theList.getOrder();
        for (int decoySpot = 0; decoySpot < weaponText.size; decoySpot++) {
            Rectangle rectangle = new Rectangle((xGap + 43) * decoySpot + 8, 4, 43, 43);
            selectWeaponRectangle.add(rectangle);
            String type =weaponText.get(decoySpot);
            weaponTextureRegion.add(theList.getTextureRegion(type, Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type)));
        }
    }

    /**
     * Each sheet is cut into five equal frames side by side. The frame width is taken from the
     * explosion sheet and used for all five sheets, so all of them must share that width.
     */
    private void setAnimeFrames() {
        boom = new Texture("actions/explosion.png");
        flash = new Texture("actions/shieldExplosion.png");
        fight = new Texture("actions/catFight.png");
        elite = new Texture("cats/eliteWalk.png");
        fast = new Texture("cats/scoutWalk.png");
        TextureRegion boomRegion = new TextureRegion(boom);
        TextureRegion flashRegion = new TextureRegion(flash);
        TextureRegion fightRegion = new TextureRegion(fight);
        TextureRegion eliteRegion = new TextureRegion(elite);
        TextureRegion fastRegion = new TextureRegion(fast);
        explosionFrames = new Array<>();
        shieldFrames = new Array<>();
        fightFrames = new Array<>();
        eliteFrames = new Array<>();
        fastFrames = new Array<>();
        int frameWidth = boomRegion.getRegionWidth() / 5;
        for (int i = 0; i < 5; i++) {
            explosionFrames.add(new TextureRegion(boomRegion, i * frameWidth, 0, frameWidth, boomRegion.getRegionHeight()));
            shieldFrames.add(new TextureRegion(flashRegion, i * frameWidth, 0, frameWidth, flashRegion.getRegionHeight()));
            fightFrames.add(new TextureRegion(fightRegion, i * frameWidth, 0, frameWidth, fightRegion.getRegionHeight()));
            eliteFrames.add(new TextureRegion(eliteRegion, i * frameWidth, 0, frameWidth, eliteRegion.getRegionHeight()));
            fastFrames.add(new TextureRegion(fastRegion, i * frameWidth, 0, frameWidth, fastRegion.getRegionHeight()));
        }
    }

    /**
     * Each cat gets a random offset from the boss, with x in [-43, 43) and y in (39, 53]. Its
     * frame starts at its type's running count, so the first scout gets 1 and the second gets 2.
     * The cat is then placed at the boss position for its lag.
     */
    private void loadSupportCats(Array<String> cats) {
        Random rand = new Random();
        float x, y;
        for (String cat : cats) {
            SupportLocation toAdd = new SupportLocation();
            x = 43 * (2 * rand.nextFloat() - 1);
            y = 53 - rand.nextFloat() * 14;
            toAdd.setOffset( new Vector2(x, y));
            if (cat.equals("FAST_CAT")) {
                fastCats++;
                toAdd.setType("FAST_CAT");
                toAdd.setFrame(fastCats);
            } else {
                tankCats++;
                toAdd.setType("TANK_CAT");
                toAdd.setFrame(tankCats);
            }
            toAdd.updateLocation(prevLocs[toAdd.getLag()]);
            suppLoc.add(toAdd);
        }
    }

    /**
     * All label positions are in stage units. The start/end banner sits centered at half height.
     * Life and support counts share a row 10.4 sections below the top, one in each half of the
     * width.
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
        lifeLabel = new Label("", tacticalStyle);
        lifeLabel.setSize(stage.getWidth() / 2, ySection);
        lifeLabel.setPosition(0, stage.getHeight() - (int)(ySection * 10.4));
        lifeLabel.setAlignment(Align.center);
        stage.addActor(lifeLabel);
        supportLabel = new Label("", tacticalStyle);
        supportLabel.setSize(stage.getWidth() / 2, ySection);
        supportLabel.setPosition(stage.getWidth() / 2, stage.getHeight() - (int)(ySection * 10.4));
        supportLabel.setAlignment(Align.center);
        stage.addActor(supportLabel);

        weaponStyle = new Label.LabelStyle();
        weaponStyle.font = FontStorage.ySubMagenta;
        weaponLabel = new Label[5]; //hard coded
        // Weapon labels are spaced at 93% of a fifth of the stage width. Label i sits at x = 0.9 *
        // spacing + i * spacing, about 1 1/7 sections above the bottom.
        float xLocation = (float) ((stage.getWidth() / 5) * .93);
        for (int i = 0; i < weaponLabel.length; i++) {
            weaponLabel[i] = new Label("", weaponStyle);
            weaponLabel[i].setSize(21, 21);
            weaponLabel[i].setPosition((float) (xLocation * .9) + (i * xLocation), ySection + (ySection / 7));
            weaponLabel[i].setAlignment(Align.right);
            stage.addActor(weaponLabel[i]);
        }
    }

    /**
     * Called from update only while the round is running and not won. A tap either places the
     * selected weapon or selects a tray slot. Tapping the wall strip while placing cancels the
     * selection, and skip stops that same tap from selecting a slot.
     */
    @Override
    public void handleInput() {
        if(Gdx.input.justTouched()) {
            Vector3 touchLocation = new Vector3(new Vector2(Gdx.input.getX(), Gdx.input.getY()), 0);
            camera.unproject(touchLocation);
            // placeLocation is the clamped spot used by most weapons. Fire uses the raw touch x
            // instead.
            Vector3 placeLocation = cleanLocation(touchLocation);
            int boxSize = 3;
            // A 6x6 box around the touch, tested against the tray rectangles.
            Rectangle touchBox = new Rectangle(touchLocation.x - boxSize, touchLocation.y - boxSize, boxSize * 2, boxSize * 2);
            boolean skip = false;
            if (touchLocation.y < 86 && placingDecoy) {
                placingDecoy = false;
                placingType = -1;
                skip = true;
            }
            // Each placement adds the weapon and its animation as a pair, which keeps the two
            // lists index-aligned.
            if (placingDecoy) {
                if (placingType == TYPE_LANDMINE) {
                    Weapon newWeapon = new LandmineWeapon((int)placeLocation.x, (int)placeLocation.y);
                    weaponList.add(newWeapon);
                    animList.add(Catpocalypse.animationManager.getAnimation("mine"));
                    landmineCount++;
                } else if (placingType == TYPE_GRENADE) {
                    Weapon newWeapon = new GrenadeWeapon((int)placeLocation.x, (int)placeLocation.y, 86);
                    weaponList.add(newWeapon);
                    animList.add(Catpocalypse.animationManager.getAnimation("grenade"));
                    grenadeCount++;
                } else if (placingType == TYPE_MISSILE) {
                    if (isSoundOn) missileSound.play(0.223F);
                    // The missile launches from the top of the wall at the clamped x; the tapped y
                    // is not used.
                    Weapon newWeapon = new MissileWeapon((int) placeLocation.x, 86);
                    weaponList.add(newWeapon);
                    animList.add(Catpocalypse.animationManager.getAnimation("missile"));
                    missileCount++;
                } else if (placingType == TYPE_DOG) {
                    Weapon newWeapon = new DogWeapon((int) placeLocation.x, (int) placeLocation.y);
                    dogCount++;
                    weaponList.add(newWeapon);
                    animList.add(Catpocalypse.animationManager.getAnimation("dog"));
                } else if (placingType == TYPE_FIRE) {
                    if (isSoundOn) fireSound.play(0.223F);
                    firstFireHit = true;
                    // The flame starts at the top of the wall under the touch and is given the
                    // viewport height, which it uses for its reach.
                    Weapon newWeapon = new FireWeapon((int) touchLocation.x, 86, FIRE_DISPLAY, camera.viewportHeight);
                    weaponList.add(newWeapon);
                    animList.add(Catpocalypse.animationManager.getAnimation("flame"));
                    fireCount++;
                } else {
                    System.out.printf("What kind of decoy is this?\n");
                }
                // Whatever was placed, the selection is cleared, so each selection places at most
                // one weapon.
                placingDecoy = false;
                placingType = -1;
            } else if (skip == false) {
                boolean wasDecoySelected = false;
                int count = 0;
                while (wasDecoySelected == false && count < selectWeaponRectangle.size) {
                    Rectangle testSelected = selectWeaponRectangle.get(count);
                    wasDecoySelected = touchBox.overlaps(testSelected);
                    if (wasDecoySelected) {
                        switch (count) {
                            case TYPE_LANDMINE:
                                if (MAX_LANDMINE - landmineCount > 0) placingType = TYPE_LANDMINE;
                                break;
                            case TYPE_GRENADE:
                                if (MAX_GRENADE - grenadeCount > 0) placingType = TYPE_GRENADE;
                                break;
                            case TYPE_MISSILE:
                                if (MAX_MISSILE - missileCount > 0) placingType = TYPE_MISSILE;
                                break;
                            case TYPE_DOG:
                                if (MAX_DOG - dogCount > 0) placingType = TYPE_DOG;
                                break;
                            case TYPE_FIRE:
                                if (MAX_FIRE - fireCount > 0) placingType = TYPE_FIRE;
                                break;
                        }
                        placingDecoy = true;
                    } else {
                        ++count;
                    }
                }
            }
        }
    }

    /**
     * Three phases: running (input, movement, trailing, animations and timed speed-ups), won
     * (victory banner) and pre-start (animation only). The ground, escape, hit, heal, delay and
     * regeneration steps after them run in every phase until the boss reaches the ground.
     */
    @Override
    public void update(float dt) {
        if(!youHaveDied) {
            if (gameOn && !youHaveWon) {
                handleInput();
                bossCat.update(dt);
                // The history shifts before support cats move, so a cat with lag 0 follows this
                // frame's boss position.
                updatePrevLocations();
                updateSupportPosition();
                // Support animation frames and sacrifice movement advance only when the boss
                // animation changes frame, which ties their pace to the boss.
                if (bossCat.didFrameUpdate()) {
                    updateSupportAnim();
                    updateSacrifices();
                }
                for (Animation anime : animList) {
                    anime.update(dt);
                }
                startEndLabel.setText("");
                // speedTimer is first set when gameOn turns true, so the first speed-up comes
                // SPEED_UP ms after the start banner ends.
                if (TimeUtils.millis() - speedTimer >= SPEED_UP) {
                    speedTimer = TimeUtils.millis();
                    bossCat.stepItUp();
                }
            } else if (youHaveWon) {
                String endString = "Victory in " + Catpocalypse.level.getZoneName() + "!\n";
                startEndLabel.setText(endString);
            } else {
                bossCat.updateAnimation(dt);
                if(bossCat.didFrameUpdate()) {
                    updateSupportAnim();
                }
                String startString = "Catastrophe defense\n in " + Catpocalypse.level.getZoneName() + "\n\nSTART!";
                startEndLabel.setText(startString);
            }
            // Once set, the next update takes the failure branch.
            if (bossCat.isCatAffected(ground)) {
                youHaveDied = true;
            }
            // endTime is recorded on the first escape frame. 3700 ms later, zones 1 to 7 go to
            // their own end storyboard and any other zone goes to ZoneCompleteState.
            if (bossCat.isTimeToEscape()) {
                if (youHaveWon == false) {
                    endTime = TimeUtils.millis();
                    youHaveWon = true;
                }
                if (TimeUtils.millis() >= endTime + 3700L) {
                    int currZone = Catpocalypse.level.getCurrentZone();
                    switch (currZone) {
                        case 1:
                            gsm.set(new AfricaEnd(gsm));
                            break;
                        case 2:
                            gsm.set(new IndiaEnd(gsm));
                            break;
                        case 3:
                            gsm.set(new AsiaEnd(gsm));
                            break;
                        case 4:
                            gsm.set(new SouthAmericaEnd(gsm));
                            break;
                        case 5:
                            gsm.set(new AustraliaEnd(gsm));
                            break;
                        case 6:
                            gsm.set(new EuropeEnd(gsm));
                            break;
                        case 7:
                            gsm.set(new NorthAmericaEnd(gsm));
                            break;
                        default:
                            gsm.set(new ZoneCompleteState(gsm));
                            break;
                    }
                }
            }
            // The loop runs backwards because a dog hit removes index i from weaponList and
            // animList during the loop.
            for (int i = weaponList.size - 1; i >= 0; i--) {
                Weapon weapon = weaponList.get(i);
                weapon.update(dt);
                boolean bossHit = bossCat.isCatAffected(weapon.getAffectBounds());
                if (bossHit) {
                    String type = weapon.getDecoyType();
                    // The hit marker is placed at the contact point from getMinLocation, with 110
                    // and 5 passed to the DoubleVector.
                    Vector2 loc = getMinLocation(weapon);
                    DoubleVector hit = new DoubleVector(loc, new Vector2(0, 0), 110, 5);
                    // A missile knocks the boss back, damages it and slows it, then is used up on
                    // impact.
                    if (type.equals("missile")) {
                        if (isSoundOn) missStrike.play(0.233F);
                        bossCat.knockBack(knockBack);
                        bossCat.reduceLife(weapon.getDamage());
                        bossCat.slowBossDown(weapon.getSlow());
                        weapon.setDestroyed();
                        hitLocation.add(hit);
                    } else if (type.equals("flame")) {
                        if (isSoundOn && firstFireHit) {
                            cataRoar.play(0.233F);
                            firstFireHit = false;
                        }
                        bossCat.reduceLife(weapon.getDamage());
                    } else if (type.equals("dog")) {
                        if (isSoundOn) barkSound.play(0.233F);
                        bossCat.reduceLife(weapon.getDamage());
                        weapon.decrementLife();
                        fightLoc.add(hit);
                        if (weapon.isDestroyed() == false) {
                            // the dog sits out for a short delay before returning to the field
                            delayList.add(new DecoyDelay(weaponList.removeIndex(i), animList.removeIndex(i),
                                    System.currentTimeMillis(), 444));
                        }
                    } else { //Normal hit no delay up.
                        // For mines and grenades, a remaining scout absorbs the hit: the boss
                        // takes no damage or slow, one block is used up, and the scout runs to the
                        // hit point. Either way the weapon is spent.
                        if (fastCats == 0) {
                            hitLocation.add(hit);
                            if (type.equals("mine")) {
                                if (isSoundOn) mineBoom.play(0.233F);
                                bossCat.slowBossDown(weapon.getSlow());
                                bossCat.reduceLife(weapon.getDamage());
                            } else if (type.equals("grenade")) {
                                if (isSoundOn)grenBoom.play(0.233F);
                                bossCat.reduceLife(weapon.getDamage());
                            }
                        } else { // a scout cat blocks the hit
                            fastCats--;
                            fastCatBlock(hit, type);
                        }
                        weapon.setDestroyed();
                    }
                }
            }
            // When the boss is in state 3 and asks for a heal, a tank cat is sacrificed if one is
            // left. Otherwise the boss is told its heals have run out.
            if (bossCat.getCurrentState() == 3 && bossCat.isItTimeToHealBoss()) {
                if (tankCats > 0) {
                    sacrificeElite();
                } else {
                    bossCat.outOfHeals();
                }
            }
            // A restored dog is appended to the end of both lists together, which keeps them
            // aligned. Dogs still waiting keep updating so render shows them moving.
            for (int i = delayList.size - 1; i >= 0; i--) { // restore delayed dogs
                DecoyDelay dd = delayList.get(i);
                if (dd.timeToRestore()) {
                    weaponList.add(dd.getWeapon());
                    animList.add(dd.getAnimation());
                    delayList.removeIndex(i);
                } else {
                    dd.updateDog(dt);
                }
            }
            // Destroyed weapons leave both lists at the same index and start a regeneration timer
            // keyed by their type string.
            for (int i = weaponList.size - 1; i >= 0; i--) {
                Weapon toRemove = weaponList.get(i);
                if (toRemove.isDestroyed()) {
                    Regen regen = new Regen(toRemove.getDecoyType(), TimeUtils.millis());
                    weaponRegen.add(regen);
                    weaponList.removeIndex(i);
                    animList.removeIndex(i);
                }
            }
            // WEAPON_DELAY ms after a weapon is spent, its type's count drops by one and frees a
            // slot. Two grenades spent at t and t + 1000 free their slots at t + 12500 and t +
            // 13500.
            for (int i = weaponRegen.size - 1; i >= 0; i--) { //update regeneration
                Regen regen = weaponRegen.get(i);
                if (TimeUtils.millis() - regen.getTime() >= WEAPON_DELAY) {
                    String type = regen.getType();
                    if (type.equals("mine")) {
                        landmineCount--;
                    } else if (type.equals("grenade")) {
                        grenadeCount--;
                    } else if (type.equals("missile")) {
                        missileCount--;
                    } else if (type.equals("dog")) {
                        dogCount--;
                    } else if (type.equals("flame")) {
                        fireCount--;
                    } else {
                        System.out.printf("WTF MF...!!!!\n");
                    }
                    weaponRegen.removeIndex(i);
                }
            }

        } else {
            // The failure text and endTime are set only on the first dead frame. 3700 ms later the
            // game moves to CatastropheVictoryState with the boss's starting life and the original
            // support list.
            if (initialDeath == false) {
                initialDeath = true;
                endTime = TimeUtils.millis();
                String endString = "Failure in " + Catpocalypse.level.getZoneName() + "!\n";
                startEndLabel.setText(endString);
            }
            if (TimeUtils.millis() >= endTime + 3700L) {
                gsm.set(new CatastropheVictoryState(gsm, startingLife, supportCats));
            }
        }
        // This runs in every branch. After 1850 ms the round starts and the speed-up timer begins.
        if (gameOn == false && TimeUtils.millis() - startTime > START_DISPLAY) {
            gameOn = true;
            speedTimer = TimeUtils.millis();
        }
        // Both labels refresh every frame, even after the boss wins or reaches the ground.
        String lifeString = "Life\n" + bossCat.getLife();
        lifeLabel.setText(lifeString);
        String blockNhealz = "Blocks: " + fastCats + "\nHeals: " + tankCats;
        supportLabel.setText(blockNhealz);
    }

    /**
     * Draws world sprites with the camera and then stage labels on top. The background starts at y
     * 82 and the wall drawn after it covers the 4-unit overlap.
     */
    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);//sends camera info to the sprite batch
        spriteBatch.begin();
        spriteBatch.draw(bg, 0, 82, fullWidth, fullHeight);
        spriteBatch.draw(wall, 0, 0, fullWidth, 86);
        // When boxOn is true, bounds rectangles are drawn over the boss and each weapon.
        boolean boxOn = false;
        // The boss is drawn 86x86, centered on its position.
        spriteBatch.draw(bossCat.getCatTexture(), bossCat.getPosition().x - 43, bossCat.getPosition().y - 43, 43 * 2, 43 * 2);
        if (boxOn) {
            Rectangle bounds = bossCat.getBounds();
            spriteBatch.draw(selectBox, bounds.x, bounds.y, bounds.width, bounds.height);
        }
        for (SupportLocation sl : suppLoc) {
            if (sl.getType().equals("FAST_CAT")) {
                spriteBatch.draw(fastFrames.get(sl.getFrame()), sl.getLocation().x, sl.getLocation().y, 14, 14);
            } else {
                spriteBatch.draw(eliteFrames.get(sl.getFrame()), sl.getLocation().x, sl.getLocation().y, 14, 14);
            }
        }
        for (SupportSacrifice fc :forCatastrophe) {
            if (fc.getType().equals("FAST_CAT")) {
                spriteBatch.draw(fastFrames.get(fc.getFrame()), fc.getLocation().x, fc.getLocation().y, 14, 14);
            } else {
                spriteBatch.draw(eliteFrames.get(fc.getFrame()), fc.getLocation().x, fc.getLocation().y, 14, 14);
            }
        }

        // Weapon i is drawn with animList frame i. A grenade grows by its perspective adjustment
        // around its position: an adjustment of 10 draws 53x53 shifted 5 down and left. A mine is
        // drawn 21x21, offset by 11 and 10. A flame is stretched over its whole affect bounds.
        for (int i = 0; i < weaponList.size; i++) {
            Decoy decoy = weaponList.get(i);
            String type = decoy.getDecoyType();
            if (type.equals("grenade")) {
                GrenadeWeapon grenadeWeapon = (GrenadeWeapon) decoy;
                int adjustment = grenadeWeapon.getPerspectiveAdjustment();
                int half = adjustment / 2;
                spriteBatch.draw(animList.get(i).getFrame(), decoy.getPosition().x - half, decoy.getPosition().y - half, adjustment + 43, adjustment + 43);
            } else if (type.equals("mine")) {
                int shift = 10;
                double magicXSpacing = 1.1;
                spriteBatch.draw(animList.get(i).getFrame(), (int) (shift * magicXSpacing) + decoy.getPosition().x, shift + decoy.getPosition().y, 21, 21);
            }else if(!type.equals("flame")) {
                spriteBatch.draw(animList.get(i).getFrame(), decoy.getPosition().x, decoy.getPosition().y, 43, 43);
            } else {
                spriteBatch.draw(animList.get(i).getFrame(), decoy.getAffectBounds().x, decoy.getAffectBounds().y, decoy.getAffectBounds().width, decoy.getAffectBounds().height);
            }
            if (boxOn) {
                Rectangle bounds = decoy.getAffectBounds();
                spriteBatch.draw(selectBox, bounds.x, bounds.y, bounds.width, bounds.height);
            }
        }
        for (DecoyDelay dd : delayList) {
            spriteBatch.draw(dd.getDogFrame(), dd.getDogPositon().x, dd.getDogPositon().y, dd.getDogBounds().width, dd.getDogBounds().height);
        }
        // decrementCount is called twice per frame, and a marker is moved and drawn only while the
        // second call returns a positive value.
        for (DoubleVector vec : hitLocation) {
            vec.decrementCount();
            int val = vec.decrementCount();
            if (val > 0) {
                vec.updatePosition();
                spriteBatch.draw(explosionFrames.get(vec.getCurrFrame()), vec.getPosition().x - 10, vec.getPosition().y - 10, 21, 21);
            }
        }
        for (DoubleVector vec : shieldHitLoc) {
            vec.decrementCount();
            int val = vec.decrementCount();
            if (val > 0) {
                vec.updatePosition();
                spriteBatch.draw(shieldFrames.get(vec.getCurrFrame()), vec.getPosition().x - 10, vec.getPosition().y - 10, 21, 21);
            }
        }
        for (DoubleVector vec : fightLoc) {
            vec.decrementCount();
            int val = vec.decrementCount();
            if (val > 0) {
                vec.updatePosition();
                spriteBatch.draw(fightFrames.get(vec.getCurrFrame()), vec.getPosition().x - 10, vec.getPosition().y - 10, 21, 21);
            }
        }
        // Draws each tray slot, its icon and, for the selected slot, a highlight box. The
        // remaining count is written into that slot's label before stage.draw shows it.
        for (int decoySpot = 0; decoySpot < weaponText.size; decoySpot++) {
            spriteBatch.draw(lightBox, (xGap + 43) * decoySpot + 8, 4, 43, 43);
            spriteBatch.draw(weaponTextureRegion.get(decoySpot), (xGap + 43) * decoySpot + 8, 4, 43, 43);
            if (placingType == decoySpot) { //check when placing decoy
                spriteBatch.draw(selectBox, (xGap + 43) * decoySpot + 8, 4, 43, 43);
            }
            String availableDecoys = getAvailableDecoys(decoySpot);
            weaponLabel[decoySpot].setText(availableDecoys);
        }
        spriteBatch.end();
        stage.draw();
    }

    /**
     * Returns the cap minus the in-use count as text, so one grenade in use gives "1". An unknown
     * slot index gives an empty string.
     */
    private String getAvailableDecoys(int type) {
        String result = "";
        switch (type) {
            case TYPE_LANDMINE:
                result += MAX_LANDMINE - landmineCount;
                break;
            case TYPE_GRENADE:
                result += MAX_GRENADE - grenadeCount;
                break;
            case TYPE_MISSILE:
                result += MAX_MISSILE - missileCount;
                break;
            case TYPE_DOG:
                result += MAX_DOG - dogCount;
                break;
            case TYPE_FIRE:
                result += MAX_FIRE - fireCount;
                break;
        }
        return result;
    }

    /**
     * The x beyond the right edge becomes 235 and an x below 5 becomes 5. Otherwise x moves 21
     * left so a 43-wide sprite centers on the touch: a touch at 100 gives 79. The y is clamped to
     * 86 through 336.
     */
    private Vector3 cleanLocation(Vector3 decoyLocation) {
        float xLoc = decoyLocation.x;
        float yLoc = decoyLocation.y;
        if (xLoc > camera.viewportWidth) {
            xLoc = camera.viewportWidth - 5;
        } else if (xLoc < 5) {
            xLoc = 5;
        } else {
            xLoc -= 21;
        }
        if (yLoc < 86) {
            yLoc = 86;
        } else if (yLoc > camera.viewportHeight - 64) {
            yLoc = camera.viewportHeight - 64;
        }
        return new Vector3(xLoc, yLoc, 0);
    }

    /**
     * The weapon's center is its position plus 21 on each axis. If that center is inside the boss
     * bounds it is used as is; a flame uses the boss position. Otherwise the nearest of eight
     * points around the center that lies inside the boss is chosen.
     */
    private Vector2 getMinLocation(Weapon weapon) {
        Vector2 result = null;
        Vector2 weapCent = new Vector2(weapon.getPosition().x + 21, weapon.getPosition().y + 21);
        if (bossCat.getBounds().contains(weapCent)) { //if in the middle return the center
            result = weapCent;
        } else if (weapon.getDecoyType().equals("flame")) {//if flame
            result = bossCat.getPosition();
        } else { //else use the closest test point inside the boss
            double minDist = Double.MAX_VALUE;
            Array<Vector2> testPoints = getTestLocations(weapCent);
            for (Vector2 vec : testPoints) {
                if (bossCat.getBounds().contains(vec)) {
                    if (getDistance(weapCent, vec) < minDist) {
                        minDist = getDistance(weapCent, vec);
                        result = vec;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Advances the animation frame of each support cat still following the boss.
     */
    private void updateSupportAnim() {
        for(SupportLocation sl : suppLoc) {
            sl.incrementFrame();
        }
    }

    /**
     * Each support cat takes the boss position recorded at its own lag.
     */
    private void updateSupportPosition() {
        for(SupportLocation sl : suppLoc) {
            sl.updateLocation(prevLocs[sl.getLag()]);
        }
    }

    /**
     * Moves each sacrifice one step. When its count reaches 2, a marker appears: a shield flash,
     * plus the blocked weapon's sound, for a scout, or an explosion for a tank. The loop runs
     * backwards because finished entries are removed.
     */
    private void updateSacrifices() {
        for(int i=forCatastrophe.size-1; i>=0; i--) {
            SupportSacrifice fc = forCatastrophe.get(i);
            fc.updateLoction();
            if(fc.getCurrCount() == 2) {
                if(fc.getType().equals("FAST_CAT")) {
                    shieldHitLoc.add(fc.getHitLocation());
                    String type = fc.getWeaponType();
                    if(type.equals("mine")) {
                        if (isSoundOn) mineBoom.play(0.233F);
                    } else if (type.equals("grenade")) {
                        if (isSoundOn) grenBoom.play(0.233F);
                    }
                } else {
                    hitLocation.add(fc.getHitLocation());
                }
                forCatastrophe.removeIndex(i);
            }
        }
    }

    /**
     * Shifts references one slot toward the end, dropping the oldest, and stores a copy of the
     * current position at slot 0. After the shift, prevLocs[k] holds the position from k updates
     * ago.
     */
    private void updatePrevLocations() {
        Vector2 currBossPos = new Vector2(bossCat.getPosition().x, bossCat.getPosition().y);
        for(int i=MAX_LAG - 1; i >0 ; i--) {
            prevLocs[i] = prevLocs[i-1];
        }
        prevLocs[0] = currBossPos;
    }

    /**
     * The boss is healed right away. The tank cat then runs to where the boss was at that moment,
     * with a marker count of 55.
     */
    private void sacrificeElite() {
        Vector2 dest = new Vector2(bossCat.getPosition().x, bossCat.getPosition().y);
        DoubleVector hit = new DoubleVector(dest, new Vector2(0, 0), 55, 5);
        SupportSacrifice theEnd = getSacrifice("TANK_CAT", hit);
        theEnd.setEndLocation(dest);
        forCatastrophe.add(theEnd);
        bossCat.healTheBoss();
        tankCats--;
        if (isSoundOn) eliteSound.play(0.233F);
    }

    /**
     * The scout runs to the blocked hit point. The weapon type is stored so the matching sound
     * plays when it arrives.
     */
    private void fastCatBlock(DoubleVector hit, String weaponType) {
        SupportSacrifice theEnd = getSacrifice("FAST_CAT", hit);
        Vector2 dest = new Vector2(hit.getPosition().x,   hit.getPosition().y);
        theEnd.setEndLocation(dest);
        theEnd.setWeaponType(weaponType);
        forCatastrophe.add(theEnd);
        if (isSoundOn) scoutSound.play(0.233F);
    }

    /**
     * Takes the first support cat of the requested type out of suppLoc, so it stops following the
     * boss, and starts its run from its current location. Callers ask only while that type's
     * counter is above zero.
     */
    private SupportSacrifice getSacrifice(String type, DoubleVector hit) {
        int count = 0;
        String findType = suppLoc.get(count).getType();
        while(!findType.equals(type) && count < suppLoc.size) {
            count++;
            findType = suppLoc.get(count).getType();
        }
        SupportSacrifice toSacrifice =  new SupportSacrifice(type, suppLoc.get(count).getLocation(), SACRIFICE, hit);
        suppLoc.removeIndex(count);
        return toSacrifice;
    }
    /**
     * Eight points 21 units from the center, forming a 3x3 grid without its middle.
     */
    private Array<Vector2> getTestLocations(Vector2 cent) {
        Array<Vector2> result = new Array<>();
        result.add(new Vector2(cent.x - 21, cent.y + 21));
        result.add(new Vector2(cent.x, cent.y + 21));
        result.add(new Vector2(cent.x + 21, cent.y + 21));
        result.add(new Vector2(cent.x - 21, cent.y));
        result.add(new Vector2(cent.x + 21, cent.y));
        result.add(new Vector2(cent.x - 21, cent.y - 21));
        result.add(new Vector2(cent.x, cent.y - 21));
        result.add(new Vector2(cent.x + 21, cent.y - 21));
        return result;
    }

    /**
     * Euclidean distance between two points. For example, (0, 0) and (3, 4) give 5.
     */
    private double getDistance(Vector2 first, Vector2 second) {
        double xDelta = Math.abs(first.x - second.x);
        double yDelta = Math.abs(first.y - second.y);
        return Math.sqrt((xDelta * xDelta) + (yDelta * yDelta));
    }

    /**
     * Releases the textures, sounds, stage, boss and music owned by this state. The animation list
     * is only emptied.
     */
    @Override
    public void dispose() {
        bg.dispose();
        wall.dispose();
        lightBox.dispose();
        selectBox.dispose();
        stage.dispose();
        bossCat.dispose();
        animList.clear();
        flash.dispose();
        boom.dispose();
        fight.dispose();
        elite.dispose();
        fast.dispose();
        missileSound.dispose();
        barkSound.dispose();
        mineBoom.dispose();
        scoutSound.dispose();
        eliteSound.dispose();
        grenBoom.dispose();
        missStrike.dispose();
        fireSound.dispose();
        lifeHitSound.dispose();
        cataRoar.dispose();
        music.stop();
        music.dispose();
        System.gc();
    }
}
