/*
 * Runnable that starts a load on each ad that is an OfferwallAd; other ads are skipped.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import ads.adapter.mediation.BaseAd;

/**
 * Loads every offerwall ad.
 */
final class LoadOfferwallTask implements Runnable {
    @Override
    public void run() {
        for (BaseAd baseAd : AdProtocol.managerAds.values()) {
            if (baseAd instanceof OfferwallAd) {
                ((OfferwallAd) baseAd).loadOfferwall();
            }
        }
    }
}
