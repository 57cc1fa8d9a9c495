/*
 * Runs the victory screen in two phases driven by update. First a long credits label scrolls up
 * the stage while a Skip button offers a way back to PlayMenu. Once yCount passes a height
 * threshold, a boss sprite rises into view and stops, which starts a timed teaser phase. In that
 * phase yCount is reset and reused as a tick counter, so teaser lines and blanks take turns on
 * teaserLabel every TEASER_TIME milliseconds. After REWARD_TIME milliseconds coins are paid
 * through killCoinManager, the ending is marked as viewed and the player is sent to PlayMenu.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.menus.PlayMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

/**
 * STATE 
 * This is the victory scene
 *
 */
public class EndStory extends State {
    private TextButton returnButton;
    private Label displayLabel, teaserLabel;
    private FlyingPig bossCat;

    /**
     * Time in milliseconds, counted from the start of the teaser phase, after which the reward is
     * paid: 4,566,000 ms is 76 min 6 s.
     */
    private final long REWARD_TIME = 4566000L;
    /**
     * Milliseconds between teaser ticks, about 76.5 s; each tick adds one to yCount.
     */
    private final long TEASER_TIME = 76543L;
    /**
     * Coins paid the first time the ending is watched to the end; later viewings pay ONE instead.
     */
    private final int REWARD_SIZE = 13;
    private final int ONE = 1;
    /**
     * Number of teaser ticks that must pass before teaser lines start to swap in.
     */
    private final int DELTA = 5;
    private final String EMPTY = "";
    private int fullWidth, fullHeight;
    private int countTeaser;
    /**
     * yCount has two roles: during the scroll it is the credits offset in stage units, and after
     * updateTeaserStory resets it to 0 it counts teaser ticks. startTime and teaserTime stay 0
     * until the teaser phase begins.
     */
    private long startTime, yCount, teaserTime;
    /**
     * One twelfth of the stage height, used as the unit for the button and teaser label heights.
     */
    private float ySection;
    private Stage stage;
    private TextButton.TextButtonStyle buttonStyle, reverseStyle;
    private Skin skin;
    private Label.LabelStyle displayStyle;

    private Texture backG;

    private String story;
    private int speed;
    /**
     * Phase flags: bossSpawn, then bossStop, then isTeaserTime become true in that order, and none
     * of them is cleared again.
     */
    private boolean isTeaserTime, bossSpawn, bossStop;
    /**
     * rewardGiven starts from whether the ending was viewed before and picks between the large and
     * small reward; swapLabel asks for a teaser label change during the current update.
     */
    private boolean rewardGiven, swapLabel;
    /**
     * Filled only when the teaser phase starts, then read in order through countTeaser.
     */
    private Array<String> teaser;

    private Music music;

    /**
     * Constructor making the graphic, setting buttons, and setting the music.
     * 
     * @param gameStateManager this states manager
     */
    public EndStory(GameStateManager gameStateManager) {
        super(gameStateManager);

        // Sprites use this 240x400 camera world, while the stage below has its own larger world
        // for text, so positions from one space do not carry over to the other.
        camera.setToOrtho(false, 240, 400);

        fullWidth = (int) camera.viewportWidth;
        fullHeight = (int) camera.viewportHeight;
        startTime = 0;
        countTeaser = 0;

        // The stage is made the input processor here, which is what lets the Skip button receive
        // clicks.
        stage = new Stage(new FitViewport(1440, 2570));
        Gdx.input.setInputProcessor(stage);
        stage.getViewport();

        // Math stuff
        ySection = stage.getHeight() / 12;
        // The credits start well below the view: yCount begins 2.1 screen heights below zero,
        // measured in the viewport's screen pixels, and the label is placed a further stage height
        // lower.
        yCount = (int) (0 - 2.1f * stage.getViewport().getScreenHeight());

        // Textures
        backG = new Texture("bgImages/nightSky.png");
        speed = 0;
        // setText must run before displayLabel.setText later in this constructor, because it
        // builds story.
        setText();
        bossSpawn = false;
        bossStop = false;
        isTeaserTime = false;
        swapLabel = false;
        teaser = new Array<String>();

        // Player Status
        rewardGiven = Catpocalypse.playStatus.getHasViewed();

        // Styles must exist before setupButtons uses buttonStyle, and setupLabels must create
        // displayLabel before its text is set below.
        initButtonStyle();
        setupLabels();
        setupButtons();

        // Add the final label
        displayLabel.setText(story);

        // Music
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/victory.mp3"));
        playMusic();
    }

    /**
     * Play music
     */
    private void playMusic() {
        music.setLooping(true);
        music.setVolume(0.223f);
        // The music is loaded and set to loop even when music is off in the settings; only the
        // call to play is skipped.
        if (Catpocalypse.settings.isMusicOn()) {
            music.play();
        }
    }

    /**
     * Sets up the text for the ending.
     */
    private void setText() {
        // Builds the credits as one multi-line string; the runs of blank lines space the sections
        // apart as the label scrolls.
        story = "Catpocalypse\n\n\n\n\n";
        story += "Story, Design,\n";
        story += "Programming and\n";
        story += "other stuff\n";
        story += "by Alex Rowan\n";
        story += "of Brightpine\n\n\n\n\n";

        story += "Animations by:\n";
        story += "Dana Fielding of\n";
        story += "Dana Fielding\n";
        story += "Illustration and\n";
        story += "Animation\n\n\n";
        story += "Alex would like to\n";
        story += "say thanks again for\n";
        story += "the excellent work\n";
        story += "on the cats. Stick\n";
        story += "figures don't make\n";
        story += "good cats.\n";
        story += "(I really can't even\n";
        story += "make those)\n\n\n\n\n\n\n";

        story += "Menu Music by:\n";
        story += "Pebble Orbit\n";
        story += "When I liked their\n";
        story += "Cataclysm Music, I\n";
        story += "couldn't say no.\n\n\n\n\n\n\n";

        story += "Victory Music by:\n";
        story += "Velkora\n";
        story += "Their Warrior\n";
        story += "music had to be used.\n\n\n\n\n\n\n";

        story += "Ground Music by:\n";
        story += "Sound Ideas\n";
        story += "The March of Doom\n";
        story += "I love it when the\n";
        story += "name is a perfect fit\n";
        story += "for the battle.\n\n\n\n\n\n\n";

        story += "Orbital Music by:\n";
        story += "TrackSonix Music\n";
        story += "A Meteor Shower of\n";
        story += "cats was exactly what\n";
        story += "I was looking for.\n\n\n\n\n\n\n";

        story += "Sound Effects were\n";
        story += "used from FreeSound.org\n\n\n\n";

        story += "Many were modified for\n";
        story += "the game, but created by:\n\n\n\n\n\n";
        story += "Meows:\n";
        story += "Willowbrook Archive\n";
        story += "Section17\n";
        story += "rorin\n";
        story += "HumGatherer\n";
        story += "velox22\n";
        story += "thirdform\n";
        story += "Pellavomik\n\n\n\n\n\n\n";
        story += "Weapons:\n";
        story += "Chooser\n";
        story += "Marvendel\n";
        story += "audiobuffdale\n";
        story += "EverySide\n";
        story += "lasher1874\n";
        story += "Tovrick\n";
        story += "TinyGearNoiseMill\n";
        story += "filmzed\n";
        story += "Galecrest Tones\n";
        story += "Ocean Wrath\n";
        story += "apoorpun\n";
        story += "QLenOne\n";
        story += "Bugle\n";
        story += "orenta\n";
        story += "falbrin\n";
        story += "zelpiro\n\n\n\n\n\n\n\n";

        story += "And a special thanks\n";
        story += "to my brother Martin\n";
        story += "for the Boss Music.\n";
        story += "It was the only music\n";
        story += "in the game for a very\n";
        story += "long time.\n\n\n\n\n\n\n\n\n";

        story += "If you liked this game,\n";
        story += "please let others know\n";
        story += "about it.\n\n\n\n\n\n\n\n\n";

        story += "Catastrophe will return.\n";
        story += "It's only a matter of when.\n\n\n\n\n\n\n\n\n";
        story += "He has never failed to\n";
        story += "conquer a planet, EVER!\n";
    }

    /**
     * Set up button style for menu buttons
     */
    private void initButtonStyle() {
        // The skin supplies the drawables for both styles and is disposed in dispose.
        skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));
        buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = FontStorage.yTextWhite;
        buttonStyle.up = skin.getDrawable("sign_med");
        buttonStyle.down = skin.getDrawable("sign_dark");

        // reverseStyle uses the mirrored sign drawables, while the Skip button is given
        // buttonStyle.
        reverseStyle = new TextButton.TextButtonStyle();
        reverseStyle.font = FontStorage.yTextWhite;
        reverseStyle.up = skin.getDrawable("r_sign_med");
        reverseStyle.down = skin.getDrawable("r_sign_dark");
    }

    /**
     * Sets up the labels for this state
     */
    private void setupLabels() {
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yTextYellow;
        displayLabel = new Label(EMPTY, displayStyle);
        // The credits label is one stage tall and starts one stage height below the bottom, so
        // update raises it by setting its y to yCount minus the stage height.
        displayLabel.setSize(stage.getWidth(), stage.getHeight());
        displayLabel.setPosition(0, 0 - stage.getHeight());
        displayLabel.setAlignment(Align.center);
        stage.addActor(displayLabel);

        teaserLabel = new Label(EMPTY, displayStyle);
        // The teaser label is two sections tall, about 428 units of the 2570-unit stage, and sits
        // at 19% of the height, about 488 units up.
        teaserLabel.setSize(stage.getWidth(), ySection * 2);
        teaserLabel.setPosition(0, stage.getHeight() * 0.19f);
        teaserLabel.setAlignment(Align.center);
        stage.addActor(teaserLabel);
    }

    /**
     * Creates the buttons and sets up the size on the screen as well as sets up
     * the listeners.
     */
    private void setupButtons() {
        // Buttons
        float wid = (stage.getWidth() * 0.66f);
        buttonStyle.font = FontStorage.yTextWhite;
        returnButton = new TextButton("Skip", buttonStyle);
        // On the 1440-wide stage the button is 950.4 wide and one section tall; x is 237.6 minus
        // 36.55, about 201, and y is a quarter section, about 54, above the bottom.
        returnButton.setSize(wid, ySection);
        returnButton.setPosition(wid / 4 - wid / 26, ySection / 4);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
        setListeners();
    }

    private void setListeners() {
        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Skipping moves to PlayMenu without reaching the reward branch in update.
                gsm.set(new PlayMenu(gsm));
            }
        });
    }

    /**
     * Clicks are handled by the stage's listeners, so nothing is polled here.
     */
    @Override
    public void handleInput() {
    }

    /**
     * Update method
     */
    @Override
    public void update(float dt) {
        // Text movement
        if (!isTeaserTime) {
            // Each scroll frame adds one to yCount through the post-increment below, and one more
            // on every third frame, so the credits rise 4 units per three frames: from 0, frames
            // 1, 2 and 3 leave it at 1, 2 and 4.
            speed++;
            if (speed % 3 == 0) {
                yCount++;
            }
            displayLabel.setPosition(0, yCount++ - stage.getHeight());
        } else {
            // A teaser tick fires once more than TEASER_TIME ms have passed since the last one;
            // the timer is reset to the current time, so each tick lands at or after its interval,
            // within a frame.
            if (TimeUtils.millis() - teaserTime > TEASER_TIME) {
                yCount += ONE;
                teaserTime = TimeUtils.millis();
                // Once yCount is past 5, every tick asks for a swap, so swapping starts at tick 6.
                if (yCount > DELTA) {
                    swapLabel = true;
                }
            }
        }

        if (swapLabel) {
            swapLabel = false;
            // Odd ticks show the next teaser and even ticks clear the label, so each line shows
            // for one tick and then a blank: tick 6 clears, 7 shows the first line, 9 the second,
            // and the 25th and last line shows at tick 55, at least 4,209,865 ms in, before
            // REWARD_TIME.
            if (yCount % 2 == 1) {
                // After all lines are used, later odd ticks leave the label empty, as the previous
                // even tick left it.
                if (countTeaser < teaser.size) {
                    teaserLabel.setText(teaser.get(countTeaser));
                    countTeaser++;
                }
            } else {
                teaserLabel.setText(EMPTY);
            }
        }

        // Boss spawn
        // final story boss enter
        if (!bossSpawn && yCount >= stage.getHeight() * 4.75f) {
            // The boss starts centred at x 120 of the 240-wide camera and below the view at y -86.
            bossCat = new FlyingPig("cats/catastropheFall.png", fullWidth / 2, -86, 0, 1, 6, 0.76f);
            // Either branch sets bossSpawn to true when reached, so the boss is created only once.
            if (Catpocalypse.playStatus.getHasWon()) {
                bossSpawn = Catpocalypse.playStatus.getHasWon();
            } else {
                bossSpawn = true;
            }
        }

        if (bossSpawn) {
            bossCat.update(dt);
            // The boss is halted once its y reaches 55% of the camera height, 220 of 400, and
            // bossStop keeps the velocity change from repeating.
            if (!bossStop && bossCat.getLocation().y >= camera.viewportHeight * 0.55f) {
                bossCat.changeVelocity(0, 0);
                bossStop = true;
            }
        }

        // Teaser story goes now
        if (bossSpawn && bossStop && !isTeaserTime) {
            // isTeaserTime is set first so updateTeaserStory runs, and fills the teaser list, only
            // once.
            isTeaserTime = true;
            updateTeaserStory();
        }

        // Player gets a coin for not skipping!
        if (isTeaserTime) {
            // Elapsed time since the teaser phase began; startTime was set by updateTeaserStory in
            // the same update that set isTeaserTime.
            long temp = System.currentTimeMillis() - startTime;
            // The credits label is emptied on every teaser frame.
            displayLabel.setText(EMPTY);

            if (temp >= REWARD_TIME) {
                if (!rewardGiven) {
                    // A first full viewing passes REWARD_SIZE, 13, to coinPurchase, and any later
                    // viewing passes ONE.
                    Catpocalypse.killCoinManager.coinPurchase(REWARD_SIZE);
                } else {
                    Catpocalypse.killCoinManager.coinPurchase(ONE);
                }
                rewardGiven = true;
                // The viewed flag is stored before leaving, so the next visit starts with
                // rewardGiven true.
                Catpocalypse.playStatus.playerHasViewed();
                gsm.set(new PlayMenu(gsm));
            }
        }
    }

    /**
     * Renders the graphics and the buttons
     */
    @Override
    public void render(SpriteBatch spriteBatch) {
        // Use the camera
        spriteBatch.setProjectionMatrix(camera.combined);

        // Draw the background as one piece
        spriteBatch.begin();
        // Background and boss are drawn in camera units; the boss is drawn 86x86 centred on its
        // location, hence the offsets of 43.
        spriteBatch.draw(backG, 0, 0, fullWidth, fullHeight);
        if (bossSpawn) {
            spriteBatch.draw(bossCat.getPigTexture(), bossCat.getLocation().x - 43,
                    bossCat.getLocation().y - 43, 86, 86);
        }
        spriteBatch.end();
        // The stage is drawn after the batch ends so the labels and button appear over the
        // sprites.
        stage.draw();
    }

    /**
     * Disposes of the resources used by this state
     */
    @Override
    public void dispose() {
        // bossCat stays null unless the boss threshold was reached, hence the check.
        if (bossCat != null) {
            bossCat.dispose();
        }
        // Dispose of information used to generate this stage
        stage.dispose();

        // Dispose of the textures
        if (backG != null) {
            backG.dispose();
        }

        // The music is stopped before it is disposed.
        music.stop();
        music.dispose();
        // The skin is released after the stage that holds the button using its drawables.
        skin.dispose();
    }

    /**
     * Updates the teaser story at the end.
     */
    private void updateTeaserStory() {
        // Reset the labels
        yCount = 0;
        // yCount now counts teaser ticks from 0; the credits label is moved to y 0, and update
        // empties its text from here on.
        displayLabel.setPosition(0, yCount);

        // Set teaser times
        startTime = System.currentTimeMillis();
        // Both clocks start from the same moment, so the reward timer and the tick timer share one
        // origin.
        teaserTime = startTime;

        // Entries are added in display order; update shows one of them on every other tick.
        String toLoad = "You are a patient one.\n";
        teaser.add(toLoad);
        toLoad = "But you will not have\n";
        toLoad += "to wait another 10,000\n";
        toLoad += "years for my return this\n";
        toLoad += "time.  I promise!!!";
        teaser.add(toLoad);

        toLoad = "Now go rest up for my\n";
        toLoad += "return. You will need\n";
        toLoad += "all of it and more!!\n";
        teaser.add(toLoad);

        toLoad = "I also appreciate that\n";
        toLoad += "you just waited around\n";
        toLoad += "so I could tell you\n";
        toLoad += "about my inevitable\n";
        toLoad += "victory.";
        teaser.add(toLoad);

        toLoad = "Next time, Ocelots first!\n";
        teaser.add(toLoad);

        toLoad = "Then Lions and Tigers,\n";
        teaser.add(toLoad);

        toLoad = "and bears, OH MY!!!!\n";
        teaser.add(toLoad);

        toLoad = "Not baboons though...\n";
        toLoad += "... they smell funny\n";
        teaser.add(toLoad);

        toLoad = "Hmmm... Those canines.\n";
        teaser.add(toLoad);

        toLoad = "They seem familiar...\n";
        teaser.add(toLoad);

        toLoad = "Which book was that in?\n";
        teaser.add(toLoad);

        toLoad = "Ah yes, 400,000 years ago.\n";
        teaser.add(toLoad);

        toLoad = "Some of them escaped and\n";
        toLoad += "made it here, interesting.\n";
        teaser.add(toLoad);

        toLoad = "I wonder if there are more?\n";
        teaser.add(toLoad);

        toLoad = "No matter.\n";
        teaser.add(toLoad);

        toLoad = "Still here?\n";
        teaser.add(toLoad);

        toLoad = "THE END\n";
        teaser.add(toLoad);

        toLoad = "Really?\n";
        teaser.add(toLoad);

        toLoad = "The human who wrote\n";
        toLoad += "this game sat through\n";
        toLoad += "this a couple of times.\n";
        teaser.add(toLoad);

        toLoad = "Each taking ~1h16m06s!!!\n";
        toLoad += "4,566,000 milliseconds\n";
        toLoad += "to be precise!";
        teaser.add(toLoad);

        toLoad = "What a sucker!!!";
        toLoad += "But he did watch\n";
        toLoad += "a movie though..";
        teaser.add(toLoad);

        toLoad = "If you waited this\n";
        toLoad += "long, wait a little\n";
        toLoad += "longer.";
        teaser.add(toLoad);

        toLoad = "When this screen changes,\n";
        toLoad += "you will earn a reward\n";
        toLoad += "for your long wait\n";
        teaser.add(toLoad);

        toLoad = "Almost there now!\n";
        teaser.add(toLoad);

        toLoad = "The actual, final END!!\n";
        teaser.add(toLoad);
    }

}
