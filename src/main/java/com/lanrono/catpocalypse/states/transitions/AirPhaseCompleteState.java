package com.lanrono.catpocalypse.states.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.gameplay.GroundPhasePlayState;

/**
 * Shown between the air and ground phases; it passes the landed cats and kill count on to the
 * ground phase.
 */
public class AirPhaseCompleteState extends TransitionState {

    private Array<String> landedCats;
    private int previousCatKills;

    public AirPhaseCompleteState(GameStateManager gameStateManager) {
        super(gameStateManager);
    }

    /**
     *
     * @param gsm : State reference for changing back to play state.
     * @param cats : landed cats array list
     * @param kills : Cat kills.
     */
    public AirPhaseCompleteState(GameStateManager gsm, Array<String> cats, int kills) {
        //Pass game state manager to parent class
        this(gsm);

        //Set the cats and their previous kills.
        landedCats = cats;
        previousCatKills = kills;

        //Get background texture
        backG = new Texture(Catpocalypse.backgroundManager.getBackground());

        //Setup title label.
        String titleText = "Invasion " + Catpocalypse.level.getCurrentLevel();
        titleText += "\nof " + Catpocalypse.level.getZoneName();
        titleLabel.setText(titleText);

        //Setup Middle / display label.
        displayText = "has landed with\n" + cats.size + " cats.\n";
        displayText += "\nPrepare your\nground defenses";
        buttonText = "Ground Defense";

        displayLabel.setText(displayText);
        nextButton.setText(buttonText);
    }

    @Override
    protected void setListeners() {
        nextButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                // The same array reference goes to the ground phase, so later changes to it are
                // shared.
                gsm.set(new GroundPhasePlayState(gsm, landedCats, previousCatKills));
            }
        });
    }
}
