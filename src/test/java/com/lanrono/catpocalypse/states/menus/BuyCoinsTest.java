/*
 * Runs coin purchases through the menus, with a Mockito spy of BillingStandIn installed as the
 * gdx-pay purchase manager. The test can turn the store's paying on or off and verify which store
 * calls the menus made. Coins are credited only when the store pays and the transaction names a
 * known offer. A restore resets level and zone and gives back bought coins but not earned ones.
 */
package com.lanrono.catpocalypse.states.menus;

import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.lanrono.catpocalypse.Catpocalypse;
import com.lanrono.catpocalypse.HeadlessGame;
import com.lanrono.catpocalypse.HeadlessGame.RecordingGsm;
import com.lanrono.catpocalypse.billing.BillingStandIn;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

public class BuyCoinsTest {

    private Catpocalypse game;
    private BillingStandIn store;
    private RecordingGsm gsm;

    @Before
    public void startGame() {
        game = HeadlessGame.newGame(true);
        // spy keeps the class's own behaviour while recording calls, so verify can check them.
        store = spy(new BillingStandIn());
        PurchaseSystem.setManager(store);
        gsm = new RecordingGsm();
    }

    /** Buy Coins, an offer, then Yes on its confirm screen; returns the screen it leads to. */
    private CoinPurchaseMenu buy(String offer) {
        // The cast in the return assumes the Yes on the confirm screen hands on to a
        // CoinPurchaseMenu.
        new CoinPurchaseMenu(gsm);
        HeadlessGame.tap(offer);
        HeadlessGame.tap("Yes");
        return (CoinPurchaseMenu) gsm.next;
    }

    @Test
    public void anOfferIsCreditedOnlyWhenTheStorePays() {
        // While the store is not paying, the buy still calls the store's purchase with the offer's
        // product id, but nothing is credited.
        buy("$4.99");
        verify(store).purchase("ten_10_cataclysm_coins");
        assertEquals(0, Catpocalypse.killCoinManager.getCurrentCoins());

        store.setPaying(true);
        // The title of the screen the purchase returns to names what was bought.
        assertEquals("10 Coins\nPurchased", buy("$4.99").titleLabel.getText().toString());
        assertEquals(10, Catpocalypse.killCoinManager.getCurrentCoins());

        Transaction unknown = new Transaction();
        unknown.setIdentifier("free_coins");
        // The game's observer ignores a transaction whose product id is not one of its offers.
        game.purchaseObserver.handlePurchase(unknown);
        assertEquals(10, Catpocalypse.killCoinManager.getCurrentCoins());

        // A new game reloads the count, so the ten coins were saved.
        new Catpocalypse().create();
        assertEquals(10, Catpocalypse.killCoinManager.getCurrentCoins());
    }

    @Test
    public void restoreResetsProgressAndCreditsBackPurchasedCoins() {
        store.setPaying(true);
        buy("$4.99");
        Catpocalypse.level.incrementLevel();
        Catpocalypse.level.incrementZone();
        Catpocalypse.killCoinManager.bossBeat();

        new RestoreConfirm(gsm);
        HeadlessGame.tap("No");
        assertTrue(gsm.next instanceof CoinPurchaseMenu);
        // 10 bought plus 1 for the beaten boss.
        assertEquals(11, Catpocalypse.killCoinManager.getCurrentCoins());
        verify(store, never()).purchaseRestore();

        new RestoreConfirm(gsm);
        HeadlessGame.tap("Yes");
        verify(store).purchaseRestore();
        assertEquals(1, Catpocalypse.level.getCurrentLevel());
        assertEquals(1, Catpocalypse.level.getCurrentZone());
        // After the restore only the 10 bought coins come back, and the boss coin is gone.
        assertEquals(10, Catpocalypse.killCoinManager.getCurrentCoins());
        assertEquals("Game Restored", ((CoinPurchaseMenu) gsm.next).titleLabel.getText().toString());
    }
}
