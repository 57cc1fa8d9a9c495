/*
 * Android entry point that starts the game with the libGDX Android backend and default settings.
 * Once the game is running, it installs a Google Play purchase resolver if the game reports that
 * store. Any other store leaves the static resolver unset.
 */
package com.lanrono.catpocalypse;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication{

    // ===============================================================
    // Fields
    // ===============================================================

    Catpocalypse game;

    // ===============================================================
    // Methods for/from SuperClass/Interfaces
    // ===============================================================

    @Override
    protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        // The game's constructor builds the coin offers in purchaseManagerConfig before
        // initialize, and the resolver created below reads that config.
        game = new Catpocalypse();
        initialize(game, config);

        //determines which appstore, and creates the resolver for IAP
        final int store = game.getAppStore();
        // getAppStore returns the store fixed in the game's constructor.
        if(store == Catpocalypse.APPSTORE_GOOGLE)
            Catpocalypse.setPlatformResolver( new GooglePlayResolver(game) );
    }
}
