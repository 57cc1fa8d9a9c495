package com.lanrono.catpocalypse.cats.FallingCat;

/**
 * A minor class to keep the different cat types in one place for consistency.
 * 
 * @see FallingCat#getCatType()
 */
public class CatTypes {
	
	/**
	 * Each subclass returns one of these from getCatType(), so callers compare against these
	 * constants rather than retyping the strings.
	 */
	public static final String FAST_CAT = "FAST_CAT";
	public static final String FIGHT_CAT = "FIGHT_CAT";
	public static final String DRUNK_CAT = "DRUNK_CAT";
	public static final String TANK_CAT = "TANK_CAT";
	public static final String BOSS_CAT = "BOSS_CAT";	
}
