/*
 * Stand-in for the Sigmob ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds on the main looper for a non-empty placement id and fails with an error for
 * an empty one; a shown ad is a plain view that reports its start, end and close.
 */
package com.sigmob.windad;

import android.app.Activity;

public class WindAds {
    private static final WindAds shared = new WindAds();

    public static WindAds sharedAds() {
        return shared;
    }

    /** The stand-in logs nothing either way. */
    public void setDebugEnable(boolean debug) {
    }

    /**
     * This is empty here; the real SDK records the consent for its ad requests.
     */
    public void setUserGDPRConsentStatus(WindConsentStatus status) {
    }

    /** The stand-in asks no server: the SDK is started at once. */
    public boolean startWithOptions(Activity activity, WindAdOptions options) {
        return true;
    }
}
