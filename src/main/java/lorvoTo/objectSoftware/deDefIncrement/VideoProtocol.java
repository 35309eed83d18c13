/*
 * Reward video control: onCreate initializes every ad on the current activity, and isVideoReady
 * and showVideo both pick the highest-weight ready ad.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import ads.adapter.mediation.BaseAd;
import lorvoTo.objectSoftware.support.log.Logger;

/**
 * The reward videos: preloaded for every ad, shown from the first ready one by weight.
 */
public class VideoProtocol extends BaseProtocol {
    static String logTag = "VideoProtocol";

    public static void onCreate() {
        for (BaseAd baseAd : managerAds.values()) {
            baseAd.initVideo(sActivity);
        }
    }

    public static void reset() {
        Logger.d(logTag, "reset");
    }

    public static boolean isVideoReady() {
        return firstReady() != null;
    }

    /**
     * False when no video is ready.
     */
    public static boolean showVideo() {
        BaseAd baseAd = firstReady();
        if (baseAd == null) {
            return false;
        }
        // Only schedules the show, so true means one was scheduled, not that the video played.
        baseAd.scheduleVideoShow();
        return true;
    }

    private static BaseAd firstReady() {
        // An ad without an AdInfo entry in serviceAdList is never chosen.
        return firstByWeight(BaseAd::isVideoReady);
    }
}
