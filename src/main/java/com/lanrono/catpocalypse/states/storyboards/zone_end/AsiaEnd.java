/*
 * Sets the Asia zone ending's title and the speech revealed when the sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.lanrono.catpocalypse.states.GameStateManager;

public class AsiaEnd extends ZoneEndStory {

    public AsiaEnd(GameStateManager gsm) {
        super(gsm);
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Victory in\nAsia");
        // Lines are broken by hand with \n; the \n\n adds a blank line that splits the speech into
        // two paragraphs.
        speech = "The many cats of Asia\n";
        speech += "now must also wait to\n";
        speech += "join me in victory.\n\n";
        speech += "But you barely survived\n";
        speech += "that battle, while I\n";
        speech += "remain unscathed.";
    }
}
