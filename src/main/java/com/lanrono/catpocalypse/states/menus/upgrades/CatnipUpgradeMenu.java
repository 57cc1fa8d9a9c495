/*
 * Shows the catnip decoy upgrade. setupScreen pulls the current and next level's animation, name,
 * decoy delay and cost from upgradeManager under type "catnip", and fills the inherited labels
 * with them. The upgrade button hands toUpgrade to a ConfirmState. The second constructor receives
 * the outcome, buys through killCoinManager and rebuilds the screen on success. type must be set
 * before setupScreen, since every lookup is keyed by it.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class CatnipUpgradeMenu extends UpgradeMenuState {
    
    public CatnipUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        this.type = "catnip";
        // The composed toUpgrade is what ConfirmState receives, and the second constructor only
        // buys when section equals it exactly.
        toUpgrade += "Catnip Decoy";
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    public CatnipUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        if (result && section.equals(toUpgrade)) {
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, this.type);
            // On failure the labels keep the values from this(gsm), and upCost is left unchanged.
            if (upgradeSuccess) {
                setupScreen();
                upCost.setText("Upgrade Successful!");
            }
        }
        checkMax();
    }

    @Override
    protected void setTitle() {
        menuTitle = "Catnip Upgrade";
        setupLabels();
    }

    private void setupScreen() {
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(this.type), xCPig, yPig, 0, 0, 3, 0.7f);
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(this.type), xUPig, yPig, 0, 0, 3, 0.75f);
        
        // Set weapon names
        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(this.type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel));
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel + 1));
        
        // Set decoy delay
        String base = "Total Delay\n";

        // Double.toString of 1.5 gives "1.5", so the label reads "Total Delay" above "1.5".
        String tmp = Double.toString(Catpocalypse.upgradeManager.getCurrDecoyDelay(this.type));
        descCurrLabel.setText(base + tmp);
        tmp = Double.toString(Catpocalypse.upgradeManager.getNextDecoyDelay(this.type));
        descNextLabel.setText(base + tmp);

        // Set upgrade cost
        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(this.type);
        // costToUpgrade is kept in the field because the click listener and the purchase read it
        // later; a cost of 20 shows as " x20".
        String nextCost = " x" + Integer.toString(costToUpgrade);
        if (!atMaxLevel)
            costLabel.setText(nextCost);
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Coins and cost are read at click time. Branch order matters: with 40 coins and a
                // cost of 50, the shortage message wins even at max level.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 2));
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
