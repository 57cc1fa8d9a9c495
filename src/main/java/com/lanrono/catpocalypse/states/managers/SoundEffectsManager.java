package com.lanrono.catpocalypse.states.managers;

/*
* This class holds the paths of the sound effect files used in the game.
**/
public class SoundEffectsManager {

    // Effects of attacks and colliding.

    //Grenade explosion.
    public static final String GREN_BOOM = "sounds/grenade.mp3";

    //Flak explosion.
    public static final String FLAK_BOOM = "sounds/flak.mp3";

    //Landmine explosion.
    public static final String MINE_BOOM = "sounds/landmine.mp3";

    /* Shield being hit. */
    public static final String SHIELD_HIT = "sounds/shieldHit.mp3";

    /* Flamethrower. */
    public static final String FIRE_SOUND = "sounds/flamethrower.mp3";

    /* Dog bark. */
    public static final String DOG_BARK = "sounds/dogBark.mp3";

    /* Flaming cats. */
    public static final String FIRE_CATS = "sounds/fireCats.mp3";

    /* Launch effect for rockets. */
    public static final String LAUNCH = "sounds/launch.mp3";

    /* Strike. */
    public static final String STRIKE = "sounds/strike.mp3";

    /* Shield wall drop. */
    public static final String SHIELD_DROP = "sounds/shieldWallDrop.mp3";

    /* Shield landing. */
    public static final String SHIELD_LAND = "sounds/shieldLanding.mp3";

    /* Life hit. */
    public static final String LIFE_HIT = "sounds/lifeHit.mp3";

    /* Drunken Mellow cat*/
    public static final String DRUNK_MEOW = "sounds/drunkMeow.mp3";

    /* Boss roar */
    public static final String BOSS_ROAR = "sounds/roar.mp3";

    /* Angry cat. */
    public static final String SCARE_MEOW = "sounds/angryCatMeow.mp3";

    /* Scout cat*/
    public static final String SCOUT_MEOW = "sounds/scoutCatMeow.mp3";

    /* Elite cat*/
    public static final String ELITE_MEOW = "sounds/eliteCatMeow.mp3";
}
