package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.states.managers.AnimationManager;
import com.lanrono.catpocalypse.utils.FontStorage;

//class inherited by all menu classes, handles common operations
public abstract class GenericMenuState extends State {

    protected String menuTitle;
    protected float ySection;

    //main camera tool handles display task for menu items
    protected Stage stage;

    //Skin for all text buttons
    protected Skin skin;

    //Button Style for all buttons
    protected TextButton.TextButtonStyle buttonStyle;

    //reverse button Style for all buttons
    protected TextButton.TextButtonStyle reverseStyle;

    //background image of all menus
    protected Texture backG;

    //Label Style for the title label
    protected Label.LabelStyle displayStyle;

    //title label to be displayed on screen
    protected Label titleLabel;


    //set camera and stage upon new
    protected GenericMenuState(GameStateManager gameStateManager) {
        super(gameStateManager);

        //orthographic camera window on the screen
        camera.setToOrtho(false, 240, 400);
        //new menu item display system
        stage = new Stage(new FitViewport(1440, 2570));

        // Each new menu takes over input, so only the most recently built menu's stage receives
        // touches.
        Gdx.input.setInputProcessor(stage);

        // One tenth of the stage height; with the 2570-unit viewport that is 257, and every menu
        // lays rows out in these units.
        ySection = stage.getHeight() / 10;

        generateFonts();
    }

    private void generateFonts() {
        int yHeight = 15;
        int yText = 28;

        // Fonts and animations are built once and shared across menus; later menus reuse them
        // instead of rebuilding.
        if (Catpocalypse.fontStorage == null) {
            // Sizes scale with stage height: 2570 / 15 = 171 for heading text, 2570 / 28 = 91 for
            // body text.
            Catpocalypse.fontStorage = new FontStorage((int)stage.getHeight() / yHeight,
                    (int)stage.getHeight() / yText);
        }

        if (Catpocalypse.animationManager == null) {
            Catpocalypse.animationManager = new AnimationManager();
        }
    }

    /**
     * Must run after generateFonts, since the styles read the shared fonts; subclasses call it
     * before setupButtons.
     */
    protected void initButtonStyle() {
        skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));
        buttonStyle = new TextButton.TextButtonStyle();
        reverseStyle = new TextButton.TextButtonStyle();

        buttonStyle.font = FontStorage.yTextWhite;
        reverseStyle.font = FontStorage.yTextWhite;

        buttonStyle.up = skin.getDrawable("sign_med");
        buttonStyle.down = skin.getDrawable("sign_dark");

        reverseStyle.up = skin.getDrawable("r_sign_med");
        reverseStyle.down = skin.getDrawable("r_sign_dark");
    }

    protected void setupLabels() {
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yHeightCat;

        // menuTitle must be assigned before this runs, otherwise the label is built with a null
        // title.
        titleLabel = new Label(menuTitle, displayStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        titleLabel.setPosition(0, stage.getHeight() - (ySection * 1.43f));
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    @Override
    public void handleInput() {

    }

    //override this method upon creation of a menu
    @Override
    public void update(float dt) {

    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        // The background is drawn in the small 240x400 camera space while the stage uses its own
        // 1440x2570 viewport.
        spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);
        spriteBatch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        // backG and skin must both have been created by the subclass, or dispose fails on null.
        backG.dispose();
        stage.dispose();
        skin.dispose();
    }

    abstract protected void setTitle();

    abstract protected void setupButtons();

    abstract protected void setListeners();
}
