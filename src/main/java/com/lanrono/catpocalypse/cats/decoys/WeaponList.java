/*
 * Maps each weapon type key to its sprite sheet path and keeps the keys in a fixed display order.
 * getTextureRegion loads a sheet and cuts out one of five equal-width columns, one per upgrade
 * level.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;

public class WeaponList {

    private static final int UPGRADE_COUNT = 5;

    public static final String LANDMINE = "mine";
    public static final String GRENADE = "grenade";
    public static final String MISSILE = "missile";

    /**
     * IdentityMap compares keys by reference, so lookups must pass the constants themselves. An
     * equal string built elsewhere would not match.
     */
    private IdentityMap<String, String> attackList;
    private Array<String> inOrder;


    public WeaponList() {

        attackList = new IdentityMap<String, String>();

        attackList.put(LANDMINE, "decoys/landmine.png");
        attackList.put(GRENADE, "decoys/grenade.png");
        attackList.put(MISSILE, "decoys/missile.png");
        // The dog and flame keys are DecoyList's constants, so both lists share these string
        // instances and sheet paths.
        attackList.put(DecoyList.DOG, "decoys/dogs.png");
        attackList.put(DecoyList.FIRE, "decoys/flamethrower.png");

        inOrder = new Array<String>();

        inOrder.add(LANDMINE);
        inOrder.add(GRENADE);
        inOrder.add(MISSILE);
        inOrder.add(DecoyList.DOG);
        inOrder.add(DecoyList.FIRE);
    }

    public TextureRegion getTextureRegion(String type, int upgrade) {

        // Each call creates a new Texture, which this class neither keeps nor disposes.
        Texture temp = new Texture(attackList.get(type));
        TextureRegion result = new TextureRegion(temp);

        // A 500-pixel-wide sheet gives 100-pixel frames, so upgrade 3 starts at x 300. Upgrades 0
        // to 4 stay inside the sheet.
        int frameWidth = result.getRegionWidth() / UPGRADE_COUNT;

        return new TextureRegion(result, upgrade * frameWidth, 0, frameWidth, result.getRegionHeight());
    }

    public Array<String> getOrder() {

        // Returns the internal array itself, so a caller's changes alter the order.
        return (inOrder);
    }
}
