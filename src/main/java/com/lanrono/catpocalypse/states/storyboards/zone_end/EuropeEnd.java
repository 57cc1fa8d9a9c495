/*
 * Sets the Europe zone ending's title and the speech revealed when the sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.lanrono.catpocalypse.states.GameStateManager;

public class EuropeEnd extends ZoneEndStory {

    public EuropeEnd(GameStateManager gsm) {
        super(gsm);
        // Runs after super, because the labels it writes to are built in the base constructor.
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Victory in\nEurope");
        speech = "Once again the region of\n";
        speech += "Atlantis survives, this time\n";
        speech += "even against me.\n\n";
        speech += "It has been well fought, but\n";
        speech += "can your shattered defenses\n";
        speech += "hold again?";
    }
}
