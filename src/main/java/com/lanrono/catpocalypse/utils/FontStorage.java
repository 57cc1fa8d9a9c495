/*
 * Builds the game's shared fonts in two sizes through the central font manager and publishes them
 * as static fields. Any class can draw with them once one instance has been constructed.
 */
package com.lanrono.catpocalypse.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.lanrono.catpocalypse.Catpocalypse;

public class FontStorage {

    /**
     * These fields are static, so building a second FontStorage replaces every font here for all
     * users, and dispose frees whichever fonts were assigned last.
     */
    public static BitmapFont yHeightFire;
    public static BitmapFont yHeightGold;
    public static BitmapFont yHeightCat;
    public static BitmapFont yTextWhite;
    public static BitmapFont yTextGold;
    public static BitmapFont yTextCat;
    public static BitmapFont yTextLite;
    public static BitmapFont yTextYellow;
    public static BitmapFont ySubMagenta;

    public FontStorage(int yHeight, int yText){

        // Orange, shared by the heading and text cat fonts.
        Color cat = new Color(1f, 0.50196078431f, 0f, 1);
        // The sub size is 70 percent of the text size, truncated, so yText 30 gives 21.
        int sub = (int) ( yText * 0.7);
        //font glowing red fire
        yHeightFire = Catpocalypse.fontManager.getFont(yHeight, Catpocalypse.toRGB(247,11,11));
        yHeightCat =  Catpocalypse.fontManager.getFont(yHeight, cat);
        yHeightGold =Catpocalypse.fontManager.getFont(yHeight, Catpocalypse.toRGB(255,230,0));
        yTextCat =Catpocalypse.fontManager.getFont(yText, cat);
        yTextGold =Catpocalypse.fontManager.getFont(yText, Catpocalypse.toRGB(255,230,0));
        yTextLite =Catpocalypse.fontManager.getFont(yText, Catpocalypse.toRGB(235,235,235));
        // Uses the manager's overload without a color argument.
        yTextWhite = Catpocalypse.fontManager.getFont(yText);
        yTextYellow = Catpocalypse.fontManager.getFont(yText, Color.YELLOW);

        ySubMagenta = Catpocalypse.fontManager.getFont(sub, Color.MAGENTA);
    }

    public void dispose(){
        yHeightFire.dispose();
        yHeightGold.dispose();
        yHeightCat.dispose();
        yTextWhite.dispose();
        yTextGold.dispose();
        yTextCat.dispose();
        yTextLite.dispose();
        yTextYellow.dispose();
        ySubMagenta.dispose();
    }
}
