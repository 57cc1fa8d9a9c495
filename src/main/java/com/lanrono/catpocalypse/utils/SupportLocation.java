/*
 * Places a follower at a fixed offset from a moving point and cycles its walk frame through five
 * frames.
 */
package com.lanrono.catpocalypse.utils;

import com.badlogic.gdx.math.Vector2;

public class SupportLocation {

    private int frame;
    private int lag;
    private int walk_frames;
    private Vector2 offset;
    private Vector2 location;
    private String type;

    public SupportLocation(){
        walk_frames = 5;
        location = new Vector2();
    }

    public void setOffset(Vector2 set){offset = set; }

    public void setType(String type) {
        this.type = type;
    }

    public void setFrame(int startFrame){

        // Wraps the start frame into the range 0 to 4, so 7 gives 2. Lag is set to 8 on every
        // call.
        frame = startFrame % walk_frames;
        lag = 8;
    }

    public String getType(){return type;}

    /**
     * setOffset must be called first. An update of (100,50) with an offset of (20,10) gives
     * (80,40).
     */
    public void updateLocation(Vector2 update){
        location.x = update.x - offset.x;
        location.y = update.y - offset.y;
    }

    public Vector2 getLocation(){return location;}

    public int getFrame(){return frame;}
    public int getLag(){return lag;}
    public void incrementFrame(){
        frame++;
        if (frame >= walk_frames){
            frame = frame % walk_frames;
        }
    }

}
