/*
 * Runnable for a splash load; the start is marked before requestStartScreenAd, so the timed span
 * covers the whole SDK request.
 */
package ads.adapter.mediation;

/**
 * Starts a splash load: the start is timed, then the SDK is asked for a splash ad.
 */
class StartScreenLoadTask implements Runnable {
    final BaseAd owner;

    StartScreenLoadTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.markStartScreenLoadStart(owner.getAdKey());
        owner.requestStartScreenAd();
    }
}
