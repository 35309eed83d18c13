/*
 * Calls loadFullscreen rather than requestFullscreenAd, so the retry goes through the full
 * fullscreen entry point again instead of straight to the SDK.
 */
package ads.adapter.mediation;

/**
 * Asks for the fullscreen load again, after ads were not yet allowed.
 */
class RetryFullscreenLoadTask implements Runnable {
    final BaseAd owner;

    RetryFullscreenLoadTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadFullscreen();
    }
}
