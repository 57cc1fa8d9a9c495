package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.State;
import com.lanrono.catpocalypse.utils.FontStorage;

/**
 * This contains the base functionality for creating a screen with a storyboard/title and text description.
 * The data for each screen is inside the subclasses.
 */
public abstract class Storyboard extends State
{
    protected Texture backG;

    protected int fullWidth;
    protected int fullHeight;

    protected long startTime;
    protected int stringPos;

    protected int xPosition;
    protected long xCount;
    protected String displayText;
    protected String buttonText;

    // manage the UI elements
    protected Stage stage;

    protected float ySection;
    protected float yLabel;
    protected float xLabel;

    protected Skin skin;
    protected TextButton.TextButtonStyle buttonStyle;

    protected TextButton returnButton;

    protected Label.LabelStyle displayStyle;
    protected Label displayLabel;

    protected String story;

    /**
     * Construct basic storyboard functionality. Subclasses set their own text and title.
     * Pass the GameStateManager to this when you call it during construction
     *
     * @param gsm The manager which created this
     */
    public Storyboard(GameStateManager gsm)
    {
        super(gsm);

        // The background is drawn in a 240x400 world, separate from the 1440x2570 stage used for
        // the UI.
        camera.setToOrtho(false, 240, 400);
        fullWidth = (int) camera.viewportWidth;
        fullHeight = (int) camera.viewportHeight;

        startTime = TimeUtils.millis();
        stringPos = 0;
        xPosition = 0;
        xCount = 0;
        displayText = "";
        buttonText = "Return";

        // Initialize variables used for UI
        stage = new Stage(new FitViewport(1440, 2570));
        // The stage must be the input processor, or the return button never gets clicks.
        Gdx.input.setInputProcessor(stage);
        stage.getViewport();

        // With a stage height of 2570, ySection is about 214.2, which is the height of the button.
        ySection = stage.getHeight() / 12;
        yLabel = stage.getHeight() / 8;
        xLabel = stage.getWidth() / 4;

        // Order matters: the button style must exist before setupButtons uses it, and the label
        // before the setText below.
        initButtonStyle();
        setupLabels();
        setupButtons();

        // Display passed text
        displayLabel.setText(displayText);
    }

    /**
     * Initialize the style of the buttons.
     */
    protected void initButtonStyle()
    {
        skin = new Skin(Gdx.files.internal("skins/rainbow/skin/rainbow-ui.json"));

        buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = FontStorage.yTextWhite;
        buttonStyle.up = skin.getDrawable("r_sign_med");
        buttonStyle.down = skin.getDrawable("r_sign_dark");
    }

    /**
     * Method to create and position the text related to this story
     */
    private void setupLabels()
    {
        displayStyle = new Label.LabelStyle();
        displayStyle.font = FontStorage.yTextYellow;
        displayLabel = new Label(displayText, displayStyle);
        displayLabel.setSize(stage.getWidth(), stage.getHeight());
        // The label starts one full stage height below the screen and scrolls up through update.
        displayLabel.setPosition(0, -stage.getHeight());
        // The value 1 is libGDX Align.center.
        displayLabel.setAlignment(1);
        stage.addActor(displayLabel);
    }

    /**
     * Method to create and position the button with the default text, and a default listener
     */
    protected void setupButtons()
    {
        // set up return button on bottom of screen
        float wide = (stage.getWidth() * 2) / 3f;
        buttonStyle.font = FontStorage.yTextWhite;
        returnButton = new TextButton(buttonText, buttonStyle);
        returnButton.setSize(wide, ySection);
        // With a stage width of 1440, wide is 960, so x is 240 - 36.9 = 203.1 and y is about 53.5.
        returnButton.setPosition((wide / 4) - (wide / 26), ySection / 4);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);

        // Subclasses fill in setListeners; at this point returnButton already exists.
        setListeners();
    }

    /**
     * The subclass must implement this to define what happens when the buttons are clicked
     */
    protected abstract void setListeners();

    @Override
    public void handleInput()
    {
    }

    @Override
    public void update(float dt)
    {
        // Animate the text scrolling on the screen
        if(xCount++ % 2 == 0)
        {
            // The check reads xCount before the increment, so on the first frame y = 1 - height.
            // The label rises about one unit per frame, moving in 2-unit steps every other frame.
            displayLabel.setPosition(14, xCount - stage.getHeight());
        }
    }

    @Override
    public void render(SpriteBatch sb)
    {
        // The camera's 240x400 projection is used only for the background; the stage draws with
        // its own viewport.
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        sb.draw(backG, 0, 0, fullWidth, fullHeight);
        sb.end();

        stage.draw();
    }

    @Override
    public void dispose()
    {
        stage.dispose();
        skin.dispose();

        // Only disposed when set, since subclasses may never assign a background.
        if(backG != null)
            backG.dispose();
    }

}
