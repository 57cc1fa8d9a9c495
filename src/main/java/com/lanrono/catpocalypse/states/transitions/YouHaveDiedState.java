package com.lanrono.catpocalypse.states.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.gameplay.GroundPhasePlayState;

// Player has died while in gameplay
public class YouHaveDiedState extends TransitionState {
	/**
	 * Kept so a retry restarts the level with the same cat lineup.
	 */
	private Array<String> incomingCats; // upon death cats trying to be used will be kept
	private int previousKills; // upon death the kill count will be kept

    public YouHaveDiedState(GameStateManager gameStateManager, Array<String> cats, int prevKills) {
        super(gameStateManager);

        // The background is picked by the current zone number, e.g. zone 3 loads background3.png.
        String backPath = "bgImages/background"+Catpocalypse.level.getCurrentZone()+".png"; // get correct background image for level
        this.backG = new Texture(backPath);

        this.incomingCats = cats;
        this.previousKills = prevKills;

        String titleText = "Catastrophe's\n";
        titleText += "forces are\n";
        titleText += "victorious!";
        titleLabel.setText(titleText);

        this.displayText = "Your forces have\n";
        this.displayText += "been crushed!";
        this.buttonText = "Try again!";

        displayLabel.setText(this.displayText);
        nextButton.setText(this.buttonText);
    }

    @Override
	// click sets the screen to a new version of the current level 
    protected void setListeners() {
        nextButton.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                // Replaces this state with a fresh run of the level carrying over cats and kills.
                gsm.set(new GroundPhasePlayState(gsm,incomingCats, previousKills));
            }
        });
    }
}
