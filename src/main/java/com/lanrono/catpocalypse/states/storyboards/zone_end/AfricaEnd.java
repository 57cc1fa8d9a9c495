/*
 * Gives the Africa zone ending its title and the speech that ZoneEndStory shows once the falling
 * sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.lanrono.catpocalypse.states.GameStateManager;

public class AfricaEnd extends ZoneEndStory {

    public AfricaEnd(GameStateManager gsm) {

        super(gsm);
        // Must follow super, because titleLabel is only created in the base constructor.
        setupText();
    }

    @Override
    protected void setupText() {
        titleLabel.setText("Victory in\nAfrica");
        speech = "You have prevented the lions\n";
        speech += "of Africa from joining me,\n";
        speech += "but it matters little.\n\n";
        speech += "In the end your defenses\n";
        speech += "will crumble and I will\n";
        speech += "enjoy my victory";
    }
}
