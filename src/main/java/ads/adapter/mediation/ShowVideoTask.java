package ads.adapter.mediation;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Runs initBannerSdk, which in MintegralAdapter shows the reward video.
 */
class ShowVideoTask implements Runnable {
    final BaseAd baseAd;

    ShowVideoTask(BaseAd ad) {
        baseAd = ad;
    }

    @Override
    public void run() {
        Logger.debug(baseAd.logTag, baseAd.getAdKey() + " showVideo ");
        baseAd.initBannerSdk();
    }
}
