// Stand-in for the phone: starts the game in a 480x800 desktop window (libGDX LWJGL3 backend),
// doing what AndroidLauncher does on Android.
package com.lanrono.catpocalypse.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.GooglePlayResolver;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(Catpocalypse.TITLE);
        config.setWindowedMode(Catpocalypse.WIDTH, Catpocalypse.HEIGHT);

        Catpocalypse game = new Catpocalypse();
        if (game.getAppStore() == Catpocalypse.APPSTORE_GOOGLE)
            Catpocalypse.setPlatformResolver(new GooglePlayResolver(game));
        new Lwjgl3Application(game, config);
    }
}
