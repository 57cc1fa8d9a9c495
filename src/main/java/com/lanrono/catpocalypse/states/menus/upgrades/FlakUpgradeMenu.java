/*
 * Presents the flak cannon upgrade under type "FLAK CANNON". setupScreen fills the inherited
 * labels with the current and next level names, weapon damage and cost from upgradeManager, and
 * both previews use the same explosion sheet. The upgrade button opens a ConfirmState with
 * toUpgrade. The second constructor completes the purchase through killCoinManager when the
 * confirmation returns for this section.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class FlakUpgradeMenu extends UpgradeMenuState {
    
    public FlakUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        // This string is passed verbatim to every upgradeManager and buyUpgrade call below.
        this.type = "FLAK CANNON";
        toUpgrade += "Flak Cannon";
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    public FlakUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        // section must equal the composed toUpgrade string; with result false, nothing is bought
        // and the screen stays as this(gsm) built it.
        if (result && section.equals(toUpgrade)) {
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, this.type);
            if (upgradeSuccess) {
                setupScreen();
                upCost.setText("Upgrade Successful!");
            }
        }
        checkMax();
    }

    @Override
    protected void setTitle() {
        menuTitle = "Flak Cannon";
        setupLabels();
    }

    private void setupScreen() {
        // Both pigs use a fixed asset path rather than per-level animations, so the previews do
        // not change with the level.
        currPig = new FlyingPig("actions/explosion.png", xCPig, yPig, 0, 0, 5, 0.7f);
        nextPig = new FlyingPig("actions/explosion.png", xUPig, yPig, 0, 0, 5, 0.75f);
        
        // Set weapon names
        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(this.type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel));
        // The next level's name is requested with currLevel + 1; at level 2 the labels show the
        // names for levels 2 and 3.
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel + 1));
        
        // Set weapon damage
        String base = "Damage of\n";

        String tmp = Integer.toString(Catpocalypse.upgradeManager.getWeaponDamage(this.type));
        descCurrLabel.setText(base + tmp);
        tmp = Integer.toString(Catpocalypse.upgradeManager.getNextWeaponDamage(this.type));
        descNextLabel.setText(base + tmp);

        // Set upgrade cost
        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(this.type);
        // A cost of 75 becomes " x75", and it is only written when atMaxLevel is false.
        String nextCost = " x" + costToUpgrade;
        if (!atMaxLevel)
            costLabel.setText(nextCost);
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // The first branch needs both enough coins and a level below max. A shortage of
                // coins is reported before max level is considered.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 10));
                } else if (Catpocalypse.killCoinManager.getCurrentCoins() < costToUpgrade) {
                    upCost.setText("Not enough coins.");
                } else if (atMaxLevel) {
                    upCost.setText("At maximum level.");
                }
            }
        });

        returnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                gsm.set(new UpgradeMenu(gsm));
            }
        });
    }
    
}
