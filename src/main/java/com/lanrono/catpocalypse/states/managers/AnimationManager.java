/*
 * Builds the animation for a weapon type by loading a texture from animations/ and wrapping it
 * with numbers that differ by type; most file paths depend on the type's current upgrade level,
 * and a type that matches no branch yields null.
 */
package com.lanrono.catpocalypse.states.managers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.cats.Animation;

/**
 * Controls and returns the animations the game requires.
 **/

public class AnimationManager{
    private static final String ending = ".png";
    private static final String front = "animations/";

    private String getPath(String type){
        // The file number is one past the upgrade level, so laser at upgrade level 2 loads
        // animations/laser3.png.
        return front + type + (Catpocalypse.upgradeManager.getCurrentUpgradeLevel(type) + 1) + ending;
    }
    public Animation getAnimation(String type){
        Texture temp;
        Animation result = null;
        if(type == "catnip" || type == "mouse" || type == "dog" || type == "missile"){
            temp = new Texture(getPath(type));
            result = new Animation(new TextureRegion(temp), 3, .65f);
        }
        else if(type == "laser"){
            temp = new Texture(getPath(type));
            result = new Animation(new TextureRegion(temp), 6, .85f);
        }
        else if(type == "grenade"){
            temp = new Texture(getPath(type));
            result = new Animation(new TextureRegion(temp), 7, .95f);
        }
        else if(type == "mine") {
            temp = new Texture(getPath(type));
            result = new Animation(new TextureRegion(temp), 2, .55f);
        }
        else if(type == "flame") {
            // Flame ignores the upgrade level and always loads the same file.
            temp = new Texture("animations/flame.png");
            result = new Animation(new TextureRegion(temp), 3, .65f);
        }
        return result;
    }
}
