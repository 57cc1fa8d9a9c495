/*
 * Shows grenade upgrades keyed by type "grenade". setupScreen loads the current and next
 * animations, names, damage and cost from upgradeManager. The costToUpgrade it stores is what both
 * the upgrade click and the purchase use. Confirmation goes through ConfirmState, and the second
 * constructor buys via killCoinManager.buyUpgrade once result is true for this menu's section.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class GrenadeUpgradeMenu extends UpgradeMenuState {
    
    public GrenadeUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        this.type = "grenade";
        toUpgrade += "Grenade";
        setTitle();
        setListeners();
        setupScreen();
        // checkMax runs last in the constructor, after setupScreen has already written the cost
        // label.
        checkMax();
    }

    public GrenadeUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        // this(gsm) builds the whole screen first, so costToUpgrade is set before buyUpgrade reads
        // it.
        this(gsm);
        if (result && section.equals(toUpgrade)) {
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, this.type);
            if (upgradeSuccess) {
                setupScreen();
                // Overwrites the upCost label so the player sees the result on returning from
                // confirmation.
                upCost.setText("Upgrade Successful!");
            }
        }
        checkMax();
    }

    @Override
    protected void setTitle() {
        menuTitle = "Grenades";
        setupLabels();
    }

    private void setupScreen() {
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(this.type), xCPig, yPig, 0, 0, 7, 0.9f);
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(this.type), xUPig, yPig, 0, 0, 7, 0.95f);
        
        // Set weapon names
        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(this.type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel));
        // If the current level is 4, names for levels 4 and 5 are requested.
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel + 1));
        
        // Set weapon damage
        String base = "Damage of\n";

        // Damage comes from the type-keyed getters; a damage of 40 renders as "Damage of" above
        // "40".
        String tmp = Integer.toString(Catpocalypse.upgradeManager.getWeaponDamage(this.type));
        descCurrLabel.setText(base + tmp);
        tmp = Integer.toString(Catpocalypse.upgradeManager.getNextWeaponDamage(this.type));
        descNextLabel.setText(base + tmp);

        // Set upgrade cost
        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(this.type);
        String nextCost = " x" + costToUpgrade;
        // At max level the cost label is not updated.
        if (!atMaxLevel)
            costLabel.setText(nextCost);
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Both coin checks read the live balance, so a balance changed elsewhere is
                // reflected on the next click.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 6));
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
                // Returns to the upgrade menu.
                gsm.set(new UpgradeMenu(gsm));
            }
        });
    }
}
