/*
 * Small state machine on engine event codes: the autoTest flag gates codes 1 and 6, so outside a
 * test run those events are ignored.
 */
package ads.adapter.mediation;

import lorvoTo.subtypeMosGu.daTa.flBoolean.PlatformEventListener;

/**
 * The WelreNex ad's events from AdController. While the engine's ad auto-test is on (10; 11 turns
 * it off), the adapter requests an ad, shows it once it has loaded (1), and requests the next one
 * when it is dismissed (6).
 */
final class PlatformLoadListener implements PlatformEventListener {
    final WelreNexAdapter adapter;
    /**
     * Starts false, so codes 1 and 6 do nothing until code 10 arrives.
     */
    boolean autoTest;

    PlatformLoadListener(WelreNexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onEvent(int code, Object data) {
        if (code == 10) {
            autoTest = true;
            // A repeated 10 requests again even while a test is already on.
            adapter.requestFullscreenAd();
        } else if (code == 11) {
            autoTest = false;
        } else if (code == 1 && autoTest) {
            adapter.showFullscreenAd();
        } else if (code == 6 && autoTest) {
            adapter.requestFullscreenAd();
        }
    }
}
