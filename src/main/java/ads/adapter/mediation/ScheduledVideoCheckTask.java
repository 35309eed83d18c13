package ads.adapter.mediation;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Shows the fullscreen ad when it is ready.
 */
class ScheduledVideoCheckTask implements Runnable {
    final BaseAd owner;

    ScheduledVideoCheckTask(BaseAd owner) {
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
