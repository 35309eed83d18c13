package game.sdk.data.app;

import android.util.Log;

import com.welrenex.android.InterstitialAdListener;

import lorvoTo.subtypeMosGu.daTa.flBoolean.AdController;

/**
 * Passes each ad callback to AdController as a code: loaded 1, impression 2, failed 3, video
 * started 4, video completed 5, dismissed 6, clicked 7.
 */
class AdEventListener implements InterstitialAdListener {

    final AdApplication app;

    AdEventListener(AdApplication app) {
        this.app = app;
    }

    @Override
    public void adLoaded() {
        Log.i(this.app.logTag, "adLoaded");
        AdController.getInstance().handleEvent(1, null);
    }

    @Override
    public void adImpression() {
        Log.i(this.app.logTag, "adImpression");
        AdController.getInstance().handleEvent(2, null);
    }

    @Override
    public void adFailedToLoad() {
        Log.i(this.app.logTag, "adFailedToLoad");
        AdController.getInstance().handleEvent(3, null);
    }

    @Override
    public void videoStarted() {
        Log.i(this.app.logTag, "videoStarted");
        AdController.getInstance().handleEvent(4, null);
    }

    @Override
    public void videoCompleted(boolean complete) {
        Log.i(this.app.logTag, "videoCompleted");
        // Code 5 is sent only for a finished video; an unfinished one is just logged.
        if (complete) {
            AdController.getInstance().handleEvent(5, null);
        }
    }

    @Override
    public void adDismissed() {
        Log.i(this.app.logTag, "adDismissed");
        AdController.getInstance().handleEvent(6, null);
    }

    @Override
    public void adClicked() {
        Log.i(this.app.logTag, "adClicked");
        AdController.getInstance().handleEvent(7, null);
    }
}
