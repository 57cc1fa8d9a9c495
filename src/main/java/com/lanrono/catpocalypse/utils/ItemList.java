/*
 * Maps each coin pack's shop label to its product id, and each product id to the number of coins
 * it grants. Both maps are filled at construction.
 */
package com.lanrono.catpocalypse.utils;

import java.util.HashMap;

public class ItemList {

    public static final String HUNDRED_COINS = "onehundred_100_cataclysm_coins";
    public static final String TWENTYFIVE_COINS = "twentyfive_25_cataclysm_coins";
    public static final String TEN_COINS = "ten_10_cataclysm_coins";
    public static final String ONE_COIN = "one_1_cataclysm_coin";

    private HashMap<String, String> allItems = new HashMap<String, String>();
    private HashMap<String, Integer> amounts = new HashMap<String, Integer>();

    public ItemList(){

        initItems();

    }

    private void initItems(){

        allItems.put("Purchase\n1 coin for\n$0.99", ONE_COIN);
        amounts.put(ONE_COIN, 1);

        allItems.put("Purchase\n10 coins for\n$4.99", TEN_COINS);
        amounts.put(TEN_COINS, 10);

        allItems.put("Purchase\n25 coins for\n$9.99", TWENTYFIVE_COINS);
        amounts.put(TWENTYFIVE_COINS, 25);

        allItems.put("Purchase\n100 coins for\n$19.99", HUNDRED_COINS);
        amounts.put(HUNDRED_COINS, 100);
    }

    /**
     * Looks up by the full multi-line label text, not by id. A label with no match returns null.
     */
    public String getPurchaseItem(String code){
        return allItems.get(code);
    }

    /**
     * Takes a product id. An unknown id gives null, and unboxing that to int throws
     * NullPointerException.
     */
    public int getNumber(String source){
        return amounts.get(source);
    }
}
