/*
 * Info screen for the elite cat. It sets the title and story and creates the two sprites, relying
 * on CatStory for layout, update and rendering.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class EliteCatStory extends CatStory {
    public EliteCatStory(GameStateManager gameStateManager) {
        super(gameStateManager);
        titleLabel.setText("Elite Cat");
        // The walking sprite is built in the left slot here, but CatStory.render ignores sprite
        // locations and always draws falling on the left and walking on the right.
        walking = new FlyingPig("cats/eliteWalk.png", normX, normY, 0, 0, 5, 0.71f);
        falling = new FlyingPig("cats/eliteFall.png", fullWidth / 2 + normX, normY, 0, 0, 5, 0.71f);
        story = "The most powerful, durable\n";
        story += "and deadly of Catastrophe's\n";
        story += "forces. Their attention is\n";
        story += "always focused on victory.\n";
        story += "They can't be slowed, and\n";
        story += "will destroy anything they\n";
        story += "come across.\n\n";

        story += "As the most powerful unit,\n";
        story += "but also the rarest one,\n";
        story += "Catastrophe will also\n";
        story += "increase their power the\n";
        story += "longer the war continues.\n";
        displayLabel.setText(story);
    }
}
