/*
 * A dog weapon on one 43-pixel tile, which affects and stops cats over the same rectangle. Life
 * and damage come from upgrades.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.math.Rectangle;
import com.lanrono.catpocalypse.Catpocalypse;

public class DogWeapon extends Weapon {

    public DogWeapon(int x, int y) {
        super(x, y);

        type = DecoyList.DOG;
        range = 1;
        life = Catpocalypse.upgradeManager.getDecoyLife(DecoyList.DOG);
        damage = Catpocalypse.upgradeManager.getWeaponDamage(DecoyList.DOG);

        affectBounds = new Rectangle(x, y, 43, 43);
        stopBounds = affectBounds;
    }

    @Override
    public void update(float dt) {

        // Catches life at zero or below, while decrementLife marks only the exact step to zero.
        if(life <= 0) {

            destroyed = true;
        }
    }
}
