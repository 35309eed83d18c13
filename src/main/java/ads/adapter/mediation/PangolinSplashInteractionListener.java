/*
 * Reaches the PangolinAdapter through its PangolinSplashListener owner; clicks are only logged,
 * and a skip and a time-over share one path.
 */
package ads.adapter.mediation;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Events of the shown splash: its show is reported, and a skip or the end of its time hides it.
 */
class PangolinSplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final PangolinSplashListener owner;

    PangolinSplashInteractionListener(PangolinSplashListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Logger.info(PangolinAdapter.TAG, owner.adapter.getAdKey() + " splash onAdClicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        owner.adapter.onStartScreenShow();
    }

    @Override
    public void onAdSkip() {
        // A skip and a timeout both call hideStartScreenView, so the adapter cannot tell them
        // apart.
        owner.adapter.hideStartScreenView();
    }

    @Override
    public void onAdTimeOver() {
        owner.adapter.hideStartScreenView();
    }
}
