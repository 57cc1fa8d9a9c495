/*
 * Sets up a stationary catnip decoy whose life and delay come from the shared upgrade manager. Its
 * two rectangles mark where cats are drawn in and where they are halted, and its update does
 * nothing.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.math.Rectangle;
import com.lanrono.catpocalypse.Catpocalypse;

public class CatnipDecoy extends Decoy {

    public CatnipDecoy(int x, int y) {
        super(x, y);

        type = DecoyList.CATNIP;
        range = 2;
        life = Catpocalypse.upgradeManager.getDecoyLife(DecoyList.CATNIP);
        delay = Catpocalypse.upgradeManager.getDecoyDelay(DecoyList.CATNIP);

        destroyed = false;
        doesThisKill = false;

        // A range of 2 gives 86 pixels, so at x = 0 the affect area spans x -65 to 107 and is 86
        // tall from y + 21. The stop square is 22 wide.
        int baseRange = range * 43;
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
