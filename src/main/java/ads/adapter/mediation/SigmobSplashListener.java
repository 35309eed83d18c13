/*
 * Keeps adapter.splashPresented in step with the Sigmob splash on screen: it is set when the
 * splash is presented and cleared when it closes. A successful present is reported as a load
 * success and then a show, and a failure to present is reported as a start screen load failure
 * with no error code.
 */
package ads.adapter.mediation;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.screenParameterGroup;

/**
 * Events of the Sigmob splash, which the SDK presents as soon as it has one: while it is on
 * screen the splash screen may pick it (isStartScreenReady), and its close hides it.
 */
class SigmobSplashListener implements WindSplashADListener {

    final SigmobAdapter adapter;

    SigmobSplashListener(SigmobAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        adapter.splashPresented = true;
        // Load success is reported before the show, so the adapter's loaded state is in place when
        // onStartScreenShow runs.
        adapter.onStartScreenLoadSuccess(adapter.getAdKey());
        adapter.onStartScreenShow();
    }

    @Override
    public void onSplashAdFailToPresent(WindAdError windAdError, String placementId) {
        Logger.info(adapter.logTag, adapter.getAdKey() + " splash onSplashAdFailToPresent " + windAdError.getErrorCode() + " " + placementId);
        adapter.onStartScreenLoadFail(adapter.getAdKey());
    }

    @Override
    public void onSplashClosed() {
        adapter.splashPresented = false;
        adapter.onStartScreenDismiss();
        // After the dismiss, the engine is sent a message carrying the ad key.
        screenParameterGroup.showMessage("onHideStartSreenCan", adapter.getAdKey());
    }
}
