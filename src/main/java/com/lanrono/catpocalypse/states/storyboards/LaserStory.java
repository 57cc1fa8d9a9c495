/*
 * Builds the laser pointer tutorial screen on the shared storyboard base. The constructor sets the
 * title and the scrolling story, gives each of the five upgrade levels its own animation sheet,
 * and labels each level with a name from the shared upgrade manager under the "laser" key. The
 * Return button leads back to the decoy tutorials menu.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.DecoyTutorialsMenu;

/**
 * Put your battle story for the laser pointer here.
 */
public class LaserStory extends WeaponStory
{
    // create the storyboard for this state.
    public LaserStory(GameStateManager gsm)
    {
        // Must run first: Storyboard's constructor creates the display label and the Return button
        // and already calls setListeners, so the button exists before this body runs.
        super(gsm);

        titleLabel.setText("Laser Pointer");

        story = "Laser pointers are effective\n";
        story += "Scaredy Cats. Upgrades keep\n";
        story += "cats distracted longer.";

        // Replaces the empty text that Storyboard set; its update() then scrolls this label up the
        // screen.
        displayLabel.setText(story);

        lvl0.setThePig("animations/laser1.png", 6, 0.71f);
        lvl1.setThePig("animations/laser2.png", 6, 0.71f);
        lvl2.setThePig("animations/laser3.png", 6, 0.71f);
        lvl3.setThePig("animations/laser4.png", 6, 0.71f);
        lvl4.setThePig("animations/laser5.png", 6, 0.71f);

        // Post-increment passes 0, 1, 2 and 3 to the first four calls; the last call passes index
        // unchanged, so label4 gets 4.
        int index = 0;
        label0.setText(Catpocalypse.upgradeManager.getUpgradedName("laser", index++));
        label1.setText(Catpocalypse.upgradeManager.getUpgradedName("laser", index++));
        label2.setText(Catpocalypse.upgradeManager.getUpgradedName("laser", index++));
        label3.setText(Catpocalypse.upgradeManager.getUpgradedName("laser", index++));
        label4.setText(Catpocalypse.upgradeManager.getUpgradedName("laser", index));
    }

    @Override
    protected void setListeners()
    {
        returnButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                gsm.set(new DecoyTutorialsMenu(gsm));
            }
        });
    }
}
