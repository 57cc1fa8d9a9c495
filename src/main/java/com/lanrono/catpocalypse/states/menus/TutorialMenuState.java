/*
 * Builds the tutorial hub: six centred buttons stacked from top to bottom. Five open a tutorial
 * menu or tutorial state, and the last returns to StartMenuState. The constructor sets the
 * background, builds the title and then the buttons, and attaches listeners last because they need
 * the button fields. Unlike the start and settings menus, it has no music of its own, and dispose
 * only calls the parent.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.tutorials.AssaultTutorial;
import com.lanrono.catpocalypse.states.tutorials.OrbitalTutorial;

public class TutorialMenuState extends GenericMenuState {
    private TextButton catsButton;
    private TextButton decoysButton;
    private TextButton weaponButton;
    private TextButton fallingButton;
    private TextButton assaultButton;
    private TextButton returnButton;


    public TutorialMenuState(GameStateManager gameStateManager) {
        super(gameStateManager);

        super.backG = new Texture("bgImages/zone_2_3.png");
        setTitle();
        initButtonStyle();
        setupButtons();
	    setListeners();
    }

    /**
     * Lays out the buttons from the top down. With stage height 1000 and ySection 100, the rows
     * fall at 670, 560, 450, 340, 230 and 120.
     */
    protected void setupButtons(){
        float buttonWidth = stage.getWidth()*2.0f/3.0f;
        float sHeight = stage.getHeight();
        float bYPos = sHeight - ySection*33.0f/10.0f;
        // gap is measured in tenths of ySection, so each row sits 1.1 ySection below the last,
        // leaving a tenth of ySection between buttons that are one ySection tall.
        int gap = 11;

        catsButton = new TextButton("Cat Types", buttonStyle);
        catsButton.setSize(buttonWidth,ySection);
        // x = buttonWidth/4 is one sixth of the stage width, which centres a button two thirds
        // wide.
        catsButton.setPosition(buttonWidth/4.0f,bYPos);
        catsButton.setColor(Catpocalypse.toRGB(0x5e,0xdb,0xca));
        stage.addActor(catsButton);

        decoysButton = new TextButton("Decoys", buttonStyle);
        decoysButton.setSize(buttonWidth,ySection);
        bYPos -= ySection * gap/10.0f;
        decoysButton.setPosition(buttonWidth/4.0f,bYPos);
        decoysButton.setColor(Catpocalypse.toRGB(0x4d,0x95,0x87));
        stage.addActor(decoysButton);

        weaponButton = new TextButton("Weapons", buttonStyle);
        weaponButton.setSize(buttonWidth,ySection);
        bYPos -= ySection * gap/10.0f;
        weaponButton.setPosition(buttonWidth/4.0f,bYPos);
        weaponButton.setColor(Catpocalypse.toRGB(0x40,0x5f,0x55));
        stage.addActor(weaponButton);

        fallingButton = new TextButton("Orbital Assault",buttonStyle);
        fallingButton.setSize(buttonWidth,ySection);
        bYPos -= ySection * gap/10.0f;
        fallingButton.setPosition(buttonWidth/4.0f,bYPos);
        fallingButton.setColor(Catpocalypse.toRGB(0xc2,0x9f,0x70));
        stage.addActor(fallingButton);

        assaultButton = new TextButton("Ground Assault",buttonStyle);
        assaultButton.setSize(buttonWidth,ySection);
        bYPos -= ySection * gap/10.0f;
        assaultButton.setPosition(buttonWidth/4.0f,bYPos);
        assaultButton.setColor(Catpocalypse.toRGB(0x9a,0x6d,0x4d));
        stage.addActor(assaultButton);

        returnButton = new TextButton("Return to Main", reverseStyle);
        returnButton.setSize(buttonWidth,ySection);
        bYPos -= ySection * gap/10.0f;
        // The return button uses the reverse style and is moved left by a twenty-fourth of
        // buttonWidth, so unlike the others it is not exactly centred.
        returnButton.setPosition(buttonWidth/4.0f - buttonWidth/24.0f,bYPos);
        returnButton.setColor(Catpocalypse.toRGB(41,75,106));
        stage.addActor(returnButton);

    }

    @Override
    protected void setListeners() {
        catsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Each click builds a new destination. The first three buttons lead to further
                // menus; the next two go straight to the orbital and ground assault tutorial
                // states.
                gsm.set(new CatTutorialMenu(gsm));
            }
        });

        decoysButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new DecoyTutorialsMenu(gsm));
            }
        });

        weaponButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new WeaponTutorialsMenu(gsm));
            }
        });

        fallingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new OrbitalTutorial(gsm));
            }
        });

        assaultButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new AssaultTutorial(gsm));
            }
        });
        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Returning builds a new StartMenuState, which loads its own menu track and plays
                // it if music is on.
                gsm.set(new StartMenuState(gsm));
            }
        });
    }

    @Override
    protected void setTitle() {
        menuTitle = "Tutorials";
        setupLabels();
    }

    /**
     * handleInput, update, render and dispose only pass through to the inherited versions.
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
        super.dispose();
    }
}
