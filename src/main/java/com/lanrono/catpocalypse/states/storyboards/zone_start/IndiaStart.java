/*
 * Provides the zone 2 India sign title and Catastrophe's speech for the zone-start storyboard
 * scene.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

import com.lanrono.catpocalypse.states.GameStateManager;

public class IndiaStart extends ZoneStartStory {

    public IndiaStart(GameStateManager gameStateManager) {
        super(gameStateManager);
        setupText();
    }

    /**
     * The title is visible only while the sprite falls, because the parent's update clears it when
     * the speech is shown.
     */
    @Override
    protected void setupText() {
        titleLabel.setText("Zone 2\nIndia");
        speech = "The tigers have called out\n";
        speech += "to me. They desire to join\n";
        speech += "my army so they can help\n";
        speech += "assure my victory.\n\n";
        speech += "They are even faster and\n";
        speech += "more powerful than lions.\n";
        speech += "Prepare for my victory!";
    }
}
