/*
 * Sets the South America zone ending's title and the speech revealed when the sprite halts.
 */
package com.lanrono.catpocalypse.states.storyboards.zone_end;

import com.lanrono.catpocalypse.states.GameStateManager;

public class SouthAmericaEnd extends ZoneEndStory {

    public SouthAmericaEnd(GameStateManager gsm) {
        super(gsm);
        setupText();
    }


    @Override
    protected void setupText() {
        titleLabel.setText("Victory in\nSouth America");
        speech = "Ocelots are really cute, in\n";
        speech += "a properly vicious way.\n\n";
        speech += "You delay me, but that is\n";
        speech += "the extent of what you have\n";
        speech += "accomplished.\n\n";
        // Two \n\n breaks split this speech into three paragraphs; each line ends with \n because
        // the label does not wrap.
        speech += "Until tomorrow!!";
    }
}
