/*
 * Fills the shared weapon tutorial screen with the flamethrower's title, description, five level
 * sprites and upgrade names, and draws them. The labels come from upgradeManager for levels 0 to 4
 * under the key "flame". The return button goes back to WeaponTutorialsMenu, and render draws
 * every sprite at 14 by 43 camera units over the background before drawing the stage.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.WeaponTutorialsMenu;

public class FireStory extends WeaponStory {

	public FireStory(GameStateManager gameStateManager) {
		super(gameStateManager);

		// Text content
		titleLabel.setText("Flamethrowers");
		story = "Fire hurts all cats. Range and\n";
		story += "damage are determined by\n";
		story += "much it's been upgraded";
		displayLabel.setText(story);

		// All five levels load the same flame animation with the same arguments, so on screen the
		// levels differ only by label and position.
		lvl0.setThePig("animations/flame.png", 3, 0.71f);
		lvl1.setThePig("animations/flame.png", 3, 0.71f);
		lvl2.setThePig("animations/flame.png", 3, 0.71f);
		lvl3.setThePig("animations/flame.png", 3, 0.71f);
		lvl4.setThePig("animations/flame.png", 3, 0.71f);

		// Update labels with upgrades
		int level = 0;
		// level is post-incremented, so the five labels get the names for levels 0, 1, 2, 3 and 4
		// in order.
		label0.setText(Catpocalypse.upgradeManager.getUpgradedName("flame", level++));
		label1.setText(Catpocalypse.upgradeManager.getUpgradedName("flame", level++));
		label2.setText(Catpocalypse.upgradeManager.getUpgradedName("flame", level++));
		label3.setText(Catpocalypse.upgradeManager.getUpgradedName("flame", level++));
		label4.setText(Catpocalypse.upgradeManager.getUpgradedName("flame", level++));
	}

	/**
	 * Sets the listenners for this object
	 */
	@Override
	protected void setListeners() {
		// The return button leads back to the weapon tutorials menu.
		returnButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent e, float x, float y) {
				gsm.set(new WeaponTutorialsMenu(gsm));
			}
		});
	}

	/**
	 * Render the menu
	 */
	@Override
	public void render(SpriteBatch spriteBatch) {
		spriteBatch.setProjectionMatrix(camera.combined);

		// Each sprite is drawn at its own location but at a fixed 14x43 camera size; the stage is
		// drawn after the batch ends so its text sits on top.
		spriteBatch.begin();

		// Background
		spriteBatch.draw(backG, 0, 0, camera.viewportWidth, camera.viewportHeight);

		// Pig
		spriteBatch.draw(lvl0.getPigTexture(), lvl0.getLocation().x, lvl0.getLocation().y, 14, 43);
		spriteBatch.draw(lvl1.getPigTexture(), lvl1.getLocation().x, lvl1.getLocation().y, 14, 43);
		spriteBatch.draw(lvl2.getPigTexture(), lvl2.getLocation().x, lvl2.getLocation().y, 14, 43);
		spriteBatch.draw(lvl3.getPigTexture(), lvl3.getLocation().x, lvl3.getLocation().y, 14, 43);
		spriteBatch.draw(lvl4.getPigTexture(), lvl4.getLocation().x, lvl4.getLocation().y, 14, 43);

		spriteBatch.end();

		stage.draw();
	}
}
