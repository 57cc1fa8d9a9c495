/*
 * Shared between-level screen: builds a scene2d stage with a title label, a text label and one
 * green button, and starts the looping menu music. Subclasses assign the background texture and
 * set the label and button text after the super constructor returns. They attach the click
 * behaviour through setListeners, which runs inside that constructor. Each frame the background is
 * drawn through the 240 by 400 camera, and the stage is drawn over it in its own 1440 by 2570
 * world.
 */
package com.lanrono.catpocalypse.states.transitions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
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
import com.lanrono.catpocalypse.utils.FontStorage;

// Generic class for the state between levels

public abstract class TransitionState extends State {
    /**
     * Left null here; each subclass must assign it in its constructor, since render draws it and
     * dispose releases it.
     */
    protected Texture backG;

    protected TextButton.TextButtonStyle buttonStyle;
    
    protected Skin skin;

    protected Label displayLabel;
    protected Label.LabelStyle displayStyle;
    protected String displayText;
    
    protected Label titleLabel;

    protected TextButton nextButton;
    protected String buttonText;

    /**
     * One tenth of the stage height, 2570 / 10 = 257 world units; all label and button heights and
     * y positions are multiples of it.
     */
    protected float ySection;
    
    protected Stage stage;
    private Music music;

    TransitionState(GameStateManager gsm) {
        super(gsm);
        camera.setToOrtho(false, 240, 400);

        this.stage = new Stage(new FitViewport(240 * 6, 2570));
        Gdx.input.setInputProcessor(stage);
        stage.getViewport();

        ySection = stage.getHeight() / 10;

        // Order matters: buttonStyle must exist before setupButtons. All three steps run before
        // the subclass constructor body, so displayText and buttonText are still null here and are
        // filled in later with setText.
        initButtonStyle();
        setupLabels();
        setupButtons();

        // playing menu theme
		music = Gdx.audio.newMusic(Gdx.files.internal("sounds/menu.mp3"));
        playMusic();
    }

    private void playMusic() {
		music.setLooping(true);
		music.setVolume(0.223f);
		// The music object is created even when music is off, so dispose can always stop and
		// release it.
		if(Catpocalypse.settings.isMusicOn())
			music.play();
	}
    
    private void initButtonStyle() {
        skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));
		this.buttonStyle = new TextButton.TextButtonStyle();
		buttonStyle.font = FontStorage.yTextWhite;
		buttonStyle.up = skin.getDrawable("sign_med");
		buttonStyle.down = skin.getDrawable("sign_dark");
    }

    private void setupLabels(){
		Label.LabelStyle titleStyle = new Label.LabelStyle();
		titleStyle.font = FontStorage.yHeightCat;
        
		titleLabel = new Label("", titleStyle);
        titleLabel.setSize(stage.getWidth(), ySection);
        titleLabel.setPosition(0,stage.getHeight()-(ySection*2.1f));
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);

        this.displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yTextCat;
        this.displayLabel = new Label(displayText, displayStyle);
        this.displayLabel.setSize(stage.getWidth(), ySection);
        displayLabel.setPosition(0,stage.getHeight()-(ySection*4.75f));
        displayLabel.setAlignment(Align.center);
        stage.addActor(this.displayLabel);
    }

    private void setupButtons(){
        float buttonWidth = stage.getWidth()*2/3;
        this.buttonStyle.font = FontStorage.yTextWhite;
        this.nextButton = new TextButton(buttonText, buttonStyle);
        nextButton.setSize(buttonWidth, ySection);
        // Width 1440 * 2/3 = 960 and x = 960 / 4 = 240, which centres it (240 + 960 + 240 = 1440);
        // y = 257 * 0.5 = 128.5.
        this.nextButton.setPosition(buttonWidth/4, ySection*0.5f);
        nextButton.setColor(Catpocalypse.toRGB(17, 173, 80));
        stage.addActor(nextButton);
        setListeners();
    }

    /**
     * Called from the super constructor before subclass fields are set, so overrides should read
     * subclass state inside the listener, at click time.
     */
    abstract protected void setListeners();

    @Override
    public void handleInput() {
    }

    @Override
    public void update(float dt) {
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);  
              
        sb.begin();
		sb.draw(backG, 0, 0,camera.viewportWidth, camera.viewportHeight);
        sb.end();
		
        // Drawn after the batch ends so the UI sits over the background.
        stage.draw();
    }
    
    @Override
    public void dispose() {
        backG.dispose();
        stage.dispose();
		music.stop();
		music.dispose();
		skin.dispose();
    }
}
