/*
 * Plays a zone intro: a Catastrophe sprite falls from above the screen over the zone background
 * while boss music loops, and the sign shows the zone title. The constructor builds the camera,
 * stage, sprite, button and labels; subclasses then call setupText to set the title and store the
 * speech. The first time update finds the sprite at yHalt, it stops the sprite and swaps the title
 * for the speech. Begin switches to the dropping play state at any time.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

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
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.gameplay.DroppingPlayState;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

public abstract class ZoneStartStory extends State {

    /**
     * fullW and fullH hold the camera's 240x400 world size. ySection is a tenth of the stage
     * height (2570 / 10 = 257) and is the layout unit for the button and labels.
     */
    protected float fullW, fullH, ySection;
    protected int xStart, yStart;
    /**
     * hasStopped makes the halt step in update run only once.
     */
    protected float yHalt;
    protected boolean hasStopped;

    protected Stage stage;
    protected Texture backG;
    protected Label lblSpeech;
    protected FlyingPig cata;

    protected Label titleLabel;

    protected TextButton.TextButtonStyle buttonStyle;
    protected TextButton.TextButtonStyle reverseStyle;
    protected TextButton skipButton;
    protected Skin skin;

    protected String menuTitle;
    protected String speech;

    private Music music;

    public ZoneStartStory(GameStateManager gameStateManager) {
        super(gameStateManager);

        //Setup game view for menu
        camera.setToOrtho(false, 240, 400);

        stage = new Stage(new FitViewport(1440f, 2570f));
        // Routing input to the stage is what lets the Begin button receive clicks, so handleInput
        // stays empty.
        Gdx.input.setInputProcessor(stage);
        stage.getViewport();
        backG = new Texture(Catpocalypse.backgroundManager.getBackground());

        //Set y-section size
        ySection = stage.getHeight() / 10;

        //Get width and height of world
        fullW = camera.viewportWidth;
        fullH = camera.viewportHeight;

        //Size of displays
        xStart = (int) (fullW * 0.5f) - 43;
        // xStart = 120 - 43 = 77, which centres the 86-wide sprite. yStart = 400 + 86 = 486, fully
        // above the top edge. yHalt = 400 - 94.6 = 305.4.
        yStart = (int) (fullH + 86f);
        yHalt = fullH - 94.6f;
        cata = new FlyingPig("cats/catastropheFall.png", xStart, yStart, 0, -1, 6, 0.85f);

        // Order matters: setupButtons needs buttonStyle from initButtonStyle.
        initButtonStyle();
        setupButtons();
        setupLabels();

        hasStopped = false;

        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/bossMusic.mp3"));
        playMusic();
    }

    private void playMusic() {
        music.setLooping(true);
        music.setVolume(0.223f);
        if (Catpocalypse.settings.isMusicOn()) {
            music.play();
        }
    }

    protected void initButtonStyle() {
        skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));

        buttonStyle = new TextButton.TextButtonStyle();
        reverseStyle = new TextButton.TextButtonStyle();

        //Setup font for button.
        buttonStyle.font = FontStorage.yTextWhite;
        reverseStyle.font = FontStorage.yTextWhite;

        //Setup button appearance
        buttonStyle.up = skin.getDrawable("sign_med");
        buttonStyle.down = skin.getDrawable("sign_dark");

        reverseStyle.up = skin.getDrawable("r_sign_med");
        reverseStyle.down = skin.getDrawable("r_sign_dark");
    }

    protected void setupButtons() {
        // The button is 950.4 wide (66% of 1440) and starts at 237.6 (16.5%), so it sits nearly
        // centred, 64.25 above the bottom.
        float btnWidth = stage.getWidth() * 0.66f;

        skipButton = new TextButton("Begin", buttonStyle);
        skipButton.setSize(btnWidth, ySection);
        skipButton.setPosition(stage.getWidth() * 0.165f, ySection * 0.25f);
        skipButton.setColor(Catpocalypse.btnColor);
        stage.addActor(skipButton);

        setListeners();
    }

    protected void setupLabels() {
        //Title label
        Label.LabelStyle displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yHeightCat;

        // yTitle = 2570 - 257 * 3.5 = 1670.5. The two-section-tall speech label sits 1.66 sections
        // lower, at about 1243.9.
        float yTitle = stage.getHeight() - (ySection * 3.5f);
        titleLabel = new Label(menuTitle, displayStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        titleLabel.setPosition(0, yTitle);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);

        //Cat speech label
        Label.LabelStyle spchStyle = new Label.LabelStyle();
        spchStyle.font = FontStorage.yTextYellow;
        lblSpeech = new Label("", spchStyle);
        lblSpeech.setAlignment(Align.center);
        lblSpeech.setSize(stage.getWidth(), (ySection * 2));
        lblSpeech.setPosition(0, yTitle - (ySection * 1.66f));
        stage.addActor(lblSpeech);
    }

    /**
     * Set the button listeners.
     */
    protected void setListeners() {
        skipButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                // This works before or after the speech has appeared.
                gsm.set(new DroppingPlayState(gsm));
            }
        });
    }

    @Override
    public void handleInput() {
    }

    @Override
    public void update(float dt) {
        cata.update(dt);
        // Without the hasStopped check, this block would reset the labels and velocity on every
        // later frame.
        if (cata.getLocation().y <= yHalt && !hasStopped) {
            hasStopped = true;
            lblSpeech.setText(speech);
            cata.changeVelocity(0, 0);
            titleLabel.setText("");
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        // The background and the 86x86 sprite are drawn with the 240x400 camera; the stage then
        // draws with its own viewport on top, keeping the UI above the scene.
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, fullW, fullH);
        spriteBatch.draw(cata.getPigTexture(), cata.getLocation().x, cata.getLocation().y, 86f, 86f);
        spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        cata.dispose();
        backG.dispose();
        stage.dispose();
        music.stop();
        music.dispose();
        skin.dispose();
    }

    /**
     * Function developed for child classes to set the main speech of the Catastrophe.
     * In addition the function is meant to set the correct sign label.
     */
    protected abstract void setupText();

}
