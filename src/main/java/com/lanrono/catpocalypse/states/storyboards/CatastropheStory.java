/*
 * Info screen for the boss cat. It sets the title, two 86-pixel sprites and the story text, and it
 * overrides render to draw each sprite at its own updated location instead of in CatStory's fixed
 * 43-pixel slots.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class CatastropheStory extends CatStory {
    public CatastropheStory(GameStateManager gameStateManager) {
        super(gameStateManager);
        titleLabel.setText("Catastrophe");
        // Centres an 86-wide sprite in the left half of the screen. The walking sprite is moved
        // right by half the width.
        int xStart = (fullWidth / 2 - 86) / 2;
        int yStart = 50;
        walking = new FlyingPig("cats/catastropheWalk.png", fullWidth / 2 + xStart, yStart, 0, 0, 6, 0.85f);
        falling = new FlyingPig("cats/catastropheFall.png", xStart, yStart, 0, 0, 6, 0.85f);
        story = "A million books have been\n";
        story += "written about Catastrophe's\n";
        story += "conquests across the galaxy.\n";
        story += "Not every conquest was quick,\n";
        story += "but he has always won in the\n";
        story += "end. All have eventually\n";
        story += "fallen to his eternal might.\n\n";

        story += "Though he rarely goes into\n";
        story += "combat, few have survived\n";
        story += "the times he has. No weakness\n";
        story += "has ever been found. His shields\n";
        story += "are powerful, though it is his\n";
        story += "fierce relentlessness that is\n";
        story += "his greatest weapon.";
        displayLabel.setPosition(0, stage.getHeight() - (5 * ySection));
        // Replaces the text that CatStory's constructor put on the label.
        displayLabel.setText(story);
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        spriteBatch.setProjectionMatrix(camera.combined);
        spriteBatch.begin();
        spriteBatch.draw(backG, 0, 0, fullWidth, fullHeight);
        // Because drawing uses getLocation(), any movement that update applies to the sprites
        // shows on screen, which the base render does not do.
        spriteBatch.draw(falling.getPigTexture(), falling.getLocation().x, falling.getLocation().y, 86, 86);
        spriteBatch.draw(walking.getPigTexture(), walking.getLocation().x, walking.getLocation().y, 86, 86);
        spriteBatch.end();
        stage.draw();
    }
}
