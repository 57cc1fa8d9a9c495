/*
 * Gives the zone 5 Australia storyboard its sign title and the speech shown once the Catastrophe
 * sprite stops falling.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

import com.lanrono.catpocalypse.states.GameStateManager;

public class AustraliaStart extends ZoneStartStory {

    public AustraliaStart(GameStateManager gameStateManager) {
        super(gameStateManager);
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Zone 5\nAustralia");
        speech = "What strange creatures\n";
        speech += "these Kangaroos are, but\n";
        speech += "I will gladly accept them\n";
        speech += "into my fearsome army.\n\n";
        // The doubled line break just before this separates the speech into two short paragraphs.
        speech += "You have lasted longer\n";
        speech += "than I expected, but I\n";
        speech += "think your end is soon.";
    }
}
