/*
 * Starts in-app billing for Google Play, using the game's shared offer config and purchase
 * observer. Completed purchases then reach handlePurchase, which credits coins.
 */
package com.lanrono.catpocalypse;

import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.lanrono.catpocalypse.states.menus.upgrades.purchasers.PlatformResolver;

/**
 * PlatformResolver for Google Play
 */
public class GooglePlayResolver extends PlatformResolver {

    private static final String GOOGLEKEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

    public GooglePlayResolver(Catpocalypse game){
        super(game);
       PurchaseManagerConfig pmc = game.purchaseManagerConfig;
        // The license key goes into the same config object that holds the four coin offers.
        pmc.addStoreParam(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE, GOOGLEKEY);

        //initialize
        initializeIAP(null, game.purchaseObserver, pmc);
    }
}
