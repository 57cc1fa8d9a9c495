/*
 * Moves a support from the given vector toward an end point in equal steps over a set count, and
 * snaps it to the end point on the last step. It also carries a DoubleVector handed in by the
 * caller.
 */
package com.lanrono.catpocalypse.utils;

import com.badlogic.gdx.math.Vector2;

public class SupportSacrifice {

    private String type;
    private Vector2 location;
    private Vector2 shift;
    private Vector2 endLocation;
    private String weaponType;

    private int currCount;
    private int totalCount;

    private DoubleVector storage;


    public SupportSacrifice(String type, Vector2 curLoc, int count, DoubleVector toStore){
        this.type = type;
        location = curLoc;
        currCount = count;
        totalCount = count;
        storage = toStore;
        endLocation = new Vector2();
        weaponType = "";
    }

    public void setEndLocation(Vector2 endLocation){
        // Dividing by count plus two makes the straight-line steps stop short of the end. From
        // (0,0) to (120,60) with count 10, each step is (10,5), which reaches (100,50) before the
        // snap.
        float offset = totalCount + 2;
        this.endLocation = endLocation;
        shift = new Vector2();
        shift.x = (endLocation.x - location.x ) / offset;
        shift.y = (endLocation.y - location.y ) / offset;

    }

    public void setWeaponType(String weaponType){this.weaponType = weaponType;}

    public String getType(){return type;}
    public String getWeaponType(){return weaponType;}
    public Vector2 getLocation(){return location;}
    public int getFrame(){return 4;}

    public DoubleVector getHitLocation(){ return storage;}

    public int getCurrCount(){
        return currCount;
    }

    /**
     * Moves the vector passed to the constructor in place, so setEndLocation must run first. The
     * snap happens only when the count reaches exactly zero.
     */
    public void updateLoction(){
        location.x += shift.x;
        location.y += shift.y;
        currCount--;
        if ( currCount == 0 ){
            location = endLocation;
        }
    }


}
