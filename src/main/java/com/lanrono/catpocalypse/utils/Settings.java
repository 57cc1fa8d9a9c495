/*
 * Holds on-off switches for music and sound, loaded from the shared preferences with both
 * defaulting to on. It saves both back after every toggle.
 */
package com.lanrono.catpocalypse.utils;

import com.lanrono.catpocalypse.Catpocalypse;

public class Settings {

    /**
     * These are the preference keys. Changing either string stops earlier stored choices from
     * being found, so both read back as true.
     */
    private final String SAVED_SOUND = "IsSoundOn?";
    private final String SAVED_MUSIC = "IsMusicOn?";

    private boolean musicOn;
    private boolean soundOn;

    public Settings(){

        musicOn = Catpocalypse.preferences.getBoolean(SAVED_MUSIC, true);
        soundOn = Catpocalypse.preferences.getBoolean(SAVED_SOUND, true);


    }
    public void turnMusicOff(){
        musicOn = false;
        setPref();
    }

    public void turnSoundOff(){
        soundOn = false;
        setPref();
    }

    public void turnSoundOn(){
        soundOn = true;
        setPref();
    }

    public void turnMusicOn(){
        musicOn = true;
        setPref();
    }

    /**
     * Puts both values and then flushes, so each toggle is written out by itself.
     */
    private void setPref(){
        Catpocalypse.preferences.putBoolean(SAVED_SOUND, soundOn);
        Catpocalypse.preferences.putBoolean(SAVED_MUSIC, musicOn);
        Catpocalypse.preferences.flush();
    }

    public boolean isMusicOn(){return musicOn;}
    public boolean isSoundOn(){return soundOn;}
}
