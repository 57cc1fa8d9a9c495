/*
 * Lists three decoy tutorials as image buttons, each with a caption to its right, under a short
 * description, with a Return button at the bottom. Pressing an image replaces this state with that
 * decoy's storyboard, and Return goes to TutorialMenuState. The constructor must run setTitle
 * before setupButtons, because setupLabels creates smallStyle, which the captions use.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.storyboards.CatnipStory;
import com.lanrono.catpocalypse.states.storyboards.LaserStory;
import com.lanrono.catpocalypse.states.storyboards.MouseStory;
import com.lanrono.catpocalypse.utils.FontStorage;

public class DecoyTutorialsMenu extends GenericMenuState {

    private ImageButton catnipButton, laserButton, mouseButton;
    private TextButton returnButton;
    /**
     * Assigned in setupLabels and null until then.
     */
    private Label.LabelStyle smallStyle;

    public DecoyTutorialsMenu(GameStateManager gameStateManager) {
        super(gameStateManager);
        backG = new Texture("bgImages/background4.png");
        setTitle();
        initButtonStyle();
        setupButtons();
        setListeners();
    }

    @Override
    protected void setupButtons() {
        float buttonWidth = stage.getWidth() * 0.66f;
        float sHeight = stage.getHeight();
        // Icons are square, 1.15 ySection per side.
        float size = ySection * 1.15f;
        float yShift = ySection * 1.75f;
        // xStart is buttonWidth/4.1, about 0.161 of the stage width, and captions sit 1.5 icon
        // sizes to its right. The first row's bottom is 4.4 ySection below the top, and each later
        // row moves down 1.75 ySection.
        float xStart = buttonWidth / 4.1f, xOff = size * 1.5f, yStart = sHeight - ySection * 4.4f;
        // Each icon gets its own style because imageUp differs. The libGDX Skin.getDrawable call
        // throws if the skin has no drawable of that name, so "catnip", "laser" and "mouse" must
        // be defined in the skin.
        ImageButton.ImageButtonStyle catStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle lasStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle mouStyle = new ImageButton.ImageButtonStyle();

        //Catnip
        catStyle.imageUp = skin.getDrawable("catnip");
        catnipButton = new ImageButton(catStyle);
        catnipButton.setSize(size, size);
        catnipButton.setPosition(xStart, yStart);
        stage.addActor(catnipButton);
        Label nipLabel = new Label("Catnip", smallStyle);
        nipLabel.setSize(buttonWidth/3, ySection);
        nipLabel.setPosition(xStart + xOff, yStart);
        stage.addActor(nipLabel);

        //Laser
        lasStyle.imageUp = skin.getDrawable("laser");
        laserButton = new ImageButton(lasStyle);
        laserButton.setSize(size, size);
        // The row shift is applied before positioning, so the laser row sits 1.75 ySection below
        // catnip and the mouse row 3.5 ySection below it.
        yStart -= yShift;
        laserButton.setPosition(xStart, yStart);
        stage.addActor(laserButton);
        Label serLabel = new Label("Laser Pointer", smallStyle);
        serLabel.setSize(buttonWidth/3, ySection);
        serLabel.setPosition(xStart + xOff, yStart);
        stage.addActor(serLabel);

        //Mouse
        mouStyle.imageUp = skin.getDrawable("mouse");
        mouseButton = new ImageButton(mouStyle);
        mouseButton.setSize(size, size);
        yStart -= yShift;
        mouseButton.setPosition(xStart, yStart);
        stage.addActor(mouseButton);
        Label ouseLabel = new Label("Mouse", smallStyle);
        ouseLabel.setSize(buttonWidth/3, ySection);
        ouseLabel.setPosition(xStart + xOff, yStart);
        stage.addActor(ouseLabel);

        //Return
        returnButton = new TextButton("Return", reverseStyle);
        returnButton.setSize(buttonWidth, ySection);
        // The button is buttonWidth wide at x = buttonWidth times (1/4 - 1/26), about 0.21
        // buttonWidth. For example, a stage width of 480 gives a width of 316.8 at x of about
        // 67.0, a quarter ySection above the bottom.
        returnButton.setPosition(buttonWidth/4 - buttonWidth/26f, ySection/4);
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);
    }

    @Override
    protected void setListeners() {
        catnipButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new CatnipStory(gsm));
            }
        });
        laserButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new LaserStory(gsm));
            }
        });
        mouseButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new MouseStory(gsm));
            }
        });
        returnButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent e, float x, float y){
                gsm.set(new TutorialMenuState(gsm));
            }
        });
    }

    @Override
    protected void setupLabels() {
        // The inherited label setup runs first; smallStyle must be created here because
        // setupButtons runs later and reads it for the captions.
        super.setupLabels();
        smallStyle = new Label.LabelStyle();
        smallStyle.font = FontStorage.yTextYellow;
        Label des = new Label("These delay attacking cats,\nbut doesn't harm them.\nClick for more information", smallStyle);
        des.setSize(stage.getWidth(), ySection);
        // The description's bottom edge sits 19/7, about 2.71, ySection below the top.
        des.setPosition(0, stage.getHeight() - ySection * 19f/7f);
        des.setAlignment(Align.center);
        stage.addActor(des);
    }

    @Override
    protected void setTitle() {
        menuTitle = "Decoys";
        setupLabels();
    }
}
