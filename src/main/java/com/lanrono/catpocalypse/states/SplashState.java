/*
 * Shows a splash image for two seconds, then hands control to the state manager: the start menu if
 * the player has played before, the back story otherwise. About 100 ms in, update builds the fonts
 * and animation manager kept in static fields on the game class, so later screens find them ready.
 */
package com.lanrono.catpocalypse.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.states.managers.AnimationManager;
import com.lanrono.catpocalypse.states.menus.StartMenuState;
import com.lanrono.catpocalypse.states.storyboards.BackStory;
import com.lanrono.catpocalypse.utils.FontStorage;

public class SplashState extends State {

    private long startTime;
    private Texture splash;
    private int splashHeight;
    /**
     * Milliseconds the splash stays up; font creation is triggered at one twentieth of this, 100
     * ms.
     */
    private long displayTime = 2000;
    private boolean startedFontCreate;
    protected Stage stage;
    private boolean playedBefore;

    public SplashState(GameStateManager gsm, boolean playedBefore) {
        super(gsm);
        camera.setToOrtho(false, 240, 400);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        splash = new Texture("scyvyrn.png");
        startTime = TimeUtils.millis();
        stage = new Stage(new FitViewport(1440, 2570));
        // An int width divided by a float keeps the fraction, so the height scales to the 240-wide
        // camera with the aspect kept, e.g. a 480 by 300 image gives ratio 2 and height 150.
        double ratio = splash.getWidth() / camera.viewportWidth;
        splashHeight = (int) (splash.getHeight() / ratio);
        startedFontCreate = false;
        this.playedBefore = playedBefore;
    }


    @Override
    public void handleInput() {

    }

    @Override
    public void update(float dt) {
        if ((TimeUtils.millis() - startTime) >= displayTime) {
            if (playedBefore) {
                gsm.set(new StartMenuState(gsm));
            } else {
                gsm.set(new BackStory(gsm, true));
            }
        }
        // The flag limits this to one call, since the time test stays true on every later update.
        if ((TimeUtils.millis() - startTime) >= (displayTime / 20) && !startedFontCreate) {
            startedFontCreate = true;
            generateFonts();
        }
    }

    private void generateFonts() {
        int yHeight = 15;
        int yText = 28;
        // Each object is built only while its static field is null. With a stage height of 2570,
        // the int division gives sizes 2570/15 = 171 and 2570/28 = 91.
        if (Catpocalypse.fontStorage == null) {
            Catpocalypse.fontStorage = new FontStorage((int) stage.getHeight() / yHeight, (int) stage.getHeight() / yText);
        }
        if (Catpocalypse.animationManager == null) {
            Catpocalypse.animationManager = new AnimationManager();
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        // Full camera width, with the bottom edge at mid-height, y = 200.
        sb.draw(splash, 0, (int) camera.viewportHeight / 2, camera.viewportWidth, splashHeight);
        sb.end();
    }

    @Override
    public void dispose() {
        splash.dispose();
        stage.dispose();
    }
}
