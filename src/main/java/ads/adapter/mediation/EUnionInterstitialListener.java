/*
 * Bridges GDT's unified interstitial callbacks into EUnionAdAdapter: receipt marks the fullscreen
 * as loaded, open and close drive the show bookkeeping, and a failure carries GDT's error code.
 */
package ads.adapter.mediation;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Events of the GDT interstitial used as the fullscreen ad. A received ad gets the adapter's
 * media listener, which reports the completion of its video.
 */
class EUnionInterstitialListener implements UnifiedInterstitialADListener {

    final EUnionAdAdapter adapter;

    EUnionInterstitialListener(EUnionAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADReceive() {
        // adapter.interstitialAd must be non-null by now; the media listener is attached before
        // success is reported, so a show started in response already has it.
        adapter.interstitialAd.setMediaListener(adapter.interstitialMediaListener);
        adapter.onFullscreenLoadSuccess(adapter.getAdKey());
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger.debug(EUnionAdAdapter.TAG, adapter.getAdKey() + " fullscreen onNoAD:" + adError.getErrorMsg());
        adapter.onFullscreenLoadFail(adapter.getAdKey(), adError.getErrorCode());
    }

    @Override
    public void onADOpened() {
        adapter.onFullscreenOpen();
    }

    @Override
    public void onADClosed() {
        // true marks this close as the fullscreen one; the reward video listener passes false to
        // the same method.
        adapter.onCloseVideo(true);
    }
}
