package com.lanrono.catpocalypse.utils;

/**
 * The type of a destroyed decoy or weapon and when it was destroyed, until its slot is given back.
 */
public class Regen {

    private String type;
    private long time;

    /**
     * Keeps both values exactly as given; nothing here checks them.
     */
    public Regen(String type, long time) {
        this.type = type;
        this.time = time;
    }

    public String getType() {return type;}
    public long getTime() {return time;}
}
