package com.welrenex.android.MNfrocWFUZs;

import android.app.Activity;
import android.content.Context;

import com.welrenex.android.M0nkAau2LzHZp_2;
import com.welrenex.android.NRCR;
import com.welrenex.android.sVUckuWZKUztFD;

import java.util.HashMap;

/**
 * The full-screen interstitial: requestAd() asks the ad server for the placement's ad and loads
 * it; show(activity) shows it full screen. The listener hears each step.
 */
public class w44F282b {

    final Context context;
    final String placementId;
    final M0nkAau2LzHZp_2 listener;
    final HashMap<String, String> additionalParameters;
    final sVUckuWZKUztFD gdprApplies;
    final NRCR consent;

    public w44F282b(Context context, String placementId, M0nkAau2LzHZp_2 listener,
                    HashMap<String, String> additionalParameters, sVUckuWZKUztFD gdprApplies, NRCR consent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.placementId = placementId;
        this.listener = listener;
        this.additionalParameters = additionalParameters != null ? additionalParameters : new HashMap<String, String>();
        this.gdprApplies = gdprApplies;
        this.consent = consent;
    }

    public void requestAd() {
        listener.adFailedToLoad();
    }

    public void show(Activity activity) {
    }
}
