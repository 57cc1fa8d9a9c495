/*
 * A missile that moves 4 pixels in y on each update and carries its one-tile rectangle along. Its
 * affect and stop bounds are the same object. Damage is 1, and slow comes from upgrades.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.math.Rectangle;
import com.lanrono.catpocalypse.Catpocalypse;

public class MissileWeapon extends Weapon {

    public MissileWeapon(int x, int y) {
        super(x, y);

        type = WeaponList.MISSILE;
        damage = 1;
        slow = Catpocalypse.upgradeManager.getSlowDown(WeaponList.MISSILE);

        affectBounds = new Rectangle(x, y, 43, 43);
        stopBounds = affectBounds;
    }

    @Override
    public void update(float dt) {

        position.y = position.y + 4;

        // setPosition moves the rectangle but keeps its 43 by 43 size.
        affectBounds.setPosition(position.x, position.y);
        stopBounds = affectBounds;
    }
}
