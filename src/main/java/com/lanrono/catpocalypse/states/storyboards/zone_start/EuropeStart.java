/*
 * Sets the zone 6 Europe title and speech for the zone-start storyboard, which swaps the title for
 * the speech when the sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

import com.lanrono.catpocalypse.states.GameStateManager;

public class EuropeStart extends ZoneStartStory {

    public EuropeStart(GameStateManager gameStateManager) {
        super(gameStateManager);
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Zone 6\nEurope");
        // Line breaks are written by hand because the speech label is not set to wrap.
        speech = "For ten thousand years the\n";
        speech += "remnants of my vanguard\n";
        speech += "have waited for my return.\n\n";
        speech += "You think of them as pets\n";
        speech += "but now they join with me\n";
        speech += "to finish the battle of\n";
        speech += "Atlantis.";
    }
}
