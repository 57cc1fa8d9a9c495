/*
 * Info screen for the dog weapon. It sets the title and text, loads a separate animation sheet for
 * each of the five levels, and fills each level's label with the upgrade name for "dog" at that
 * level. Its Return button goes to WeaponTutorialsMenu.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.WeaponTutorialsMenu;

public class DogStory extends WeaponStory {
    public DogStory(GameStateManager gameStateManager) {
        super(gameStateManager);
        titleLabel.setText("Canines");
        story = "Canines damage all cats.\n";
        story += "How long they last depends\n";
        story += "on which one you have.";
        displayLabel.setText(story);
        // The five sheets differ only in name. Each uses 3 and 0.71f.
        lvl0.setThePig("animations/dog1.png", 3, 0.71f);
        lvl1.setThePig("animations/dog2.png", 3, 0.71f);
        lvl2.setThePig("animations/dog3.png", 3, 0.71f);
        lvl3.setThePig("animations/dog4.png", 3, 0.71f);
        lvl4.setThePig("animations/dog5.png", 3, 0.71f);
        // Post-incrementing count requests levels 0 to 4 in order, so each label lines up with its
        // sprite.
        int count = 0;
        label0.setText(Catpocalypse.upgradeManager.getUpgradedName("dog", count++));
        label1.setText(Catpocalypse.upgradeManager.getUpgradedName("dog", count++));
        label2.setText(Catpocalypse.upgradeManager.getUpgradedName("dog", count++));
        label3.setText(Catpocalypse.upgradeManager.getUpgradedName("dog", count++));
        label4.setText(Catpocalypse.upgradeManager.getUpgradedName("dog", count++));
    }

    @Override
    protected void setListeners() {
        returnButton.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new WeaponTutorialsMenu(gsm));
            }
        });
    }
}
