/*
 * Splash activity: onCreate gives every ad this activity and starts its splash load, then posts
 * StartScreenAdTask after loadWaitMs. The ad that shows reports its dismissal through onDismiss,
 * which finishes the activity.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.Map;

import ads.adapter.mediation.BaseAd;
import core.sdk.common.StartScreenDismissListener;

/**
 * The splash screen: it loads every ad's splash, then shows the first ready one by weight, and
 * closes when that splash is dismissed or when none is ready.
 */
public class StartScreen extends Activity implements StartScreenDismissListener {
    static String logTag = "StartScreen";
    /** How long the splash ads get to load before one is picked. */
    static int loadWaitMs = 3000;
    Map<String, BaseAd> startScreenAds;
    boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty FrameLayout serves as a blank content view.
        setContentView(new FrameLayout(this));
        // Same map object as AdProtocol.managerAds, not a copy.
        startScreenAds = AdProtocol.managerAds;
        for (BaseAd baseAd : startScreenAds.values()) {
            baseAd.initStartScreen(this);
            baseAd.loadStartScreen();
        }
        // The pick always waits the full loadWaitMs, 3000 ms by default, even when splashes load
        // sooner.
        AdProtocol.postTask(new StartScreenAdTask(this), loadWaitMs);
    }

    void closeScreen() {
        finish();
    }

    @Override
    public void onDismiss() {
        closeScreen();
    }
}
