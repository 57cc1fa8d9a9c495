/*
 * Runs the boss phase where the Catastrophe descends toward the ground while the player taps it
 * for flak damage. After a 1750 ms start banner, update polls taps, moves the boss and base wall,
 * spawns cat pairs and shield walls when the boss signals, and lands them on a ground rectangle
 * that rises as walls stop. When the boss touches that ground, the phase ends: an end banner shows
 * for 1750 ms, then the boss's remaining life and the types of landed cats are passed to the next
 * state. Render draws the world with the 240 by 400 camera and then the stage labels on top.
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
import com.lanrono.catpocalypse.cats.FallingCat.Catastrophe;
import com.lanrono.catpocalypse.cats.FallingCat.EliteCat;
import com.lanrono.catpocalypse.cats.FallingCat.FallingCat;
import com.lanrono.catpocalypse.cats.FallingCat.ScoutCat;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.transitions.BossPhaseOneCompleteState;
import com.lanrono.catpocalypse.utils.DoubleVector;
import com.lanrono.catpocalypse.utils.FontStorage;
import com.lanrono.catpocalypse.utils.GroundShield;

public class BossFallingPlayState extends State {

    /**
     * Milliseconds used both for the start banner and for the end banner before switching state.
     */
    private final int START_DISPLAY = 1750;
    /**
     * Speed passed to dropped cats and shield walls; the base wall gets twice this, -6.
     */
    private final int DROP_SPEED = -3;
    private boolean debugOn = false;
    private Stage stage;
    private int fullWidth, fullHeight;
    private float ySection;
    private Texture boom, flash, bg, shieldWall, baseWall, box;
    /**
     * Non-null only while a flak hit marker is shown; update counts it down and clears it.
     */
    private DoubleVector hitPosition;
    private Array<TextureRegion> explosionFrames, shieldFrames;
    private Catastrophe bossCat;
    private long startTime, endTime;
    private boolean gameOn, shieldWallExists, phaseOver, bossHit, showLifeHit, showShieldHit, isSoundOn;
    private String lifeString, shieldString;
    private Label startEndLabel, lifeLabel, shieldLabel;
    private Array<GroundShield> shieldWalls;
    /**
     * Cats move from droppedCats to landedCats once they touch catGround; landedCats are reported
     * to the next phase.
     */
    private Array<FallingCat> landedCats, droppedCats;
    /**
     * ground is the surface walls land on; catGround starts as the same Rectangle object, so a set
     * on either changes both until ground is reassigned.
     */
    private Rectangle ground, catGround;
    private GroundShield base;
    private Music music;
    private Sound flakSound, shieldHitSound, wallLandSound, launchCatSound, shieldDropSound;
    private int flakDamage;


    public BossFallingPlayState(GameStateManager gsm) {
        super(gsm);
        camera.setToOrtho(false, 240, 400);
        stage = new Stage(new FitViewport(1440, 2570));
        // Tap handling still polls Gdx.input directly; the stage only receives events for its
        // labels.
        Gdx.input.setInputProcessor(stage);
        stage.getViewport();
        setSounds();
        fullWidth = (int) camera.viewportWidth;
        fullHeight = (int) camera.viewportHeight;
        // One twelfth of the 2570 stage height, about 214.17, used as the label height and row
        // unit.
        ySection = (stage.getHeight() / 12);
        //path to final image of the zone
        String finalImagePath = "bgImages/zone_" + Catpocalypse.level.getCurrentZone() + "_final.png";
        bg = new Texture(finalImagePath);


        shieldWall = new Texture(Gdx.files.internal("actions/med_shield.png"));
        baseWall = new Texture(Gdx.files.internal("actions/dark_shield.png"));
        //box for debugging
        box = new Texture("decoys/box.png");
        setAnimeFrames();
        hitPosition = null;
        // Starts centred horizontally at y = 400 - 43 = 357, half its 86-pixel drawn size below
        // the top.
        bossCat = new Catastrophe(fullWidth / 2, fullHeight - 43, 0);
        bossCat.setRightEdge(fullWidth);
        startTime = TimeUtils.millis();
        lifeString = "";
        shieldString = "";
        gameOn = false;
        shieldWallExists = false;
        phaseOver = false;
        showLifeHit = false;
        showShieldHit = false;
        flakDamage = Catpocalypse.upgradeManager.getWeaponDamage("FLAK CANNON");
        landedCats = new Array<FallingCat>();
        droppedCats = new Array<FallingCat>();
        shieldWalls = new Array<GroundShield>();
        ground = new Rectangle(0, 0, fullWidth, 1);
        catGround = ground;
        // Starts at the top of the view and falls at -6 until it reaches ground in checkBaseWall.
        base = new GroundShield(0, fullHeight, DROP_SPEED * 2, fullWidth, 43);
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/bossMusic.mp3"));
        playMusic();
        setupLabels();
    }

    private void setSounds() {
        flakSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flak.mp3"));
        shieldHitSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shieldHit.mp3"));
        wallLandSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shieldLanding.mp3"));
        launchCatSound = Gdx.audio.newSound(Gdx.files.internal("sounds/fireCats.mp3"));
        shieldDropSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shieldWallDrop.mp3"));
        isSoundOn = Catpocalypse.settings.isSoundOn();
    }

    private void playMusic() {
        music.setLooping(true);
        music.setVolume(0.223f);
        if (Catpocalypse.settings.isMusicOn()) {
            music.play();
        }
    }

    private void setupLabels() {
        Label.LabelStyle startEndStyle = new Label.LabelStyle();
        startEndStyle.font = FontStorage.yTextYellow;
        startEndLabel = new Label("", startEndStyle);
        startEndLabel.setSize(stage.getWidth(), ySection);
        startEndLabel.setPosition(0, stage.getHeight() / 2);
        startEndLabel.setAlignment(Align.center);
        stage.addActor(startEndLabel);

        Label.LabelStyle tacticalStyle = new Label.LabelStyle();
        tacticalStyle.font = FontStorage.yTextWhite;
        lifeLabel = new Label("", tacticalStyle);
        lifeLabel.setSize(stage.getWidth() / 2, ySection);
        // 2570 - (int)(214.17 * 11.9) = 2570 - 2548 = 22, so both stat labels sit along the
        // bottom, each half the stage width.
        lifeLabel.setPosition(0, stage.getHeight() - (int) (ySection * 11.9));
        lifeLabel.setAlignment(Align.center);
        stage.addActor(lifeLabel);

        shieldLabel = new Label("", tacticalStyle);
        shieldLabel.setSize(stage.getWidth() / 2, ySection);
        shieldLabel.setPosition(stage.getWidth() / 2, stage.getHeight() - (int) (ySection * 11.9));
        shieldLabel.setAlignment(Align.center);
        stage.addActor(shieldLabel);
    }

    private void setAnimeFrames() {
        boom = new Texture("actions/explosion.png");
        flash = new Texture("actions/shieldExplosion.png");
        TextureRegion boomRegion = new TextureRegion(boom);
        TextureRegion flashRegion = new TextureRegion(flash);
        explosionFrames = new Array<TextureRegion>();
        shieldFrames = new Array<TextureRegion>();
        // The explosion sheet is cut into 5 equal frames, and the shield sheet is cut with that
        // same frame width.
        int frameWidth = boomRegion.getRegionWidth() / 5;
        for (int i = 0; i < 5; i++) {
            explosionFrames.add(new TextureRegion(boomRegion, i * frameWidth, 0, frameWidth, boomRegion.getRegionHeight()));
            shieldFrames.add(new TextureRegion(flashRegion, i * frameWidth, 0, frameWidth, flashRegion.getRegionHeight()));
        }
    }

    @Override
    public void handleInput() {
        if (Gdx.input.justTouched()) {
            // Screen coordinates are unprojected into the 240 by 400 world, then a 6 by 6 box
            // centred on the touch is tested against the boss.
            Vector3 testPoint = new Vector3(new Vector2(Gdx.input.getX(), Gdx.input.getY()), 0);
            camera.unproject(testPoint);
            Rectangle testRect = new Rectangle(testPoint.x - 3, testPoint.y - 3, 6, 6);
            bossHit = bossCat.wasCatHit(testRect, flakDamage);
            if (bossHit) {
                // The marker moves with the boss's velocity, and update decrements its count until
                // it expires.
                hitPosition = new DoubleVector(new Vector2(testPoint.x, testPoint.y), bossCat.getVelocity(), 8, 5);
                //state 2: the hit landed on life rather than shield
                if (bossCat.getState() == 2) {
                    if (isSoundOn) {
                        flakSound.play(0.25f);
                    }
                    showLifeHit = true;
                    showShieldHit = false;
                } else {
                    if (isSoundOn) {
                        shieldHitSound.play(0.25f);
                    }
                    showShieldHit = true;
                    showLifeHit = false;
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        // Until the boss lands, the phase runs normally; after that only the end banner and the
        // switch to the next state run.
        if (!phaseOver) {
            if (gameOn) {
                // Taps are read only after the start banner, since handleInput is called from here
                // and nowhere else.
                handleInput();
                bossCat.update(dt);
                //check positions of the walls
                if (!base.hasStopped()) {
                    checkBaseWall();
                }
                startEndLabel.setText("");
            } else {
                // During the start banner the boss animates without moving.
                bossCat.updateAnimation(dt);
            }
            //checks for flak hit animation
            if (hitPosition != null) {
                // One decrement per update; at zero both hit flags are cleared so render stops
                // drawing the marker.
                if (hitPosition.getCount() > 0) {
                    hitPosition.decrementCount();
                } else {
                    hitPosition = null;
                    showShieldHit = false;
                    showLifeHit = false;
                }
            }
            //check to see if catastrophe is dropping cats.
            if (bossCat.getDropOK()) {
                dropCats();
            }
            if (bossCat.getShieldWallOK()) {
                shieldWallExists = true;
                dropShieldWall();
            }

            // Iterating backwards keeps removeIndex from skipping the next cat.
            for (int i = droppedCats.size - 1; i >= 0; i--) {
                FallingCat tempCat = droppedCats.get(i);
                tempCat.update(dt);
                if (tempCat.wasCatHit(catGround)) {
                    droppedCats.removeIndex(i);
                    landedCats.add(tempCat);
                }
            }
            // endTime starts the end banner timer tested in the else branch below.
            if (bossCat.wasCatHit(catGround)) {
                //if catastrophe hits the ground, you have 'lost' the round.
                phaseOver = true;
                endTime = TimeUtils.millis();
            }
            if (shieldWallExists) {
                for (GroundShield w : shieldWalls) {
                    if (!w.hasStopped()) {
                        // A wall that reaches ground stops and becomes the new ground, so the next
                        // wall lands on top of it.
                        if (w.hitCheck(ground)) {
                            w.hasHitGround();
                            ground.set(w.getBounds());
                            // catGround keeps ground's position but is 21 high; while both fields
                            // still refer to one Rectangle, this also sets ground's height.
                            catGround.set(ground.x, ground.y, ground.width, 21);
                            if (isSoundOn) {
                                wallLandSound.play(0.25f);
                            }
                        } else {
                            w.update();
                        }
                    }
                }
            }
        } else {
            // Rebuilt every update while the phase is over, with the current count of landed cats.
            String startString = "\nCatastrophe has Landed!!!\n";
            startString = startString + "With " + landedCats.size + " cats\nto support his assault.\n\nBe very, very careful!";
            startEndLabel.setText(startString);
            if (TimeUtils.millis() - endTime > START_DISPLAY) {
                //player lost this phase, so move on to the next boss phase.
                Array<String> support = new Array<String>();
                for (FallingCat c : landedCats) {
                    support.add(c.getCatType());
                }
                // Passes the boss's remaining life and one type name per landed cat.
                gsm.set(new BossPhaseOneCompleteState(gsm, bossCat.getLife(), support));
            }
        }
        //allows the implementation of User Input after Start Screen displays
        if (TimeUtils.millis() - startTime > START_DISPLAY) {
            gameOn = true;
        } else {
            String startString = Catpocalypse.level.getZoneName() + "\n Catastrophe Fight\nSTART!";
            startEndLabel.setText(startString);
        }
        // Life and shield are refreshed every update from the boss.
        lifeString = "Life\n" + bossCat.getLife();
        shieldString = "Shield\n" + bossCat.getShield();
        lifeLabel.setText(lifeString);
        shieldLabel.setText(shieldString);
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        sb.draw(bg, 0, 0, fullWidth, fullHeight);
        // The 86 by 86 sprite is offset by 43 so it is centred on the boss position.
        sb.draw(bossCat.getCatTexture(), bossCat.getPosition().x - 43, bossCat.getPosition().y - 43, 86, 86);
        if (showLifeHit) {
            //draw life hit
            int offset = 10;
            // Always frame 1 of the sheet, 21 wide with a 10 offset, so roughly centred on the tap
            // point.
            sb.draw(explosionFrames.get(1), hitPosition.getPosition().x - offset, hitPosition.getPosition().y - offset, 21, 21);
        }
        if (showShieldHit) {
            //draw shield hit
            int offset = 10;
            sb.draw(shieldFrames.get(1), hitPosition.getPosition().x - offset, hitPosition.getPosition().y - offset, 21, 21);
        }
        if (debugOn) {
            Rectangle temp = bossCat.getBounds();
            sb.draw(box, temp.x, temp.y, temp.width, temp.height);
        }
        for (FallingCat fc : droppedCats) {
            sb.draw(fc.getCatTexture(), fc.getPosition().x, fc.getPosition().y, 21, 21);
        }
        if (shieldWallExists) {
            for (GroundShield w : shieldWalls) {
                // Each wall spans the full camera width at a height of 43.
                sb.draw(shieldWall, w.getPosition().x, w.getPosition().y, camera.viewportWidth, 43);
            }
        }
        sb.draw(baseWall, base.getPosition().x, base.getPosition().y, camera.viewportWidth, 43);
        //debug
        if (debugOn) {
            Rectangle temp = catGround;
            sb.draw(box, temp.x, temp.y, temp.width, temp.height);
        }

        sb.end();
        // Drawn after the batch ends, so the labels appear over the scene in the stage's own
        // viewport.
        stage.draw();
    }

    private void dropCats() {
        Vector2 dropPosition = bossCat.getPosition();
        //drop cat takes position, speed, and width/height for positioning in window
        FallingCat leftCat = new ScoutCat((int) dropPosition.x - 21, (int) dropPosition.y - 43, DROP_SPEED, 21, 21);
        FallingCat rightCat = new EliteCat((int) dropPosition.x + 21, (int) dropPosition.y - 43, DROP_SPEED, 21, 21);
        droppedCats.add(leftCat);
        droppedCats.add(rightCat);
        bossCat.adjustShield();
        if (isSoundOn) {
            launchCatSound.play(0.25f);
        }
    }

    private void dropShieldWall() {
        // The wall starts at the boss's lower edge, spans the full width, and falls at DROP_SPEED.
        GroundShield temp = new GroundShield(0, bossCat.getPosition().y - 43, DROP_SPEED, fullWidth, 43);
        shieldWalls.add(temp);
        bossCat.shieldWasDropped();
        if (isSoundOn) {
            shieldDropSound.play(0.25F);
        }
    }

    private void checkBaseWall() {
        // The base moves each update until hitCheck reports contact with ground, after which
        // update stops calling this.
        base.update();
        if (base.hitCheck(ground)) {
            //will allow cats to walk on wall
            base.hasHitGround();
            // ground now refers to the base's bounds object instead of the rectangle catGround
            // still holds.
            ground = base.getBounds();
            if (isSoundOn) {
                wallLandSound.play(0.25f);
            }
            //lower the ground position so that flak cats can stand on top of the wall
            catGround.set(ground.x, ground.y, fullWidth, 21);
        }
    }

    @Override
    public void dispose() {
        bg.dispose();
        stage.dispose();
        shieldWall.dispose();
        baseWall.dispose();
        box.dispose();
        flash.dispose();
        boom.dispose();
        flakSound.dispose();
        shieldHitSound.dispose();
        wallLandSound.dispose();
        shieldDropSound.dispose();
        launchCatSound.dispose();
        music.stop();
        music.dispose();
        // Both cat lists are disposed, since cats can still be falling when the phase ends.
        for (FallingCat fc : landedCats) {
            fc.dispose();
        }
        for (FallingCat fc : droppedCats) {
            fc.dispose();
        }
        System.gc();
    }
}
