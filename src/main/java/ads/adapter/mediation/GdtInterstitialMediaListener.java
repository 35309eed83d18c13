/*
 * Receives the video playback callbacks of a unified interstitial ad and passes three of them to
 * the EUnionAdAdapter it was built with. Every callback logs its name under EUnionAdAdapter.TAG.
 * Only video completion, page opening and video errors change adapter state; the other callbacks
 * only log.
 */
package ads.adapter.mediation;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import lorvoTo.objectSoftware.support.log.Logger;

class GdtInterstitialMediaListener implements UnifiedInterstitialMediaListener {

    /**
     * The adapter whose fullscreen state these callbacks update; it is set once, in the
     * constructor.
     */
    final EUnionAdAdapter adapter;

    GdtInterstitialMediaListener(EUnionAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVideoInit() {
        Logger.print(EUnionAdAdapter.TAG, "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        Logger.print(EUnionAdAdapter.TAG, "onVideoLoading");
    }

    @Override
    public void onVideoReady(long l) {
        Logger.print(EUnionAdAdapter.TAG, "onVideoReady");
    }

    @Override
    public void onVideoStart() {
        Logger.print(EUnionAdAdapter.TAG, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Logger.print(EUnionAdAdapter.TAG, "onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        Logger.print(EUnionAdAdapter.TAG, "onVideoComplete");
        // Finishing the video is reported to the adapter as fullscreen completion.
        adapter.onFullscreenCompleted();
    }

    @Override
    public void onVideoError(AdError adError) {
        Logger.print(EUnionAdAdapter.TAG, "onVideoError:" + adError.getErrorMsg());
        // A playback error clears the adapter's fullscreen-ready state and does not report
        // completion.
        adapter.resetFullscreenReady();
    }

    @Override
    public void onVideoPageOpen() {
        Logger.print(EUnionAdAdapter.TAG, "onVideoPageOpen");
        // Opening the video page is reported to the adapter in the same way as finishing the
        // video.
        adapter.onFullscreenCompleted();
    }

    @Override
    public void onVideoPageClose() {
        Logger.print(EUnionAdAdapter.TAG, "onVideoPageClose");
    }

}
