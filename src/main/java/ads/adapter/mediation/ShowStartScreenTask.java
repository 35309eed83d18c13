/*
 * Runnable show step that checks splash readiness at the moment it runs, because state can change
 * between posting and running; a splash that is not ready is only logged, and no load is started.
 */
package ads.adapter.mediation;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Shows the splash ad when it is ready.
 */
class ShowStartScreenTask implements Runnable {
    final BaseAd owner;

    ShowStartScreenTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.isStartScreenReady()) {
            owner.showStartScreenAd();
        } else {
            Logger.d(owner.logTag, owner.getAdKey() + " splash not ready");
        }
    }
}
