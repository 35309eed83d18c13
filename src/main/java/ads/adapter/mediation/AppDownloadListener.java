/*
 * Keeps a reference to its PangolinAdapter but declares no callback bodies, so it passes nothing
 * on to the adapter.
 */
package ads.adapter.mediation;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Download listener of the Pangolin adapter; its ads start no downloads it needs to hear of.
 */
class AppDownloadListener implements TTAppDownloadListener {
    final PangolinAdapter adapter;

    AppDownloadListener(PangolinAdapter adapter) {
        this.adapter = adapter;
    }
}
