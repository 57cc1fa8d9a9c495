/*
 * Supplies the zone 7 North America sign title and the speech that the zone-start storyboard
 * reveals once Catastrophe's descent stops.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_start;

import com.lanrono.catpocalypse.states.GameStateManager;

public class NorthAmericaStart extends ZoneStartStory {

    public NorthAmericaStart(GameStateManager gameStateManager) {
        super(gameStateManager);
        setupText();
    }

    @Override
    protected void setupText() {
        // The newline puts the zone number and the zone name on separate lines of the centred
        // title label.
        titleLabel.setText("Zone 7\nNorth America");
        speech = "I'm almost impressed, but\n";
        speech += "not quite yet. Survive this\n";
        speech += "next invasion and I will\n";
        speech += "accept your surrender.\n\n";
        speech += "In the end you have no\n";
        speech += "chance, but it's refreshing\n";
        speech += "to face an actual fight.";
    }
}
