/*
 * A flame column 10 pixels wide, starting 5 pixels left of x, that burns for a count of update
 * calls. Its life grows by 5 per fire upgrade level from a base of 10.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.math.Rectangle;
import com.lanrono.catpocalypse.Catpocalypse;

public class FireWeapon extends Weapon {

    public FireWeapon(int x, int y, int duration, float screenHeight) {
        super(x, y);

        type = DecoyList.FIRE;
        range = 1;
        life = (Catpocalypse.upgradeManager.getCurrentUpgradeLevel(DecoyList.FIRE) * 5) + 10;
        damage = 1;
        this.duration = duration;

        int width = 10;
        // With screenHeight 800 and a range upgrade of 0.5, the height is (800 - 86) * 0.5 = 357.
        int height = (int) ((screenHeight - 86.0f) * Catpocalypse.upgradeManager.getRangeUpgrade(DecoyList.FIRE));

        affectBounds = new Rectangle(x - 5, y, width, height);
        stopBounds = affectBounds;
    }

    @Override
    public void update(float dt) {

        duration--;

        if(duration <= 0) {

            destroyed = true;
        }
    }
}
