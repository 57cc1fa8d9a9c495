/*
 * Builds the background image path from the current zone and level.
 */
package com.lanrono.catpocalypse.states.managers;

import com.lanrono.catpocalypse.Catpocalypse;

/**
 * Resource to access the background image when needed.
 **/

public class BackgroundManager {
    public String getBackground(){
        String path;
        // Zone 2 level 3 gives bgImages/zone_2_3.png, while level 10 or higher in zone 2 gives
        // bgImages/zone_2_final.png.
        if(Catpocalypse.level.getCurrentLevel() < 10){
            path = "bgImages/zone_" + Catpocalypse.level.getCurrentZone() + "_" + Catpocalypse.level.getCurrentLevel() + ".png";
        }
        else{
            path = "bgImages/zone_" + Catpocalypse.level.getCurrentZone() + "_final.png";
        }
        return path;
    }
}
