/*
 * Sets the North America zone ending's title and speech and also records on the shared play status
 * that the player has won.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;

public class NorthAmericaEnd extends ZoneEndStory {

    public NorthAmericaEnd(GameStateManager gsm) {
        super(gsm);
        setupText();
        // Runs each time this screen is constructed, after the text is set; of these zone endings,
        // only this one records a win.
        Catpocalypse.playStatus.playerHasWon();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Victory in\nNorth America");
        speech = "Well fought, you are indeed\n";
        speech += "worthy foes. Fear not, while\n";
        speech += "this tiny little army has\n";
        speech += "been depleted, my true battle\n";
        speech += "fleet will soon arrive.\n\n";
        speech += "Once they do, the true battle\n";
        speech += "can begin in earnest.";
    }
}
