// Stand-in for Google Play billing, which can't be had here: a gdx-pay PurchaseManager that the
// desktop start registers where, on a phone, gdx-pay's Android IAP would register itself.
// It answers every purchase unpaid; only a test's own call to setPaying(true) makes it pay.
package com.lanrono.catpocalypse.billing;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.Date;

public class BillingStandIn implements PurchaseManager {

    private PurchaseObserver observer;
    private boolean paying;

    /** For tests only: whether the next purchases are paid. */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        if (!paying) {
            observer.handlePurchaseCanceled();
            return;
        }
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        transaction.setPurchaseTime(new Date());
        observer.handlePurchase(transaction);
    }

    @Override
    public void purchaseRestore() {
        observer.handleRestore(new Transaction[0]);
    }

    @Override
    public Information getInformation(String identifier) {
        // Every identifier reads as unavailable here, unlike gdx-pay's Google Play manager, which
        // returns product details it fetched.
        return Information.UNAVAILABLE;
    }
}
