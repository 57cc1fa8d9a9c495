/*
 * Keeps a gdx-pay PurchaseManager, its observer and its config, registers the manager with
 * PurchaseSystem, and forwards purchase and restore requests to it. Callers store the three values
 * with initializeIAP before calling installIAP. If no manager was given, installIAP adopts one
 * already registered with PurchaseSystem. Requests made while no manager is held only print an
 * error. dispose releases the manager and clears it, so any later request takes that error path.
 */
package com.lanrono.catpocalypse.states.menus.upgrades.purchasers;

import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.lanrono.catpocalypse.Catpocalypse;

/**
 * Platform Resolver class will handle all connections between the phone pay and the game
 */

public abstract class PlatformResolver {

    protected PurchaseManager mgr;
    protected PurchaseObserver purchaseObserver;
    protected PurchaseManagerConfig config;

    public Catpocalypse game;

    public PlatformResolver (Catpocalypse game) {
        this.game = game;
    }

    public void initializeIAP(PurchaseManager mgr, PurchaseObserver purchaseObserver, PurchaseManagerConfig config){
        this.mgr = mgr;
        this.purchaseObserver = purchaseObserver;
        this.config = config;
    }

    public void installIAP () {
        // If there is neither a stored manager nor a registered one, nothing is installed and mgr
        // stays null.
        if (mgr != null) {
            PurchaseSystem.setManager(mgr);
            // The third argument asks the manager to fetch product information as part of install.
            mgr.install(purchaseObserver, config, true);
        } else if (PurchaseSystem.hasManager()) {

            // Adopting the registered manager lets requestPurchase, requestPurchaseRestore and
            // hasManager use it.
            mgr = PurchaseSystem.getManager();

            PurchaseSystem.install(purchaseObserver,config);
        }
    }


    public void requestPurchase(String productId) {
        if (mgr != null) {
            mgr.purchase(productId);
        } else {
            System.out.printf("ERROR: request purchase, mgr == null\n");
        }
    }


    public void requestPurchaseRestore() {
        if (mgr != null) {
            mgr.purchaseRestore();
        } else {
            System.out.printf("ERROR: request restore, mgr == null\n");
        }
    }

    public PurchaseManager getPurchaseManager () {
        return mgr;
    }

    public boolean hasManager () {
        boolean result = false;

        if (mgr != null) {
            result = true;
        }

        return result;
    }

    public void dispose () {
        if (mgr != null) {
            mgr.dispose();
            mgr = null;
        }
    }
}
