/*
 * Runnable that passes the current activity to each ad that is an OfferwallAd and skips the rest.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import ads.adapter.mediation.BaseAd;

/**
 * Sets up every offerwall ad on the game's activity.
 */
final class InitOfferwallTask implements Runnable {
    @Override
    public void run() {
        for (BaseAd baseAd : AdProtocol.managerAds.values()) {
            // sActivity is passed as it stands, null if no activity has been synced.
            if (baseAd instanceof OfferwallAd) {
                ((OfferwallAd) baseAd).initOfferwall(AdProtocol.sActivity);
            }
        }
    }
}
