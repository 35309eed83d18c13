/*
 * Stand-in for the Sigmob ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds on the main looper for a non-empty placement id and fails with an error for
 * an empty one; a shown ad is a plain view that reports its start, end and close.
 */
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    boolean disableAutoHideAd;
    int fetchDelay;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        // userId and options are dropped here, though the real request keeps them.
        this.placementId = placementId;
    }

    /** When set, the splash stays on screen after it closes; the app takes it away. */
    public void setDisableAutoHideAd(boolean disable) {
        this.disableAutoHideAd = disable;
    }

    /** Seconds the SDK may wait for an ad; the stand-in answers at once. */
    public void setFetchDelay(int seconds) {
        this.fetchDelay = seconds;
    }
}
