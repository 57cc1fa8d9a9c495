/*
 * Builds the missile tutorial screen on the shared storyboard base. The constructor sets the title
 * and a short story, attaches a separate animation sheet to each of the five upgrade levels, and
 * takes each level's label from the upgrade manager under the "missile" key, in level order. The
 * Return button goes back to the weapon tutorials menu.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.WeaponTutorialsMenu;

/**
 * Put your battle story for the missile state here
 */
public class MissileStory extends WeaponStory
{
    // create the storyboard for this state.
    public MissileStory(GameStateManager gsm)
    {
        super(gsm);

        titleLabel.setText("Missile");

        story = "Missiles knock Catastrophe\n";
        story += "backwards with increasing\n";
        story += "power as upgraded.";

        // Overwrites the empty text given in Storyboard's constructor; update() moves this label
        // up the screen each second frame.
        displayLabel.setText(story);

        lvl0.setThePig("animations/missile1.png", 3, 0.71f);
        lvl1.setThePig("animations/missile2.png", 3, 0.71f);
        lvl2.setThePig("animations/missile3.png", 3, 0.71f);
        lvl3.setThePig("animations/missile4.png", 3, 0.71f);
        lvl4.setThePig("animations/missile5.png", 3, 0.71f);

        // The post-increment on the first four calls gives indexes 0, 1, 2 and 3; the final call
        // uses index as it stands, which is 4.
        int index = 0;
        label0.setText(Catpocalypse.upgradeManager.getUpgradedName("missile", index++));
        label1.setText(Catpocalypse.upgradeManager.getUpgradedName("missile", index++));
        label2.setText(Catpocalypse.upgradeManager.getUpgradedName("missile", index++));
        label3.setText(Catpocalypse.upgradeManager.getUpgradedName("missile", index++));
        label4.setText(Catpocalypse.upgradeManager.getUpgradedName("missile", index));
    }

    @Override
    protected void setListeners()
    {
        returnButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Runs at click time, not during setup, so gsm is read when the button is pressed.
                gsm.set(new WeaponTutorialsMenu(gsm));
            }
        });
    }
}
