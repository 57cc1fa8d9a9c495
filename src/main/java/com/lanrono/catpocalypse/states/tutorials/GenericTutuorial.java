/*
 * Base for tutorial screens. Either constructor sets the 240 by 400 camera, creates an
 * input-taking stage with a 1440 by 2570 world, and calls initStyle. initStyle loads the skin and
 * prepares two button styles and two label styles. It also places an empty title label near the
 * top and an empty instruction label lower down. Subclasses supply their own button and listener
 * through initButton and initListener.
 */
package com.lanrono.catpocalypse.states.tutorials;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.utils.FontStorage;

public abstract class GenericTutuorial extends State {
    protected Texture backG;
    protected float ySection;

    protected Stage stage;
	protected Skin skin;

    protected int step;
    protected int textTime;
    protected Label.LabelStyle displayStyle;
    protected Label.LabelStyle titleStyle;
    protected Label titleLabel;
	protected Label tutLabel;
    protected Array<String> instructions;

    protected TextButton.TextButtonStyle buttonStyle;
    protected TextButton.TextButtonStyle reverseStyle;
    
    protected TextButton nextButton;

    protected long startTime;

    protected boolean initialTutorial;
    
    public GenericTutuorial(GameStateManager gameStateManager, boolean firstTime){
        super(gameStateManager);
		camera.setToOrtho(false, 240, 400);

        this.stage = new Stage(new FitViewport(240 * 6, 2570));
        Gdx.input.setInputProcessor(stage);
        stage.getViewport();

        // 257 units per tenth of the stage height; the label sizes and positions below are
        // multiples of it.
        ySection = stage.getHeight() / 10;
        initStyle();
    }

    public GenericTutuorial(GameStateManager gameStateManager){
        super(gameStateManager);
		camera.setToOrtho(false, 240, 400);

        this.stage = new Stage(new FitViewport(240 * 6, 2570));
        Gdx.input.setInputProcessor(stage);
        stage.getViewport();

        ySection = stage.getHeight() / 10;
        initStyle();
    }

    /**
     * Package-private, like the abstract methods, so only subclasses in this package can call or
     * implement them.
     */
    void initStyle(){
        this.skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));

        this.buttonStyle = new TextButton.TextButtonStyle();
		this.reverseStyle = new TextButton.TextButtonStyle();

        buttonStyle.font = FontStorage.yTextWhite;
		reverseStyle.font = FontStorage.yTextWhite;

        buttonStyle.up = skin.getDrawable("sign_med");
		buttonStyle.down = skin.getDrawable("sign_dark");
		// reverseStyle differs from buttonStyle only in using the r_-prefixed drawables for both
		// states.
		reverseStyle.up = skin.getDrawable("r_sign_med");
		reverseStyle.down = skin.getDrawable("r_sign_dark");
        
        this.displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yTextLite;

		this.titleStyle = new Label.LabelStyle();
        titleStyle.font = FontStorage.yHeightCat;

        this.tutLabel = new Label("", displayStyle);
        tutLabel.setSize(stage.getWidth(), ySection*2);
        tutLabel.setAlignment(Align.center);
        // Two tenths tall (514 units), with its bottom at 257 * 2.33 ≈ 598.8, in the lower half of
        // the screen.
        tutLabel.setPosition(0, ySection*2.33f);
        stage.addActor(tutLabel);

        this.titleLabel = new Label("", titleStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        // y = 2570 - 257 * 1.428 ≈ 2203, so the title's top is about 110 units below the stage
        // top.
        titleLabel.setPosition(0,stage.getHeight()-(ySection*1.428f));
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    /**
     * Subclasses create nextButton and its click handling here; the constructors do not call
     * either method.
     */
    abstract void initButton();
    abstract void initListener();    
}
