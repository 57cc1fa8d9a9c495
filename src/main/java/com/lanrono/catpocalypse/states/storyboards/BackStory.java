/*
 * Shows the intro story as yellow text that scrolls up over a night-sky background while boss
 * music loops, then drops in a falling boss sprite once the text has climbed far enough. Both
 * constructors record whether this is the first play and then run baseSetup, which builds the
 * camera, stage, styles, label, button and music in a fixed order. update moves the label a little
 * on every frame and creates the sprite once. render draws the background and sprite through the
 * 240x400 camera and then draws the stage on top. The button leads to OrbitalTutorial on first
 * play and to StartMenuState otherwise.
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
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.menus.StartMenuState;
import com.lanrono.catpocalypse.states.tutorials.OrbitalTutorial;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

public class BackStory extends State {
    private Texture backG;
    private String story;
    private Label displayLabel;
    private Label.LabelStyle displayStyle;
    private TextButton returnButton;
    private TextButton.TextButtonStyle buttonStyle, reverseStyle;
    private Skin skin;
    private Music music;
    private Stage stage;
    /**
     * Height unit for the button, equal to one twelfth of the stage world height, about 214.2 for
     * 2570.
     */
    private float ySection;
    /**
     * speed counts frames. fullWidth and fullHeight copy the camera viewport size, 240 by 400.
     */
    private int speed, fullHeight, fullWidth;
    /**
     * xCount is the label's upward scroll offset, measured in stage units.
     */
    private long startTime, xCount;
    /**
     * bossSpawn makes sure the sprite is created only once. initialPlay picks the button text, its
     * style and where the button leads.
     */
    private boolean bossSpawn, initialPlay;
    private FlyingPig bossCat;

    public BackStory(GameStateManager gameStateManager) {
        super(gameStateManager);
        initialPlay = false;
        baseSetup();
    }

    public BackStory(GameStateManager gsm, boolean firstTime) {
        super(gsm);
        initialPlay = firstTime;
        baseSetup();
    }

    private void baseSetup() {
        // The camera world of 240x400 is only for batch drawing. The stage below uses its own
        // 1440x2570 FitViewport, so the sprite coordinates and the label and button coordinates
        // are in different units.
        camera.setToOrtho(false, 240, 400);
        Gdx.gl.glClearColor(0, 0, 0, 1f);
        fullWidth = (int) camera.viewportWidth;
        fullHeight = (int) camera.viewportHeight;
        startTime = TimeUtils.millis();
        xCount = 0;
        stage = new Stage(new FitViewport(1440, 2570));
        // The stage must be the input processor for the button's click listener to receive
        // touches.
        Gdx.input.setInputProcessor(stage);
        ySection = stage.getViewport().getWorldHeight() / 12;
        backG = new Texture("bgImages/nightSky.png");
        speed = 0;
        // The steps run in this order because each needs the one before it. story must be filled
        // before it is put on the label, setupLabels needs the stage, and setupButtons needs the
        // styles from initButtonStyle and the value of ySection.
        setText();
        bossSpawn = false;
        initButtonStyle();
        setupLabels();
        setupButtons();
        displayLabel.setText(story);
        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/bossMusic.mp3"));
        playMusic();
    }

    private void playMusic() {
        music.setLooping(true);
        music.setVolume(0.223f);
        // The music is still created and set to loop when the setting is off, so dispose can
        // always stop it and release it.
        if (Catpocalypse.settings.isMusicOn()) {
            music.play();
        }
    }

    private void setText() {
        story = "Catpocalypse\n\n\n\n";
        story += "The world has long forgotten\n";
        story += "the story of the first alien\n";
        story += "invasion. At the time it\n";
        story += "was simply called\n";
        story += "The Great Cat Invasion.\n\n";

        story += "It was more than 10,000 years\n";
        story += "ago when the cats first tried\n";
        story += "to conquer the Earth. It was\n";
        story += "a fierce and difficult war,\n";
        story += "but the brave heroes of\n";
        story += "Atlantis managed to defeat\n";
        story += "the invading cats.\n\n";

        story += "Victory was not without\n";
        story += "great cost, as the battles\n";
        story += "left all the great cities\n";
        story += "as little more than rubble.\n";
        story += "With their homes destroyed,\n";
        story += "the few survivors scattered\n";
        story += "to the far corners of the\n";
        story += "world in order to survive.\n\n";

        story += "Their language, their culture\n";
        story += "and technology were soon all\n";
        story += "but forgotten. The few\n";
        story += "fragmented memories of the\n";
        story += "once great Atlantis soon\n";
        story += "faded into myth and legend.\n\n";

        story += "The surviving cats did not\n";
        story += "forget their purpose.\n";
        story += "Their defeat had left them\n";
        story += "stranded on a world devoid\n";
        story += "of technology, a world\n";
        story += "ruled by humans. But they\n";
        story += "knew that eventually their\n";
        story += "great leader CATASTROPHE\n";
        story += "would return.\n\n";

        story += "So they have waited quietly\n";
        story += "for that day to arrive.\n";
        story += "When the strange alien ship\n";
        story += "arrived overhead, they\n";
        story += "knew their long wait was\n";
        story += "finally over.\n\n";

        story += "Catastrophe has arrived with\n";
        story += "a fierce and determined army.\n";
        story += "Once again mankind needs its\n";
        story += "bravest heroes.\n";
    }

    private void initButtonStyle() {
        skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));
        buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = FontStorage.yTextWhite;
        buttonStyle.up = skin.getDrawable("sign_med");
        buttonStyle.down = skin.getDrawable("sign_dark");
        reverseStyle = new TextButton.TextButtonStyle();
        reverseStyle.font = FontStorage.yTextWhite;
        reverseStyle.up = skin.getDrawable("r_sign_med");
        reverseStyle.down = skin.getDrawable("r_sign_dark");
    }

    private void setupLabels() {
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yTextYellow;
        displayLabel = new Label("", displayStyle);
        displayLabel.setSize(stage.getWidth(), stage.getHeight());
        // The label starts one full stage height below the bottom edge, so the text begins off
        // screen and scrolls up into view.
        displayLabel.setPosition(0, -stage.getHeight());
        displayLabel.setAlignment(Align.center);
        stage.addActor(displayLabel);
    }

    private void setupButtons() {
        // Two thirds of the stage width, for example 960 for 1440.
        float buttonWidth = (stage.getWidth() * 2) / 3;
        buttonStyle.font = FontStorage.yTextWhite;
        if (initialPlay) {
            returnButton = new TextButton("Skip", buttonStyle);
        } else {
            returnButton = new TextButton("Return", reverseStyle);
        }
        returnButton.setSize(buttonWidth, ySection);
        // For a 960 width this gives x = 240 - 36.9 ≈ 203.1, and y = ySection / 4 ≈ 53.5.
        returnButton.setPosition((buttonWidth / 4) - buttonWidth / 26, ySection / 4);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
        setListeners();
    }

    private void setListeners() {
        returnButton.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                // On first play the Skip button goes to the tutorial with its first-time flag set.
                // Otherwise Return goes back to the start menu.
                if (initialPlay) {
                    gsm.set(new OrbitalTutorial(gsm, true));
                } else {
                    gsm.set(new StartMenuState(gsm));
                }
            }
        });
    }

    @Override
    public void handleInput() {

    }

    @Override
    public void update(float dt) {
        // The scroll counts frames and does not use dt, so its speed follows the frame rate. Each
        // frame adds 1 through the post-increment, and every third frame adds 3 more, which
        // averages 2 units per frame.
        speed++;
        if (speed % 3 == 0) {
            xCount += 3;
        }
        // The position uses xCount before the post-increment, so the label sits at offset - 2570
        // and rises toward 0.
        displayLabel.setPosition(0, xCount++ - stage.getHeight());
        // Since stage.getHeight() is 2570, the test passes once xCount >= 2 * 2570 - 344 = 4796.
        // At about 2 units per frame that is near frame 2398.
        if (!bossSpawn && (xCount - stage.getHeight() >= (stage.getHeight() - 344))) {
            // The sprite starts at half the camera width (120) and at y -86, which is below the
            // visible area.
            bossCat = new FlyingPig("cats/catastropheFall.png", fullWidth / 2, -86, 0, 1, 6, 0.76f);
            bossSpawn = true;
        }
        if (bossSpawn) {
            bossCat.update(dt);
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // The batch uses the camera projection. stage.draw runs after end() because the stage sets
        // up its own viewport.
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, fullWidth, fullHeight);
        if (bossSpawn) {
            // The sprite is drawn 86x86 and centred on its location by subtracting half the size,
            // 43, from each coordinate.
            spriteBatch.draw(bossCat.getPigTexture(), bossCat.getLocation().x - 43, bossCat.getLocation().y - 43, 86, 86);
        }
        spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        // bossCat stays null until the spawn condition has been met, so it needs a check here.
        if (bossCat != null) {
            bossCat.dispose();
        }
        stage.dispose();
        if (backG != null) {
            backG.dispose();
        }
        music.stop();
        music.dispose();
        skin.dispose();
    }
}
