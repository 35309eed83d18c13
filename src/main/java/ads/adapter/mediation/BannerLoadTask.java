/*
 * Runnable for a banner load; the start is marked before requestBannerAd, so the timed span covers
 * the whole SDK request.
 */
package ads.adapter.mediation;

/**
 * Starts a banner load: the start is timed, then the SDK is asked for a banner.
 */
class BannerLoadTask implements Runnable {
    final BaseAd owner;

    BannerLoadTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.markBannerLoadStart(owner.getAdKey());
        owner.requestBannerAd();
    }
}
