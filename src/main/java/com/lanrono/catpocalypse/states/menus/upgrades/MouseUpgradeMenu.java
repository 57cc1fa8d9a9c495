/*
 * Builds the rodent-decoy upgrade screen with the same flow as the laser menu. The constructor
 * fills the labels from the upgrade manager keyed by "mouse". These show the current and next
 * decoy delay, the weapon names for the current and next level, and the coin price of the next
 * level. Confirming opens a ConfirmState. The three-argument constructor then spends the coins
 * when the result is true and the section is "Upgrade\nRodent Decoy", redraws the screen on
 * success, and rechecks the cap.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class MouseUpgradeMenu extends UpgradeMenuState {
    public MouseUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        type = "mouse";
        // Combined with the inherited prefix, this gives the text a confirmation section must
        // equal before a purchase is made.
        toUpgrade += "Rodent Decoy";

        // The labels are made here, ahead of setupScreen and checkMax, because both write to them.
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    public MouseUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        if(result && section.equals(toUpgrade)) {
            // buyUpgrade reports failure by returning false, and in that case the screen keeps its
            // previous values and message.
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, type);
            if (upgradeSuccess) {
                setupScreen();
                upCost.setText("Upgrade Successful!");
            }
        }

        // This second check catches a purchase that has just reached the cap.
        checkMax();
    }

    @Override
    protected void setTitle() {
        menuTitle = "Bigger Rodents";
        setupLabels();
    }

    private void setupScreen() {
        // This builds new pigs on each call, so a successful purchase replaces both animations
        // with the levels that follow.
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(type), xCPig, yPig, 0, 0, 3, 0.7f );
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(type), xUPig, yPig, 0, 0, 3, 0.75f );

        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(type, currLevel));
        // The next name is looked up at level + 1, so at level 2 the right-hand label shows level
        // 3's name.
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(type, currLevel + 1));

        String base = "Total Delay\n";
        String tmp = Double.toString(Catpocalypse.upgradeManager.getCurrDecoyDelay(type));
        descCurrLabel.setText(base + tmp);

        tmp = Double.toString(Catpocalypse.upgradeManager.getNextDecoyDelay(type));
        descNextLabel.setText(base + tmp);

        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(type);
        String nextCost = " x" + costToUpgrade;

        // When already at the cap, the cost label keeps the "Max" text set by checkMax.
        if(!atMaxLevel) {
            costLabel.setText(nextCost);
        }
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Enough coins and no cap lead to the confirmation screen; otherwise one of the
                // two messages below is shown.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 4));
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
