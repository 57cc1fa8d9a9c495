/*
 * Shows the defeat screen after Catastrophe wins the boss fight, with two ways out. Try Again
 * restarts the boss assault with the boss life and cats given to the constructor, and an extra
 * Play Menu button returns to the play menu. The background is loaded directly from the current
 * zone's image path rather than through the background manager.
 */
package com.lanrono.catpocalypse.states.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.gameplay.BossAssaultPlayState;
import com.lanrono.catpocalypse.states.menus.PlayMenu;

public class CatastropheVictoryState extends TransitionState {

    private int bossLife;
    private Array<String> cats;
    private TextButton muliganButton;

    public CatastropheVictoryState(GameStateManager gameStateManager, int life, Array<String> cats) {
        super(gameStateManager);

        // For zone 3, this builds bgImages/background3.png.
        String backPath = "bgImages/background" + Catpocalypse.level.getCurrentZone() + ".png";
        backG = new Texture(backPath);

        bossLife = life;
        this.cats = cats;

        //Setup title label.
        String titleText = "Catastrophe\n";
        titleText += "is victorious!";
        titleLabel.setText(titleText);

        //Setup Middle / display label.
        displayText = "He destroyed your defenses,\n";
        displayText += "\nbut mankind still needs you.";
        buttonText = "Try Again";

        displayLabel.setText(displayText);
        nextButton.setText(buttonText);

        setSpecialButton();
    }

    private void setSpecialButton() {
        float buttonWidth = stage.getWidth() * 0.66f;
        muliganButton = new TextButton("Play Menu", buttonStyle);
        muliganButton.setSize(buttonWidth, ySection);
        // x = buttonWidth / 4 works out to 0.66 / 4 = 16.5% of the stage width, leaving similar
        // margins on both sides of a button 66% wide. y sits 1.75 sections up.
        muliganButton.setPosition(buttonWidth/4, ySection*1.75f);
        muliganButton.setColor(Catpocalypse.toRGB(255, 187, 117));
        stage.addActor(muliganButton);

        muliganButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new PlayMenu(gsm));
            }
        });
    }

    @Override
    protected void setListeners() {
        nextButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Retrying passes the same bossLife and cats this state received, since nothing
                // here changes them.
                gsm.set(new BossAssaultPlayState(gsm, bossLife, cats));
            }
        });
    }
}
