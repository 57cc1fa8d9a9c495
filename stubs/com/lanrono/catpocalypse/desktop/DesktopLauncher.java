// Stand-in for the phone: starts the game in a 480x800 desktop window (libGDX LWJGL3 backend),
// doing what AndroidLauncher does on Android.
package com.lanrono.catpocalypse.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.GooglePlayResolver;
import com.lanrono.catpocalypse.billing.BillingStandIn;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(Catpocalypse.TITLE);
        config.setWindowedMode(Catpocalypse.WIDTH, Catpocalypse.HEIGHT);

        Catpocalypse game = new Catpocalypse() {
            @Override
            public void create() {
                super.create();
                // create() disposes any manager (PurchaseSystem.onAppRestarted); on a phone, gdx-pay's
                // Android IAP then registers the store's PurchaseManager itself
                PurchaseSystem.setManager(new BillingStandIn());
            }
        };
        if (game.getAppStore() == Catpocalypse.APPSTORE_GOOGLE)
            Catpocalypse.setPlatformResolver(new GooglePlayResolver(game));
        new Lwjgl3Application(game, config);
    }
}
