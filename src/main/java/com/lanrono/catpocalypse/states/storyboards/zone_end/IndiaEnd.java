/*
 * Sets the India zone ending's title and the speech revealed when the sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.lanrono.catpocalypse.states.GameStateManager;

public class IndiaEnd extends ZoneEndStory {

    public IndiaEnd(GameStateManager gsm) {
        super(gsm);
        setupText();
    }

    @Override
    protected void setupText() {
        // The \n puts the zone name on its own line under "Victory in", since the label does not
        // wrap.
        titleLabel.setText("Victory in\nIndia");
        speech = "Bah! The tigers truly\n";
        speech += "desire to join me, but\n";
        speech += "you have made them wait.\n\n";
        speech += "I told them to fear not,\n";
        speech += "as their wait will not\n";
        speech += "be a long one.";
    }
}
