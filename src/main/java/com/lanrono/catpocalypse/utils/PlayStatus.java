/*
 * Keeps the won and viewed flags in memory, loading them from the shared preferences with false as
 * the default. It writes both back with a flush whenever either one changes.
 */
package com.lanrono.catpocalypse.utils;

import com.lanrono.catpocalypse.Catpocalypse;

public class PlayStatus {

    public static final String HAS_WON = "playerHasWon!";
    public static final String VIEWED = "viewedAll";

    private boolean hasWon;
    private boolean hasViewed;

    public PlayStatus(){
        hasWon = Catpocalypse.preferences.getBoolean(HAS_WON, false);
        hasViewed = Catpocalypse.preferences.getBoolean(VIEWED, false);
    }

    public void playerHasWon(){
        hasWon = true;
        setPref();
    }

    public void playerHasViewed(){
        hasViewed = true;
        setPref();
    }

    public boolean getHasWon(){return hasWon;}
    public boolean getHasViewed(){return hasViewed;}
    public void resetData(){
        hasWon = false;
        hasViewed = false;
        setPref();
    }

    /**
     * Writes both flags every time, so the stored pair matches the in-memory pair after any
     * setter.
     */
    private void setPref(){
        Catpocalypse.preferences.putBoolean(HAS_WON, hasWon);
        Catpocalypse.preferences.putBoolean(VIEWED, hasViewed);
        Catpocalypse.preferences.flush();

    }

}
