/*
 * A timed flame weapon: each update advances its flame animation and counts duration down by one,
 * marking it destroyed once duration reaches zero or below. Its affect area is a fixed 240 by 800
 * rectangle starting 10 pixels right of x.
 */
package com.lanrono.catpocalypse.cats.decoys;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.lanrono.catpocalypse.cats.Animation;

public class CatpocWeapon extends Weapon {

    public CatpocWeapon(int x, int y, int duration) {
        super(x, y);

        type = DecoyList.FIRE;
        range = 1;
        // With this life, ending through decrementLife would take 32767 calls.
        life = Short.MAX_VALUE;
        damage = 5;
        this.duration = duration;

        int width = 10;

        position.x = x + width;

        affectBounds = new Rectangle(position.x, y, 240, 800);

        texture = new Texture("animations/flame.png");
        animation = new Animation(new TextureRegion(texture), 3, 0.5f);
    }

    @Override
    public void update(float dt) {

        animation.update(dt);

        // Duration counts update calls, not seconds of dt.
        duration--;

        if(duration <= 0) {

            destroyed = true;
        }
    }

    public TextureRegion getNextDecoyTexture() {

        return animation.getNextFrame();
    }
}
