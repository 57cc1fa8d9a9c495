/*
 * Fills in the zone 4 South America title and speech for the zone-start storyboard scene.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

import com.lanrono.catpocalypse.states.GameStateManager;

public class SouthAmericaStart extends ZoneStartStory {

    public SouthAmericaStart(GameStateManager gameStateManager) {
        super(gameStateManager);
        // setupText must follow super because it writes to titleLabel, which the parent creates in
        // setupLabels.
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Zone 4\nSouth America");
        speech = "HaHaHa! What fun this\n";
        speech += "battle has been, but now\n";
        speech += "the ocelots, panthers and\n";
        speech += "jaguars of South America\n";
        speech += "call out to me.\n\n";
        speech += "Do you really think you\n";
        speech += "can survive again?";
    }
}
