/*
 * A one-use mine on a single 43-pixel tile with life 1, so one decrementLife call marks it
 * destroyed. Damage and slow-down come from upgrades.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.math.Rectangle;
import com.lanrono.catpocalypse.Catpocalypse;

public class LandmineWeapon extends Weapon {

    public LandmineWeapon(int x, int y) {
        super(x, y);

        type = WeaponList.LANDMINE;
        range = 1;
        life = 1;
        damage = Catpocalypse.upgradeManager.getWeaponDamage(WeaponList.LANDMINE);
        slow = Catpocalypse.upgradeManager.getSlowDown(WeaponList.LANDMINE);

        affectBounds = new Rectangle(x, y, 43, 43);
        stopBounds = affectBounds;
    }

    @Override
    public void update(float dt) {

    }
}
