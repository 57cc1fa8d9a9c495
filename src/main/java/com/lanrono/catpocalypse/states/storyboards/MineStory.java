/*
 * Builds the landmine tutorial screen on the shared storyboard base. After the inherited label and
 * button setup, the constructor writes the title and story, loads one animation sheet per upgrade
 * level, and names the levels from the upgrade manager under the "mine" key. Clicking Return
 * replaces this state with the weapon tutorials menu.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.WeaponTutorialsMenu;

/**
 * Put your battle story for the mine here.
 */
public class MineStory extends WeaponStory
{
    // create the storyboard for this state.
    public MineStory(GameStateManager gsm)
    {
        // Storyboard's constructor has to run before anything here: it creates displayLabel and
        // returnButton and calls setListeners during that call.
        super(gsm);

        titleLabel.setText("Landmine");

        story = "Slows and hurts Catastrophe\n";
        story += "on the ground. Upgrades\n";
        story += "make both aspects better.";

        displayLabel.setText(story);

        // Each of the five levels gets the same count and time arguments; only the sheet differs.
        lvl0.setThePig("animations/mine1.png", 2, 0.71f);
        lvl1.setThePig("animations/mine2.png", 2, 0.71f);
        lvl2.setThePig("animations/mine3.png", 2, 0.71f);
        lvl3.setThePig("animations/mine4.png", 2, 0.71f);
        lvl4.setThePig("animations/mine5.png", 2, 0.71f);

        // Post-increment yields indexes 0 through 3 for label0 to label3; label4 reads index
        // without increment, so it gets 4.
        int index = 0;
        label0.setText(Catpocalypse.upgradeManager.getUpgradedName("mine", index++));
        label1.setText(Catpocalypse.upgradeManager.getUpgradedName("mine", index++));
        label2.setText(Catpocalypse.upgradeManager.getUpgradedName("mine", index++));
        label3.setText(Catpocalypse.upgradeManager.getUpgradedName("mine", index++));
        label4.setText(Catpocalypse.upgradeManager.getUpgradedName("mine", index));
    }

    @Override
    protected void setListeners()
    {
        returnButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                gsm.set(new WeaponTutorialsMenu(gsm));
            }
        });
    }
}
