/*
 * Sets the Australia zone ending's title and the speech revealed when the sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.lanrono.catpocalypse.states.GameStateManager;

public class AustraliaEnd extends ZoneEndStory {

    public AustraliaEnd(GameStateManager gsm) {
        super(gsm);
        setupText();
    }

    @Override
    protected void setupText() {
        // This title shows only while the sprite falls; ZoneEndStory.update clears it when the
        // speech appears.
        titleLabel.setText("Victory in\nAustralia");
        speech = "Truly kangaroos are\n";
        speech += "strange creatures, but\n";
        speech += "not so fearsome it would\n";
        speech += "seem.\n\n";
        speech += "No matter, your time draws\n";
        speech += "nigh.";
    }
}
