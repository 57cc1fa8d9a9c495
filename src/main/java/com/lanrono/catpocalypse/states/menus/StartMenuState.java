/*
 * Builds the main menu: a title label and five stacked buttons, each replacing the current state
 * through gsm.set with a new play, story, tutorial, settings or coin-purchase state. The
 * constructor sets the clear colour to black and the background, builds the title and then the
 * buttons, and finally loads the looping menu track, starting it if music is enabled. Unlike the
 * other menus, setupButtons itself calls setListeners, so the handlers are attached as soon as the
 * buttons exist. The track belongs to this state and is freed in dispose.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.storyboards.BackStory;
import com.lanrono.catpocalypse.utils.FontStorage;

public class StartMenuState extends GenericMenuState {
    private TextButton storyButton;
    private TextButton invasionButton;
    private TextButton tutorialButton;
    private TextButton settingsButton;
    private TextButton buyCoinButton;



    /**
     * A fresh copy is loaded for each StartMenuState and released in dispose.
     */
    protected Music music;

    public StartMenuState(GameStateManager gameStateManager) {
        super(gameStateManager);
        // Sets the GL clear colour to opaque black; this setting stays in effect for later frames
        // until something changes it.
        Gdx.gl.glClearColor(0.f,0.f,0.f,1.f);

        // set background
        super.backG = new Texture("bgImages/zone_4_3.png");

        setTitle();

        initButtonStyle();

        setupButtons();

        music = Gdx.audio.newMusic(Gdx.files.internal("sounds/menu.mp3"));

        playMusic();
    }

    /**
     * Looping and volume are set whatever the setting is; play starts only if music is on, so this
     * menu is silent when music is off.
     */
    private void playMusic(){
        music.setLooping(true);
        music.setVolume(.223f);
        if (Catpocalypse.settings.isMusicOn())
            music.play();
    }

    protected void setTitle(){
        menuTitle = "Catpocalypse";
        setupLabels();
    }

    @Override
    protected void setupLabels() {
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yHeightCat;
        titleLabel = new Label(menuTitle,displayStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        titleLabel.setPosition(0,stage.getHeight() - ySection*12.0f/7.0f);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }



    @Override
    protected void setupButtons() {
        // Every button is two thirds of the stage wide and placed at x = buttonWidth/4, which is
        // one sixth of the width, so each is centred horizontally.
        float buttonWidth = stage.getWidth()*2.0f/3.0f;
        float sHeight = stage.getHeight();
        // With stage height 1000 and ySection 100, the rows fall at 620, 490, 360, 230 and 100,
        // each 1.3 ySection below the one before.
        float bYPos = sHeight - ySection*3.8f;

        invasionButton = new TextButton("Defend the Earth", buttonStyle);
        invasionButton.setSize(buttonWidth,ySection);
        invasionButton.setPosition(buttonWidth/4.0f,bYPos);
        invasionButton.setColor(Catpocalypse.toRGB(0xff,0xbb,0x75));
        stage.addActor(invasionButton);


        storyButton = new TextButton("Story",buttonStyle);
        storyButton.setSize(buttonWidth,ySection);
        bYPos -= ySection*1.3f;
        storyButton.setPosition(buttonWidth/4.0f,bYPos);
        storyButton.setColor(Catpocalypse.toRGB(0x68,0xe2,0xd9));
        stage.addActor(storyButton);

        tutorialButton = new TextButton("Tutorials",buttonStyle);
        tutorialButton.setSize(buttonWidth,ySection);
        bYPos -= ySection*1.3f;
        tutorialButton.setPosition(buttonWidth/4.0f,bYPos);
        tutorialButton.setColor(Catpocalypse.toRGB(0x2d,0x87,0x80));
        stage.addActor(tutorialButton);

        settingsButton = new TextButton("Settings", buttonStyle);
        settingsButton.setSize(buttonWidth,ySection);
        bYPos -= ySection*1.3f;
        settingsButton.setPosition(buttonWidth/4.0f,bYPos);
        settingsButton.setColor(Catpocalypse.toRGB(0x0f, 0x56,0x51));
        stage.addActor(settingsButton);

        buyCoinButton = new TextButton("Buy Coins", buttonStyle);
        buyCoinButton.setSize(buttonWidth,ySection);
        bYPos -= ySection*1.3f;
        buyCoinButton.setPosition(buttonWidth/4.0f,bYPos);
        buyCoinButton.setColor(Catpocalypse.toRGB(0xff,0xe6,0x00));
        stage.addActor(buyCoinButton);

        // Listeners are attached here, after every button field has been set; calling setListeners
        // any earlier would reach null fields.
        setListeners();
    }

    @Override
    protected void setListeners() {
        invasionButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
               // Each handler builds a fresh target state on every click; no earlier instance is
               // reused.
               gsm.set(new PlayMenu(gsm));
            }
        });
        storyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
               gsm.set(new BackStory(gsm));
            }
        });
        tutorialButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new TutorialMenuState(gsm));
            }
        });
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new SettingsMenu(gsm));
            }
        });

        buyCoinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new CoinPurchaseMenu(gsm));
            }
        });
    }

    /**
     * handleInput, update and render only pass through to the inherited versions and add no
     * behaviour.
     */
    @Override
    public void handleInput() {
        super.handleInput();
    }

    @Override
    public void update(float dt) {
        super.update(dt);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        super.render(spriteBatch);
    }

    @Override
    public void dispose() {
        // The parent's cleanup runs first; then the track is stopped and its resources freed.
        super.dispose();
        music.stop();
        music.dispose();
    }
}
