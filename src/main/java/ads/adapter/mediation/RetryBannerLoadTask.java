/*
 * Calls loadBanner rather than requestBannerAd, so the retry goes through the full banner entry
 * point again instead of straight to the SDK.
 */
package ads.adapter.mediation;

/**
 * Asks for the banner load again, after ads were not yet allowed.
 */
class RetryBannerLoadTask implements Runnable {
    final BaseAd owner;

    RetryBannerLoadTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadBanner();
    }
}
