package com.lanrono.catpocalypse.states.managers;

/*
 * This class holds the paths of the music files used in the game.
 */
public class MusicManager {

    //This will be the musical theme for march of the cats.
    public static final String MARCH_MUSIC = "sounds/march.mp3";

    //This will be the musical theme for launching huge missiles.
    public static final String ORBITAL_MUSIC = "sounds/meteor.mp3";

    //This will be the boss music.
    public static final String BOSS_MUSIC = "sounds/bossMusic.mp3";

    //This will be the menu music for the whole game.
    public static final String MENU_MUSIC = "sounds/menu.mp3";

    //This will be victory music.
    public static final String VICTORY_MUSIC = "sounds/victory.mp3";

}
