/*
 * Builds the scaredy cat's storyboard screen. The constructor sets the title, places a walking
 * animation and a falling animation on one row, and writes the story that Storyboard's update()
 * scrolls upward.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.utils.FlyingPig;

/**
 * Put your battle story for the scaredy cat here
 */
public class ScaredyCatStory extends CatStory
{
    /**
     * Construct the state instance
     * @param gsm The management object that created this game state
     */
    public ScaredyCatStory(GameStateManager gsm)
    {
        super(gsm);

        titleLabel.setText("Scaredy Cat");

        walking = new FlyingPig("cats/scaredyWalk.png", normX, normY, 0, 0, 5, 0.71f);
        // Shifted right by fullWidth / 2, which is 120 for the 240-wide camera, so it sits beside
        // the walking animation rather than over it.
        falling = new FlyingPig("cats/scaredyFall.png", (fullWidth / 2) + normX, normY, 0, 0, 5, 0.71f);

        story = "This common unit isn't fast,\n";
        story += "it isn't powerful, but it is\n";
        story += "absolutely terrified of the\n";
        story += "great Catastrophe. Always\n";
        story += "watchful for danger, so they\n";
        story += "quickly react to any threat.\n\n";
        story += "Despite their lack of courage,\n";
        story += "they are effective fighters.\n";
        story += "It is fortunate that laser\n";
        story += "pointers seem to be\n";
        story += "effective at distracting\n";
        story += "them for a while.";

        displayLabel.setText(story);
    }
}
