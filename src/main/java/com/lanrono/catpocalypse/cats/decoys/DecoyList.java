/*
 * Maps each decoy type key to its sprite sheet path and keeps the keys in a fixed display order.
 * getTextureRegion loads a sheet and cuts out one of five equal-width columns, one per upgrade
 * level.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;

public class DecoyList {

    private final int UPGRADE_COUNT = 5;

    public static final String CATNIP = "catnip";
    public static final String LASER = "laser";
    public static final String MOUSE = "mouse";
    public static final String DOG = "dog";
    public static final String FIRE = "flame";

    /**
     * IdentityMap compares keys by reference, so lookups must pass these constants themselves. An
     * equal string built elsewhere would not match.
     */
    private IdentityMap<String, String> decoyList;
    private Array<String> inOrder;

    public DecoyList() {

        decoyList = new IdentityMap<String, String>();

        decoyList.put(CATNIP, "decoys/catnip.png");
        decoyList.put(LASER, "decoys/laser.png");
        decoyList.put(MOUSE, "decoys/mice.png");
        decoyList.put(DOG, "decoys/dogs.png");
        decoyList.put(FIRE, "decoys/flamethrower.png");

        inOrder = new Array<String>();

        inOrder.add(CATNIP);
        inOrder.add(LASER);
        inOrder.add(MOUSE);
        inOrder.add(DOG);
        inOrder.add(FIRE);
    }

    public TextureRegion getTextureRegion(String type, int upgrade) {

        // Each call creates a new Texture, which this class neither keeps nor disposes.
        Texture temp = new Texture(decoyList.get(type));
        TextureRegion result = new TextureRegion(temp);

        // A 500-pixel-wide sheet gives 100-pixel frames, so upgrade 2 starts at x 200. Upgrades 0
        // to 4 stay inside the sheet.
        int frameWidth = result.getRegionWidth() / UPGRADE_COUNT;

        return new TextureRegion(result, upgrade * frameWidth, 0, frameWidth, result.getRegionHeight());
    }

    public Array<String> getOrder() {

        // Returns the internal array itself, so a caller's changes alter the order.
        return (inOrder);
    }
}
