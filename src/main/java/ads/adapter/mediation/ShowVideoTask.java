/*
 * Wraps a call to the given ad's showVideoAd as a Runnable, logging with BaseAd's logTag before
 * each run.
 */
package ads.adapter.mediation;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Runs showVideoAd, which shows the reward video.
 */
class ShowVideoTask implements Runnable {
    final BaseAd baseAd;

    ShowVideoTask(BaseAd ad) {
        baseAd = ad;
    }

    @Override
    public void run() {
        Logger.debug(baseAd.logTag, baseAd.getAdKey() + " showVideo ");
        baseAd.showVideoAd();
    }
}
