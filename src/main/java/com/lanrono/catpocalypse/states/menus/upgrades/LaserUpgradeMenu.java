/*
 * Builds the laser-pointer upgrade screen on top of UpgradeMenuState. The constructor sets the
 * upgrade key, builds the labels through setTitle, wires the buttons, fills the screen from the
 * upgrade manager, and then checks the level cap. Pressing upgrade with enough coins opens a
 * ConfirmState. The three-argument constructor rebuilds the screen, buys the upgrade when the
 * given result is true and the section matches this menu's toUpgrade text, and refreshes the
 * display on success.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class LaserUpgradeMenu extends UpgradeMenuState {
    public LaserUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        // Every upgradeManager and killCoinManager call on this screen is keyed by this string.
        type = "laser";
        // Appends to the inherited "Upgrade\n" prefix, and the purchase constructor compares its
        // section argument against this combined text.
        toUpgrade += "Laser Pointer";

        // setTitle must run before setupScreen and checkMax, because it creates the labels they
        // write to; without it those label fields are still null.
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    public LaserUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        // The price charged is the costToUpgrade that setupScreen computed during this(gsm).
        if(result && section.equals(toUpgrade)) {
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, type);
            if (upgradeSuccess) {
                setupScreen();
                upCost.setText("Upgrade Successful!");
            }
        }

        // Runs again so that a purchase reaching the cap switches the button and cost label to
        // their max state.
        checkMax();
    }

    @Override
    protected void setTitle() {
        menuTitle = "Laser Pointer";
        setupLabels();
    }

    private void setupScreen() {
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(type), xCPig, yPig, 0, 0, 6, 0.7f );
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(type), xUPig, yPig, 0, 0, 6, 0.85f );

        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(type, currLevel));
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(type, currLevel + 1));

        String base = "Total Delay\n";
        // Double.toString prints the raw value, so a delay of 2 shows as "2.0".
        String tmp = Double.toString(Catpocalypse.upgradeManager.getCurrDecoyDelay(type));
        descCurrLabel.setText(base + tmp);

        tmp = Double.toString(Catpocalypse.upgradeManager.getNextDecoyDelay(type));
        descNextLabel.setText(base + tmp);

        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(type);
        String nextCost = " x" + costToUpgrade;

        // On the first build atMaxLevel is still false, so the cost is written here and checkMax
        // can then overwrite it with "Max".
        if(!atMaxLevel) {
            costLabel.setText(nextCost);
        }
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Coins are tested before the cap, so a player short of coins gets the coin
                // message even when the upgrade is at its maximum level.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 3));
                } else if (Catpocalypse.killCoinManager.getCurrentCoins() < costToUpgrade) {
                    upCost.setText("Not enough coins.");
                } else if (atMaxLevel) {
                    upCost.setText("At maximum level.");
                }
            }
        });

        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gsm.set(new UpgradeMenu(gsm));
            }
        });
    }
}
