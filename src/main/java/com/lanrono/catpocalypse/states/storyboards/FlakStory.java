/*
 * Sets up the flak cannon tutorial page on the shared weapon story screen: its title, description,
 * five explosion animations and upgrade names for levels 0 to 4. It overrides neither the
 * listeners nor rendering, so both come from WeaponStory.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;

public class FlakStory extends WeaponStory {

	public FlakStory(GameStateManager gameStateManager) {
		super(gameStateManager);

		// Text content
		titleLabel.setText("Flak Cannons");
		story = "This is the ONLY weapon in\n";
		story += "the Orbital Attack phase.\n";
		story += "Ensure it is upgraded.";
		displayLabel.setText(story);

		// Explosions
		lvl0.setThePig("actions/explosion.png", 5, 0.69f);
		// Every level uses the same explosion sheet; only the last argument grows by 0.03 per
		// level, from 0.69 to 0.81.
		lvl1.setThePig("actions/explosion.png", 5, 0.72f);
		lvl2.setThePig("actions/explosion.png", 5, 0.75f);
		lvl3.setThePig("actions/explosion.png", 5, 0.78f);
		lvl4.setThePig("actions/explosion.png", 5, 0.81f);

		// Update labels with upgrades
		int level = 0;
		// The upgrade key is passed as "FLAK CANNON", and the post-increment steps level from 0 to
		// 4.
		label0.setText(Catpocalypse.upgradeManager.getUpgradedName("FLAK CANNON", level++));
		label1.setText(Catpocalypse.upgradeManager.getUpgradedName("FLAK CANNON", level++));
		label2.setText(Catpocalypse.upgradeManager.getUpgradedName("FLAK CANNON", level++));
		label3.setText(Catpocalypse.upgradeManager.getUpgradedName("FLAK CANNON", level++));
		label4.setText(Catpocalypse.upgradeManager.getUpgradedName("FLAK CANNON", level++));
	}
}
