/*
 * Plays a zone-ending scene in which the cata sprite starts low over the zone's final background
 * and is stopped once its y reaches yHalt. At that point its speech replaces the title. The sprite
 * and background use a 240 by 400 camera, while the labels and the Complete button live on a 1440
 * by 2570 FitViewport stage that receives all input. The constructor builds the button styles,
 * then the button and its listener, then the labels. Subclasses must call setupText after super to
 * fill titleLabel and speech. The Complete button moves to the zone-complete state.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.transitions.ZoneCompleteState;
import com.lanrono.catpocalypse.utils.FlyingPig;
import com.lanrono.catpocalypse.utils.FontStorage;

public abstract class ZoneEndStory extends State {

    protected Stage stage;
    protected Skin skin;
    private Sound bossRoarSound;
    private boolean isSoundOn;
    protected Texture backG;

    /**
     * Filled by setupText and held back until the sprite halts, then copied into lblSpeech.
     */
    protected String speech;
    protected Label lblSpeech;
    protected Label titleLabel;
    protected TextButton skipButton;
    protected String menuTitle;

    // Style of button:
    protected TextButton.TextButtonStyle buttonStyle;
    protected TextButton.TextButtonStyle reverseStyle;

    // Needed for display scaling:
    protected float ySection;
    /**
     * Camera viewport size (240 and 400 after setToOrtho); the background is stretched to fill it.
     */
    protected float fullW;
    protected float fullH;

    // Start position of the cat and the height where it stops:
    protected int xStart;
    protected int yStart;
    protected float yHalt;

    // Catastrophe's animated flight:
    protected FlyingPig cata;
    /**
     * Set on the first frame the halt height is reached, so the stop actions in update run only
     * once.
     */
    protected boolean hasStopped;

    public ZoneEndStory(GameStateManager gsm) {

        super(gsm);
        camera.setToOrtho(false, 240, 400);
        // Stage width and height report the world size 1440 by 2570, so ySection is 257.
        stage = new Stage(new FitViewport(1440.0f,2570.0f));

        // **************************************
        // The stage must handle it from here on!
        // **************************************
        Gdx.input.setInputProcessor(stage);

        stage.getViewport();

        setSounds();
        // The image is chosen per zone, so a file named this way must exist for every zone that
        // reaches this screen.
        backG = new Texture("bgImages/zone_" + Catpocalypse.level.getCurrentZone() + "_final.png");
        ySection = stage.getHeight() / 10.0f;
        fullW = camera.viewportWidth;
        fullH = camera.viewportHeight;
        // With fullW 240, xStart is 120 - 43 = 77, so the 86-wide sprite is centred. yStart is
        // (int)128.5 = 128. yHalt is 400 - 94.6 = 305.4, which leaves the sprite's top at 391.4,
        // just under the top edge.
        xStart =  (int) ((fullW * 0.5f))-43;
        yStart =  (int) (ySection * 0.5f);
        yHalt = fullH - 94.6f;
        cata = new FlyingPig("cats/catastropheFall.png",xStart,yStart,0,1,6, 0.85f);

        // Order matters: setupButtons needs buttonStyle, and the setListeners call inside it needs
        // skipButton. setupLabels creates titleLabel, which setupText and update write to.
        initButtonStyle();
        setupButtons();
        setupLabels();

        // At the start motion is free!
        hasStopped = false;

        // Played once at 40% volume, and only if sound was on when setSounds read the setting.
        if (isSoundOn) {
            bossRoarSound.play(0.4f);
        }
    }

    // Sets the sound for the storyboard
    protected void setSounds() {

        bossRoarSound = Gdx.audio.newSound(Gdx.files.internal("sounds/roar.mp3"));
        isSoundOn = Catpocalypse.settings.isSoundOn();
    }

    // Initializes the style of the buttons:
    protected void initButtonStyle() {

        skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));
        buttonStyle = new TextButton.TextButtonStyle();
        reverseStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = FontStorage.yTextWhite;
        reverseStyle.font = FontStorage.yTextWhite;

        // Actual texture styles:
        buttonStyle.up = skin.getDrawable("sign_med");
        buttonStyle.down = skin.getDrawable("sign_dark");
        reverseStyle.up = skin.getDrawable("r_sign_med");
        reverseStyle.down = skin.getDrawable("r_sign_dark");
    }

    // Creates the buttons on the page:
    protected void setupButtons() {

        // The button is 950.4 wide and 257 tall, at x 237.6, raised a quarter section (64.25)
        // above the bottom.
        float btnWidth = stage.getWidth() * 0.66f;
        skipButton = new TextButton("Complete", buttonStyle);
        skipButton.setSize(btnWidth, ySection);
        skipButton.setPosition(stage.getWidth() * 0.165f, ySection * 0.25f);
        skipButton.setColor(Catpocalypse.btnColor);
        stage.addActor(skipButton);

        setListeners();
    }

    // Creates the labels on the page:
    protected void setupLabels() {

        Label.LabelStyle displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yHeightCat;

        // 2570 - 899.5 = 1670.5, three and a half sections below the top.
        float yTitle = stage.getHeight() - (ySection * 3.5f);

        // Title on top:
        titleLabel = new Label(menuTitle,displayStyle);
        titleLabel.setSize(stage.getWidth(),ySection);
        titleLabel.setPosition(0,yTitle);
        titleLabel.setAlignment(1);
        stage.addActor(titleLabel);

        Label.LabelStyle spchStyle = new Label.LabelStyle();
        spchStyle.font = FontStorage.yTextYellow;
        // Starts empty; update fills it when the sprite halts.
        lblSpeech = new Label("",spchStyle);
        lblSpeech.setAlignment(1);
        lblSpeech.setSize(stage.getWidth(),ySection * 2.0f);
        // The speech box is 514 high with its bottom at 1243.88, so its top (1757.88) overlaps the
        // title row at 1670.5.
        lblSpeech.setPosition(0,yTitle - (ySection * 1.66f));
        stage.addActor(lblSpeech);
    }

    protected void setListeners() {
        // Sets up the listener on the skip button:
        skipButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x,float y) {
                    // Works at any time, even before the sprite halts.
                    gsm.set(new ZoneCompleteState(gsm));
            }
        });

    }


    @Override
    public void handleInput() {

        // Input is handled by the stage.
    }

    @Override
    public void update(float dt) {
        cata.update(dt);
        // Uses >= rather than equality, so a frame that overshoots yHalt still triggers the stop.
        if (cata.getLocation().y >= yHalt && !hasStopped) {
            hasStopped = true;
            lblSpeech.setText(speech);
            cata.changeVelocity(0,0);
            // Clearing the title keeps it from overlapping the taller speech box.
            titleLabel.setText("");
        }
    }

    @Override
    public void render(SpriteBatch spriteBatch) {

        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();

        spriteBatch.draw(backG, 0, 0, fullW, fullH);
        // Drawn 86 by 86, which matches the 43 offset used for xStart.
        spriteBatch.draw(cata.getPigTexture(), cata.getLocation().x, cata.getLocation().y, 86.0f, 86.0f);

        spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        // Frees what this class created; the fonts come from FontStorage and are not disposed
        // here.
        cata.dispose();
        backG.dispose();
        stage.dispose();
        bossRoarSound.dispose();
        skin.dispose();
    }

    /**
     * This class never calls it, so each subclass constructor calls it after super to set the
     * title text and speech.
     */
    protected abstract void setupText();
}
