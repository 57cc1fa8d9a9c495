/*
 * Simulates a thrown grenade that moves in y from startY toward the target at two pixels per
 * update while tracking a perspective offset. Once it lands, it holds a one-tile blast area for
 * five updates before marking itself destroyed.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lanrono.catpocalypse.Catpocalypse;

public class GrenadeWeapon extends Weapon {

    private Vector2 destination;
    private int distance;
    private int detonation;
    private int travelled;
    private int halfWay;
    private int step;
    private int adjustment;
    private int checkStep;
    private int increment;

    private boolean targetReached;

    private final int SPEED = 2;
    private final int DURATION = 5;
    private final int PERSPEC = 14;

    public GrenadeWeapon(int x, int y, int startY) {
        // The grenade starts at startY, while the target x and y are kept in destination.
        super(x, startY);

        destination = new Vector2(x, y);
        distance = y - startY;
        halfWay = distance / 2;

        type = WeaponList.GRENADE;
        range = 1;
        damage = Catpocalypse.upgradeManager.getWeaponDamage(WeaponList.GRENADE);
        detonation = 0;
        travelled = 0;
        step = 0;
        adjustment = 0;
        checkStep = step;
        // For a distance of 280, halfWay is 140 and increment is 10, so step changes every 10
        // pixels travelled. The adjustment rises 14 times to 14 by the half-way point, then falls
        // back to 0 on landing. Distances under 28 give an increment of 0, which leaves step and
        // adjustment at 0.
        increment = halfWay / PERSPEC;

        targetReached = false;

        // Placeholder bounds until the grenade lands.
        affectBounds = new Rectangle(0, 0, 1, 1);
        stopBounds = affectBounds;
    }

    @Override
    public void update(float dt) {

        if(!targetReached) {

            position.y = position.y + SPEED;
            travelled = travelled + SPEED;

            // Count the fake perspective adjustment up to half way and then back down again,
            // avoiding a divide by zero on short throws.
            if(increment != 0) {

                step = travelled / increment;
            }

            // The adjustment changes once per new step, not once per update.
            if(step != checkStep) {

                if(travelled <= halfWay) {

                    adjustment++;
                } else {

                    adjustment--;
                }
            }

            checkStep = step;

            // The grenade lands when position reaches or passes the target y.
            if(position.y >= destination.y) {

                targetReached = true;
            }
        } else {

            // stopBounds refers to this same rectangle, so both move to the 43-pixel blast tile at
            // the target.
            affectBounds.set(destination.x, destination.y, 43, 43);
            detonation++;

            // The blast lasts DURATION landed updates.
            if(detonation >= DURATION) {

                destroyed = true;
            }
        }
    }

    public int getPerspectiveAdjustment() {

        return adjustment;
    }
}
