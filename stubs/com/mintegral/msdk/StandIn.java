/*
 * Stand-in for the Mintegral ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper when placement and unit ids are set and
 * fails with an error message otherwise; a show puts up a plain view and reports show, completion
 * and close; a banner is a plain view.
 */
package com.mintegral.msdk;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * What the stand-in's ads share (not an SDK class): the id check and the ad colour. The main
 * looper and the plain ad views are ads.standin.PlainAd's.
 */
public final class StandIn {
    public static final int COLOR = Color.rgb(0x2E, 0x7D, 0x32);

    private StandIn() {
    }

    public static boolean hasIds(String placementId, String unitId) {
        return !TextUtils.isEmpty(placementId) && !TextUtils.isEmpty(unitId);
    }
}
