/*
 * Stand-in for the Tapjoy offerwall SDK (not part of this project), with only the members the
 * adapter uses. Connecting succeeds on the main looper for a non-empty SDK key; an offerwall is
 * ready after a load, shows as a plain view that a tap closes, and the player's currency total is
 * reported on request.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ads.standin.PlainAd;

public class Tapjoy {
    /** The one currency of the stand-in's app. */
    static final String CURRENCY = "Coins";
    private static boolean connected = false;
    private static int balance = 0;
    static Activity activity;

    static boolean isConnected() {
        return connected;
    }

    /**
     * The context is ignored and no server is contacted, unlike Tapjoy's connect.
     */
    public static void connect(Context context, final String sdkKey, final TJConnectListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                connected = !TextUtils.isEmpty(sdkKey);
                if (connected) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFailure();
                }
            }
        });
    }

    /** The activity that an offerwall shows over. */
    public static void setActivity(Activity activity) {
        Tapjoy.activity = activity;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    // The balance is only this process's count, starting at 0, not Tapjoy's server
                    // balance.
                    listener.onGetCurrencyBalanceResponse(CURRENCY, balance);
                } else {
                    listener.onGetCurrencyBalanceResponseFailure("not connected");
                }
            }
        });
    }

    /**
     * The network's side of a completed offer: the player's total grows by amount. The adapter
     * never calls this; whoever plays the offer's advertiser in a run does.
     */
    public static void awardCurrency(int amount) {
        balance += amount;
    }
}
