/*
 * Shows the screen between the first boss phase and the boss assault. The title says Catastrophe
 * has landed in the current zone, the sign reads Survive, and the button starts the assault. The
 * boss life and support cats passed to the constructor are kept only to hand them on to the next
 * state.
 */
package com.lanrono.catpocalypse.states.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.gameplay.BossAssaultPlayState;

public class BossPhaseOneCompleteState extends TransitionState {

    private int bossLife;
    private Array<String> cats;

    public BossPhaseOneCompleteState(GameStateManager gameStateManager, int life, Array<String> supportCats) {
        super(gameStateManager);

        bossLife = life;
        cats = supportCats;

        //Get background texture
        backG = new Texture(Catpocalypse.backgroundManager.getBackground());

        //Setup title label.
        String titleText = "Catastrophe\nhas landed in\n" + Catpocalypse.level.getZoneName();
        titleLabel.setText(titleText);

        //Setup Middle / display label.
        displayText = "Survive";
        buttonText = "Catastrophe";

        displayLabel.setText(displayText);
        nextButton.setText(buttonText);
    }

    @Override
    protected void setListeners() {
        nextButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                // The listener reads bossLife and cats when clicked, not when added, so it passes
                // the values the constructor stored.
                gsm.set(new BossAssaultPlayState(gsm, bossLife, cats));
            }
        });
    }
}
