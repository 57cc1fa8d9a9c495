/*
 * Info screen for the catnip decoy. It sets the title and short text, gives each of the five level
 * sprites its own animation sheet, and labels each sprite with the upgrade name that
 * upgradeManager returns for that level. Its Return button goes to DecoyTutorialsMenu.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.DecoyTutorialsMenu;

public class CatnipStory extends WeaponStory {
    public CatnipStory(GameStateManager gameStateManager) {
        super(gameStateManager);
        titleLabel.setText("Catnip");
        story = "This smelly plant attracts\n";
        story += "Mellow Cats. Upgrades will\n";
        story += "keep it going longer";
        displayLabel.setText(story);
        // Every level uses the same two arguments, 3 and 0.71f. Only the sheet changes.
        lvl0.setThePig("animations/catnip1.png", 3, 0.71f);
        lvl1.setThePig("animations/catnip2.png", 3, 0.71f);
        lvl2.setThePig("animations/catnip3.png", 3, 0.71f);
        lvl3.setThePig("animations/catnip4.png", 3, 0.71f);
        lvl4.setThePig("animations/catnip5.png", 3, 0.71f);
        // count is post-incremented, so the labels ask for levels 0, 1, 2, 3 and 4 in order, and
        // each label matches the sprite with the same number.
        int count = 0;
        label0.setText(Catpocalypse.upgradeManager.getUpgradedName("catnip", count++));
        label1.setText(Catpocalypse.upgradeManager.getUpgradedName("catnip", count++));
        label2.setText(Catpocalypse.upgradeManager.getUpgradedName("catnip", count++));
        label3.setText(Catpocalypse.upgradeManager.getUpgradedName("catnip", count++));
        label4.setText(Catpocalypse.upgradeManager.getUpgradedName("catnip", count++));
    }

    @Override
    protected void setListeners() {
        returnButton.addListener(new ClickListener() {
            public void clicked(InputEvent e, float x, float y) {
                // Returns to the decoy tutorials menu instead of the cat menu used by the other
                // info screens.
                gsm.set(new DecoyTutorialsMenu(gsm));
            }
        });

    }
}
