/*
 * A stationary laser decoy laid out like the catnip decoy but with a range of 1.5 tiles. Its life
 * and delay come from upgrades, and its update does nothing.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.math.Rectangle;
import com.lanrono.catpocalypse.Catpocalypse;

public class LaserDecoy extends Decoy {

    float fRange;

    public LaserDecoy(int x, int y) {
        super(x, y);

        type = DecoyList.LASER;
        fRange = 1.5f;
        life = Catpocalypse.upgradeManager.getDecoyLife(DecoyList.LASER);
        delay = Catpocalypse.upgradeManager.getDecoyDelay(DecoyList.LASER);

        destroyed = false;
        doesThisKill = false;

        // 1.5 * 43 = 64.5, truncated to 64. At x = 0 the affect area therefore runs from x -43 to
        // 85 and is 64 tall from y + 21. The stop square is 22 wide.
        int baseRange = (int) (fRange * 43.0f);
        int xStart = x + 21 - baseRange;
        int xArea = baseRange * 2;
        int stopDist = 21 - entryDepth;
        int stopSize = stopDist * 2;

        affectBounds = new Rectangle(xStart, y + 21, xArea, baseRange);
        stopBounds = new Rectangle(x + entryDepth, y + entryDepth, stopSize, stopSize);
    }

    @Override
    public void update(float dt) {

    }
}
