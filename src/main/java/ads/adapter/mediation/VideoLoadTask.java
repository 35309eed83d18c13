/*
 * Runnable for a reward video load; the start is marked before requestVideoAd, so the timed span
 * covers the whole SDK request.
 */
package ads.adapter.mediation;

/**
 * Starts a reward video load: the start is timed, then the SDK is asked for a video.
 */
class VideoLoadTask implements Runnable {
    final BaseAd owner;

    VideoLoadTask(BaseAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.markVideoLoadStart(owner.getAdKey());
        owner.requestVideoAd();
    }
}
