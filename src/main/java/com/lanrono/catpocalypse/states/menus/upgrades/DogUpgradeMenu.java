/*
 * Shows the canine upgrade for type "dog". setupScreen reads the current and next animation, name,
 * attack value and cost from upgradeManager into the inherited labels. Clicking upgrade with
 * enough coins opens a ConfirmState carrying toUpgrade. The second constructor takes the answer
 * back, purchases through killCoinManager.buyUpgrade and refreshes the screen. Both constructors
 * end with checkMax.
 */
package com.lanrono.catpocalypse.states.menus.upgrades;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.GameStateManager;
import com.lanrono.catpocalypse.states.menus.ConfirmState;
import com.lanrono.catpocalypse.states.menus.UpgradeMenu;
import com.lanrono.catpocalypse.utils.FlyingPig;

public class DogUpgradeMenu extends UpgradeMenuState {
    
    public DogUpgradeMenu(GameStateManager gsm) {
        super(gsm);
        this.type = "dog";
        toUpgrade += "Canine";
        setTitle();
        setListeners();
        setupScreen();
        checkMax();
    }

    /**
     * Runs the full first constructor, then applies a confirmation result; a false result, or any
     * section other than this menu's toUpgrade, changes nothing.
     */
    public DogUpgradeMenu(GameStateManager gsm, boolean result, String section) {
        this(gsm);
        if (result && section.equals(toUpgrade)) {
            boolean upgradeSuccess = Catpocalypse.killCoinManager.buyUpgrade(costToUpgrade, this.type);
            if (upgradeSuccess) {
                // Rebuilding after the purchase shows the new level's names, attack and cost.
                setupScreen();
                upCost.setText("Upgrade Successful!");
            }
        }
        checkMax();
    }

    @Override
    protected void setTitle() {
        // Assigned before setupLabels is called, so that call sees this title.
        menuTitle = "Canines";
        setupLabels();
    }

    private void setupScreen() {
        currPig = new FlyingPig(Catpocalypse.upgradeManager.getCurrAnim(this.type), xCPig, yPig, 0, 0, 3, 0.7f);
        nextPig = new FlyingPig(Catpocalypse.upgradeManager.getNextAnim(this.type), xUPig, yPig, 0, 0, 3, 0.75f);
        
        // Set weapon names
        int currLevel = Catpocalypse.upgradeManager.getCurrentUpgradeLevel(this.type);
        currWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel));
        nextWLabel.setText(Catpocalypse.upgradeManager.getUpgradedName(this.type, currLevel + 1));
        
        // Set weapon damage
        String base = "Total Damage\n";

        // Attack values come from dog-specific getters that take no type; an attack of 12 renders
        // as "Total Damage" above "12".
        String tmp = Integer.toString(Catpocalypse.upgradeManager.getCurrDogAttack());
        descCurrLabel.setText(base + tmp);
        tmp = Integer.toString(Catpocalypse.upgradeManager.getNextDogAttack());
        descNextLabel.setText(base + tmp);

        // Set upgrade cost
        costToUpgrade = Catpocalypse.upgradeManager.getUpgradeCost(this.type);
        // String concatenation turns a cost of 30 into " x30" without Integer.toString.
        String nextCost = " x" + costToUpgrade;
        if (!atMaxLevel)
            costLabel.setText(nextCost);
    }

    @Override
    protected void setListeners() {
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // Coins are read at click time. With 100 coins, a cost of 30 and atMaxLevel false,
                // confirmation opens; at max level with enough coins, the third branch reports it.
                if (Catpocalypse.killCoinManager.getCurrentCoins() >= costToUpgrade && !atMaxLevel) {
                    gsm.set(new ConfirmState(gsm, toUpgrade, 8));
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
                // Returns by replacing this state with a new UpgradeMenu.
                gsm.set(new UpgradeMenu(gsm));
            }
        });
    }
}
