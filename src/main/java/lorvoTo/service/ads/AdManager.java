/*
 * Turns ads on for the game and links the engine's callback to the ad event bus. init logs the
 * activity, then sets the scheduler's allow flag.
 */
package lorvoTo.service.ads;

import android.app.Activity;

import core.sdk.common.AdScheduler;
import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.subtypeMosGu.daTa.flBoolean.AdController;
import lorvoTo.subtypeMosGu.daTa.flBoolean.PlatformEventListener;

/**
 * The game's entry to the ad system: once init has run, ads may load.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    public static void init(Activity activity) {
        Logger.info(TAG, "init " + activity);
        AdScheduler.setAllowAd(true);
    }

    /**
     * A non-null callback hears every ad event; null leaves the listeners as they are.
     */
    public static void setCallback(PlatformEventListener callback) {
        // AdController ignores null and any listener already registered, so repeated calls with
        // one callback still deliver each event once.
        AdController.getInstance().registerListener(callback);
    }
}
