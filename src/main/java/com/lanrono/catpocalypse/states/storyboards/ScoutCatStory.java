/*
 * Builds the scout cat's storyboard screen. The constructor sets the title, creates walking and
 * falling animations side by side, and writes the story that Storyboard's update() scrolls up the
 * screen.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.utils.FlyingPig;

/**
 * Put your battle story for the scoutCat here
 */
public class ScoutCatStory extends CatStory
{
    public ScoutCatStory(GameStateManager gsm)
    {
        super(gsm);

        titleLabel.setText("Scout Cat");

        walking = new FlyingPig("cats/scoutWalk.png", normX, normY, 0, 0, 5, 0.71f);
        // Same row as walking; the extra fullWidth / 2, which is 120 on the 240-wide camera, moves
        // it into the right half.
        falling = new FlyingPig("cats/scoutFall.png", (fullWidth / 2) + normX, normY, 0, 0, 5, 0.71f);

        story = "These are the fastest units\n";
        story += "available to Catastrophe. As\n";
        story += "such he uses them to rush\n";
        story += "forward and quickly end any\n";
        story += "battle. They are responsible\n";
        story += "for many victories, and hope\n";
        story += "to do so once again.\n\n";
        story += "As quick hunters, they have\n";
        story += "only one weakness. A small\n";
        story += "rodent triggers their need to\n";
        story += "hunt. Sometimes a moment\n";
        story += "of delay is the difference\n";
        story += "between victory or defeat.";

        displayLabel.setText(story);
    }
}
