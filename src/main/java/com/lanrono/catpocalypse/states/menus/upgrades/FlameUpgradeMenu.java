/*
 * Drives the flamethrower upgrade screen for type "flame". setupScreen takes the animation, level
 * names, range modifier and cost for the current and next level from upgradeManager, and writes
 * them into the inherited labels and previews. A click with enough coins opens ConfirmState with
 * toUpgrade. The second constructor applies the confirmed purchase and redraws, and the click
 * handler relies on the costToUpgrade that setupScreen stored.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class FlameUpgradeMenu extends UpgradeMenuState {
    
    public FlameUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        this.type = "flame";
        // "Flamethrower" is appended to the inherited prefix to form the string that confirmation
        // is matched against.
        toUpgrade += "Flamethrower";
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    public FlameUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        // A mismatched section, such as a confirmation for another weapon, skips the purchase but
        // still reaches checkMax.
        if (result && section.equals(toUpgrade)) {
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, this.type);
            if (upgradeSuccess) {
                // Redrawn after buying, so the previews and cost reflect the new upgrade level.
                setupScreen();
                upCost.setText("Upgrade Successful!");
            }
        }
        checkMax();
    }

    @Override
    protected void setTitle() {
        menuTitle = "Flamethrowers";
        setupLabels();
    }

    private void setupScreen() {
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(this.type), xCPig, yPig, 0, 0, 3, 0.6f);
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(this.type), xUPig, yPig, 0, 0, 3, 0.85f);
        
        // Set weapon names
        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(this.type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel));
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel + 1));
        
        // Set weapon range
        String base = "% of field\n";

        // Range is a double shown raw, not scaled; 0.25 appears as "% of field" above "0.25".
        String tmp = Double.toString(Catpocalypse.upgradeManager.getCurrRangeMod(this.type));
        descCurrLabel.setText(base + tmp);
        tmp = Double.toString(Catpocalypse.upgradeManager.getNextRangeMod(this.type));
        descNextLabel.setText(base + tmp);

        // Set upgrade cost
        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(this.type);
        // At max level the cost label is left as it was.
        String nextCost = " x" + costToUpgrade;
        if (!atMaxLevel)
            costLabel.setText(nextCost);
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // With 50 coins and a cost of 50, the >= check passes and confirmation opens; with
                // 49 coins the shortage message is shown.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 7));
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
                // Back goes to a new UpgradeMenu.
                gsm.set(new UpgradeMenu(gsm));
            }
        });
    }
    
}
