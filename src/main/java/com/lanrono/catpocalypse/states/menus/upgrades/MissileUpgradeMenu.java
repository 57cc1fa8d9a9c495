/*
 * Builds the missile upgrade screen and follows the same construct, confirm and purchase flow as
 * the other upgrade menus. It differs in its FlyingPig frame counts, and it shows knock-back as a
 * percentage rather than a delay. setupScreen reads the current and next values from the upgrade
 * manager, formats them to one decimal place, and prices the next level. The three-argument
 * constructor buys the upgrade only when the result is true and the section equals
 * "Upgrade\nMissile". It then rebuilds the screen and checks the cap again.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

import java.text.DecimalFormat;

public class MissileUpgradeMenu extends UpgradeMenuState {
    public MissileUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        // The key for every upgrade and coin-manager call made by this screen.
        type = "missile";
        toUpgrade += "Missile";

        // Creates the labels through setupLabels, so it must come before setupScreen and checkMax,
        // which write into those labels.
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    public MissileUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        // Uses the costToUpgrade computed by setupScreen inside this(gsm).
        if(result && section.equals(toUpgrade)) {
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, type);
            if (upgradeSuccess) {
                setupScreen();
                upCost.setText("Upgrade Successful!");
            }
        }

        // A purchase that lands on the cap changes the button to "At Max" here.
        checkMax();
    }

    @Override
    protected void setTitle() {
        menuTitle = "More Missiles";
        setupLabels();
    }

    private void setupScreen() {
        // The frame count of 3 is passed in here, whereas the laser menu uses 6.
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(type), xCPig, yPig, 0, 0, 3, 0.7f );
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(type), xUPig, yPig, 0, 0, 3, 0.75f );

        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(type, currLevel));
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(type, currLevel + 1));

        String base = "Knock back\n";
        // Unlike the other reads, this one takes a viewport-derived height instead of the type
        // key.
        double convert = Catpocalypse.upgradeManager.getCurrKnockBack(camera.viewportHeight - 86f);
        // The "#.#" pattern keeps at most one decimal and drops a trailing zero, so 12.34 becomes
        // "12.3" and 5.0 becomes "5".
        DecimalFormat df = new DecimalFormat("#.#");
        String tmp = df.format(convert);
        descCurrLabel.setText(base + tmp + "%");

        convert = Catpocalypse.upgradeManager.getNextKnockBack(camera.viewportHeight - 86f);
        tmp = df.format(convert);
        descNextLabel.setText(base + tmp + "%");

        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(type);
        String nextCost = " x" + costToUpgrade;

        // This is skipped once atMaxLevel is set, so the "Max" text from checkMax is not
        // overwritten on a later refresh.
        if(!atMaxLevel) {
            costLabel.setText(nextCost);
        }
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // If coins fall short, that message is chosen before the cap is checked.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 5));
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
