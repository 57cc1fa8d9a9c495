/*
 * Supplies the text for the zone 1 Africa storyboard. Once the shared scene is built, the zone
 * title goes on the sign, and the speech waits until the falling sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

import com.lanrono.catpocalypse.states.GameStateManager;

public class AfricaStart extends ZoneStartStory {

    public AfricaStart(GameStateManager gameStateManager) {
        super(gameStateManager);
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Zone 1\nAfrica");
        speech = "I am Catastrophe, conqueror\n";
        speech += "of a million worlds! Your\n";
        speech += "tiny Earth will not last long.\n\n";
        speech += "We will provide the Lions of\n";
        speech += "Africa with armor, weapons and\n";
        speech += "training so they can join our\n";
        speech += "forces in conquest and glory!";
    }
}
