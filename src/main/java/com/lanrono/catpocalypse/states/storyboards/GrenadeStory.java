/*
 * Sets up the grenade tutorial page on the shared weapon story screen: its title, description, a
 * separate grenade animation for each level, and upgrade names for levels 0 to 4 under the key
 * "grenade". The return button goes to WeaponTutorialsMenu, and rendering is left to WeaponStory.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.WeaponTutorialsMenu;

public class GrenadeStory extends WeaponStory {

	public GrenadeStory(GameStateManager gameStateManager) {
		super(gameStateManager);

		// Text content
		titleLabel.setText("Grenade");
		story = "While tricky to use against\n";
		story += "Catastrophe, at full power\n";
		story += "they do significant damage.";
		displayLabel.setText(story);

		// Grenades
		lvl0.setThePig("animations/grenade1.png", 7, 0.71f);
		// Each level loads its own sheet, grenade1 to grenade5, while the other arguments stay the
		// same.
		lvl1.setThePig("animations/grenade2.png", 7, 0.71f);
		lvl2.setThePig("animations/grenade3.png", 7, 0.71f);
		lvl3.setThePig("animations/grenade4.png", 7, 0.71f);
		lvl4.setThePig("animations/grenade5.png", 7, 0.71f);

		// Update labels with upgrades
		int level = 0;
		// level is post-incremented, so label0 to label4 get the names for levels 0 to 4.
		label0.setText(Catpocalypse.upgradeManager.getUpgradedName("grenade", level++));
		label1.setText(Catpocalypse.upgradeManager.getUpgradedName("grenade", level++));
		label2.setText(Catpocalypse.upgradeManager.getUpgradedName("grenade", level++));
		label3.setText(Catpocalypse.upgradeManager.getUpgradedName("grenade", level++));
		label4.setText(Catpocalypse.upgradeManager.getUpgradedName("grenade", level++));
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
}
