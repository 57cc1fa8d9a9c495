/*
 * Builds the rodent decoy tutorial screen on the shared storyboard base. The constructor fills the
 * title and the scrolling story, sets an animation sheet for each of the five upgrade levels, and
 * names each level from the upgrade manager under the "mouse" key. Return hands control back to
 * the decoy tutorials menu, not the weapon one.
 */
package com.lanrono.catpocalypse.states.storyboards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.DecoyTutorialsMenu;

/**
 * Put your battle story for the mouseDecoy here.
 */
public class MouseStory extends WeaponStory
{
    // create the storyboard for this state.
    public MouseStory(GameStateManager gsm)
    {
        // This call comes first because Storyboard builds the label and the button and wires
        // setListeners while it runs.
        super(gsm);

        titleLabel.setText("Rodents");

        story = "Small furry rodents set Angry\n";
        story += "Cat off. Tougher ones last\n";
        story += "longer in a fight.";

        displayLabel.setText(story);

        lvl0.setThePig("animations/mouse1.png", 3, 0.71f);
        lvl1.setThePig("animations/mouse2.png", 3, 0.71f);
        lvl2.setThePig("animations/mouse3.png", 3, 0.71f);
        lvl3.setThePig("animations/mouse4.png", 3, 0.71f);
        lvl4.setThePig("animations/mouse5.png", 3, 0.71f);

        // The first four calls post-increment, giving indexes 0 to 3; label4's call skips the
        // increment and passes 4.
        int index = 0;
        label0.setText(Catpocalypse.upgradeManager.getUpgradedName("mouse", index++));
        label1.setText(Catpocalypse.upgradeManager.getUpgradedName("mouse", index++));
        label2.setText(Catpocalypse.upgradeManager.getUpgradedName("mouse", index++));
        label3.setText(Catpocalypse.upgradeManager.getUpgradedName("mouse", index++));
        label4.setText(Catpocalypse.upgradeManager.getUpgradedName("mouse", index));
    }

    @Override
    protected void setListeners()
    {
        returnButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Replaces this whole state through the manager, so leaving never stacks a new
                // screen on top of this one.
                gsm.set(new DecoyTutorialsMenu(gsm));
            }
        });
    }
}
