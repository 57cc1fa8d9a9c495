/*
 * Boots the Android launcher activity under Robolectric and checks what it wires up. The game
 * becomes the libGDX backend's application listener, and the static platform resolver is a
 * GooglePlayResolver that points back at that same game. The purchase config must hold four offers
 * and the Google store key, and the app label must read Catpocalypse. The config installs the
 * graphics shadow and instruments the backend package, so the backend's GL check goes to the
 * shadow, which answers true.
 */
package com.lanrono.catpocalypse;

import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.lanrono.catpocalypse.android.ShadowAndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    @Test
    public void launcherHandsTheGameToTheBackendAndSetsTheGooglePlayResolver() {
        // Driving the lifecycle through create, start and resume runs the launcher's setup before
        // get hands back the activity.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume().get();

        assertTrue(launcher.getApplicationListener() instanceof Catpocalypse);
        assertSame(launcher.game, launcher.getApplicationListener());
        assertTrue(Catpocalypse.getPlatformResolver() instanceof GooglePlayResolver);
        // assertSame checks identity: the resolver holds the very game object the launcher built.
        assertSame(launcher.game, Catpocalypse.getPlatformResolver().game);
        PurchaseManagerConfig config = launcher.game.purchaseManagerConfig;
        // Four offers are expected in the purchase config.
        assertEquals(4, config.getOfferCount());
        assertEquals("YOUR_GOOGLE_PLAY_LICENSE_KEY", config.getStoreParam(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE));
        assertEquals("Catpocalypse", launcher.getString(launcher.getApplicationInfo().labelRes));
    }
}
