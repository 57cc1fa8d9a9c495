/*
 * Shows a help screen with five invading-cat image buttons and a Return button. Clicking a cat
 * opens a new story screen for that cat, and Return opens a new tutorial menu. The constructor
 * sets the background and the title, then builds the buttons, then attaches their click handlers.
 * Sizes and positions come from the stage size and the inherited ySection.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.storyboards.CatastropheStory;
import com.lanrono.catpocalypse.states.storyboards.EliteCatStory;
import com.lanrono.catpocalypse.states.storyboards.MellowCatStory;
import com.lanrono.catpocalypse.states.storyboards.ScaredyCatStory;
import com.lanrono.catpocalypse.states.storyboards.ScoutCatStory;

/*
 * This class is the help menu for the Invader Cats in the game.
 */
public class CatTutorialMenu extends GenericMenuState {

    /**
     * These buttons are created only in setupButtons and are read by setListeners, so they stay
     * null until setupButtons has run.
     */
    private ImageButton catastrophe, scout, mellow, scaredy, elite; // These are the cat images
    private TextButton returnButton; // Return to previous menu

    public CatTutorialMenu(GameStateManager gameStateManager) {
        super(gameStateManager);
        backG = new Texture("bgImages/background6.png");
        setTitle(); //The label for this menu
        initButtonStyle();
        // The button style is set up on the line above, before setupButtons passes reverseStyle to
        // the Return button.
        setupButtons();  //sets up the cat images and return button
        // This must follow setupButtons, because every listener is attached to a button that
        // setupButtons creates; calling it earlier would dereference null fields.
        setListeners();

    }


    @Override
    protected void setupButtons() {
        float buttonWidth = (stage.getWidth() * 2 / 3);
        float sHeight = stage.getHeight();
        float sWidth = stage.getWidth();
        // Example with a 480x800 stage and ySection 100: catSize is 105, yShift is about 46.7,
        // yOff is 200 - 70 = 130 and xOff is 120 - 70 = 50.
        float catSize = ySection * 1.05f, yShift = catSize / 2.25f, yOff = ((sHeight / 4) - (catSize / 1.5f)), xOff = (sWidth / 4) - (catSize / 1.5f);

        ImageButton.ImageButtonStyle cataStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle mellStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle scarStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle scoutStyle = new ImageButton.ImageButtonStyle();
        ImageButton.ImageButtonStyle eliteStyle = new ImageButton.ImageButtonStyle();

        cataStyle.imageUp = skin.getDrawable("catast_up");
        cataStyle.imageDown = skin.getDrawable("catast_dn");
        catastrophe = new ImageButton(cataStyle);
        catastrophe.setSize((2 * catSize), (2 * catSize));
        catastrophe.getImage().setFillParent(true);
        // The catastrophe button is twice catSize, and subtracting catSize from the stage midpoint
        // centres it; with the example numbers it is 210 wide at (135, 295).
        catastrophe.setPosition((sWidth / 2) - catSize, (sHeight / 2) - catSize);
        stage.addActor(catastrophe);

        mellStyle.imageUp = skin.getDrawable("mellow_up");
        mellStyle.imageDown = skin.getDrawable("mellow_dn");
        mellow = new ImageButton(mellStyle);
        mellow.getImage().setFillParent(true);
        mellow.setSize(catSize, catSize);
        // The upper row sits at half the height plus yOff minus yShift, about 483 in the example,
        // so mellow is at (50, 483) and scaredy at (290, 483).
        mellow.setPosition(xOff, ((sHeight / 2) + yOff - yShift));
        stage.addActor(mellow);

        scarStyle.imageUp = skin.getDrawable("scared_up");
        scarStyle.imageDown = skin.getDrawable("scared_dn");
        scaredy = new ImageButton(scarStyle);
        scaredy.getImage().setFillParent(true);
        scaredy.setSize(catSize, catSize);
        scaredy.setPosition(((sWidth / 2) + xOff), ((sHeight / 2) + yOff - yShift));
        stage.addActor(scaredy);

        scoutStyle.imageUp = skin.getDrawable("scout_up");
        scoutStyle.imageDown = skin.getDrawable("scout_dn");
        scout = new ImageButton(scoutStyle);
        scout.getImage().setFillParent(true);
        scout.setSize(catSize, catSize);
        // The lower row uses yOff plus yShift, about 177 in the example, so scout is at (50, 177)
        // and elite at (290, 177), below the centred cat.
        scout.setPosition(xOff, yOff + yShift);
        stage.addActor(scout);

        eliteStyle.imageUp = skin.getDrawable("elite_up");
        eliteStyle.imageDown = skin.getDrawable("elite_dn");
        elite = new ImageButton(eliteStyle);
        elite.getImage().setFillParent(true);
        elite.setSize(catSize, catSize);
        elite.setPosition(((sWidth / 2) + xOff), yOff + yShift);
        stage.addActor(elite);


        returnButton = new TextButton("Return", reverseStyle);
        returnButton.setSize(buttonWidth, ySection);
        // With the example numbers the button is 320 wide at x = 80 - 12.3 ≈ 67.7 and y = 25, a
        // quarter of ySection above the bottom.
        returnButton.setPosition((buttonWidth / 4) - (buttonWidth / 26), (ySection / 4));
        returnButton.setColor(Catpocalypse.toRGB(41, 75, 106));
        stage.addActor(returnButton);




    }

    @Override
    protected void setListeners() {
        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Each click builds a fresh state object, so no screen instance is reused between
                // clicks.
                gsm.set(new TutorialMenuState(gsm));
            }
        });

        catastrophe.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new CatastropheStory(gsm));
            }
        });

        mellow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new MellowCatStory(gsm));
            }
        });

        elite.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new EliteCatStory(gsm));
            }
        });

        scout.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new ScoutCatStory(gsm));
            }
        });

        scaredy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new ScaredyCatStory(gsm));
            }
        });
    }

    @Override
    protected void setTitle() {
        // The title is assigned before setupLabels is called, so the labels are built with this
        // text.
        menuTitle = "Invading Cats";
        setupLabels();
    }


}
