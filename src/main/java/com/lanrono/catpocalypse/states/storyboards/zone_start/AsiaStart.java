/*
 * Fills in the zone 3 Asia title and Catastrophe's speech for the zone-start storyboard.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

import com.lanrono.catpocalypse.states.GameStateManager;

public class AsiaStart extends ZoneStartStory {

    public AsiaStart(GameStateManager gameStateManager) {
        super(gameStateManager);
        // Runs after the parent constructor, so titleLabel already exists when setupText writes to
        // it.
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Zone 3\nAsia");
        speech = "The tigers and leopards\n";
        speech += "of Asia now wish to join\n";
        speech += "me.\n\n";
        speech += "Your paltry defenses have\n";
        speech += "held against the least of\n";
        speech += "my forces, but how much\n";
        speech += "longer will they hold?";
    }
}
