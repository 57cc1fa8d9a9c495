/*
 * Builds the mellow cat's storyboard screen. The constructor sets the title, creates a walking and
 * a falling animation side by side, and fills the story text that Storyboard's update() scrolls
 * upward.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.utils.FlyingPig;

/**
 * Put your battle story for the mellowCat here
 */
public class MellowCatStory extends CatStory
{
    /**
     * Construct an instance of MellowCatStory
     * @param gsm The manager which created this
     */
    public MellowCatStory(GameStateManager gsm)
    {
        super(gsm);

        titleLabel.setText("Mellow Cat");

        walking = new FlyingPig("cats/mellowWalk.png", normX, normY, 0, 0, 5, 0.71f);
        // Uses the same row as walking but is shifted right by half the screen width, 120 of the
        // 240-wide camera, so the two animations sit side by side.
        falling = new FlyingPig("cats/mellowFall.png", (fullWidth / 2) + normX, normY, 0, 0, 5, 0.71f);

        story = "This is the most common cat.\n";
        story += "It has no special strengths,\n";
        story += "but it is utterly fearless.\n";
        story += "Heed the threat they pose,\n";
        story += "or your defeat will be\n";
        story += "assured.\n\n";
        story += "These cat have been used for\n";
        story += "countless wars of conquest.\n";
        story += "Despite their long service,\n";
        story += "they seem to have a great\n";
        story += "fondness for catnip. None of\n";
        story += "them can resist its smell.";

        displayLabel.setText(story);
    }
}
