/*
 * Runnable that walks the offerwall entries by weight and shows only the first ready one; when
 * none is ready, nothing happens.
 */
package lorvoTo.objectSoftware.deDefIncrement;

/**
 * Shows the first ready offerwall by weight.
 */
final class ShowOfferwallTask implements Runnable {
    @Override
    public void run() {
        for (AdInfo adInfo : AdProtocol.getSortOfferwallAdList()) {
            // The cast holds because getSortOfferwallAdList keeps only entries whose ad is an
            // OfferwallAd.
            OfferwallAd offerwall = (OfferwallAd) AdProtocol.managerAds.get(adInfo.getAdName());
            if (offerwall.isOfferwallReady()) {
                offerwall.showOfferwall();
                return;
            }
        }
    }
}
