/*
 * Fullscreen control: onCreate initializes every ad on the current activity, and isFullscreenReady
 * and showFullscreen both pick the highest-weight ready ad.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import ads.adapter.mediation.BaseAd;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * The fullscreen ads: preloaded for every ad, shown from the first ready one by weight.
 */
public class InterstitialProtocol extends BaseProtocol {
    static String logTag = "InterstitialProtocol";

    public static void onCreate() {
        for (BaseAd baseAd : managerAds.values()) {
            baseAd.initFullscreen(sActivity);
        }
    }

    public static void reset() {
        Logger.d(logTag, "reset");
    }

    public static boolean isFullscreenReady() {
        return firstReady() != null;
    }

    /**
     * False when no fullscreen ad is ready.
     */
    public static boolean showFullscreen() {
        BaseAd baseAd = firstReady();
        if (baseAd == null) {
            return false;
        }
        // Only schedules the show, so true means one was scheduled, not that it was displayed.
        baseAd.scheduleFullscreenShow();
        return true;
    }

    private static BaseAd firstReady() {
        // Same weight walk as the other protocols, so an ad without an AdInfo entry is never
        // chosen.
        return firstByWeight(BaseAd::isFullscreenReady);
    }
}
