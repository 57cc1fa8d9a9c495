/*
 * Builds the landmine upgrade screen for type "mine", pairing the current and next level previews,
 * names, damage and upgrade cost from upgradeManager. The upgrade button either reports why it
 * cannot proceed or opens ConfirmState with toUpgrade. Confirmation returns through the second
 * constructor, which spends coins via killCoinManager and redraws only when the purchase succeeds.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class LandmineUpgradeMenu extends UpgradeMenuState {
    
    public LandmineUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        this.type = "mine";
        // Together with the inherited prefix, this must match the section string later passed to
        // the second constructor.
        toUpgrade += "Landmine";
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    public LandmineUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        if (result && section.equals(toUpgrade)) {
            // buyUpgrade reports success as a boolean; a false return leaves the labels and upCost
            // untouched.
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
        menuTitle = "Landmines";
        // setupLabels runs only after menuTitle holds "Landmines".
        setupLabels();
    }

    private void setupScreen() {
        // Each run of setupScreen replaces any earlier FlyingPig objects with fresh ones.
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(this.type), xCPig, yPig, 0, 0, 2, 0.6f);
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(this.type), xUPig, yPig, 0, 0, 2, 0.75f);
        
        // Set weapon names
        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(this.type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel));
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel + 1));
        
        // Set weapon damage
        String base = "Damage of\n";

        // With a damage of 25 now and 35 at the next level, the two labels show 25 and 35.
        String tmp = Integer.toString(Catpocalypse.upgradeManager.getWeaponDamage(this.type));
        descCurrLabel.setText(base + tmp);
        tmp = Integer.toString(Catpocalypse.upgradeManager.getNextWeaponDamage(this.type));
        descNextLabel.setText(base + tmp);

        // Set upgrade cost
        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(this.type);
        // A cost of 60 appears as " x60".
        String nextCost = " x" + costToUpgrade;
        if (!atMaxLevel)
            costLabel.setText(nextCost);
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // At max level with too few coins, the shortage message shows, since coins are
                // checked before atMaxLevel.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 9));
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
                // Replaces this state with an UpgradeMenu.
                gsm.set(new UpgradeMenu(gsm));
            }
        });
    }
    
}
