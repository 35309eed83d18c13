/*
 * Runnable show step that checks readiness at the moment it runs, because state can change between
 * posting and running; a fullscreen ad that is not ready is only logged, and no load is started.
 */
package ads.adapter.mediation;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Shows the fullscreen ad when it is ready.
 */
class ShowFullscreenTask implements Runnable {
    final BaseAd owner;

    ShowFullscreenTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isFullscreenReady()) {
            owner.showFullscreenAd();
        } else {
            Logger.d(owner.logTag, owner.getAdKey() + " fullscreen not ready");
        }
    }
}
