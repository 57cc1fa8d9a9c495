/*
 * Base for each game screen: holds the shared state manager, an orthographic camera and a touch
 * vector, catches the device back key, and declares the input, update, render and dispose steps.
 */
package com.lanrono.catpocalypse.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public abstract class State {

    public GameStateManager gsm;

    public OrthographicCamera camera;
    public Vector3 mouse;

    public State(GameStateManager gsm)
    {
        this.gsm = gsm;
        camera = new OrthographicCamera();
        mouse = new Vector3();
        Gdx.input.setCatchBackKey(true);
    }

    public abstract void handleInput();
    public abstract void update(float dt);
    public abstract void render(SpriteBatch sb);
    public abstract void dispose();

}
