/*
 * Receives every interstitial event. adLoaded and adFailedToLoad from a request arrive through
 * MainThreadPoster, the playback events are relayed by InterstitialAd's Callback, and adDismissed
 * comes from the dialog's dismiss listener.
 */
package com.welrenex.android;

/**
 * Hears each step of an interstitial (InterstitialAd): loaded, impression, failed to load, video
 * started, video completed (true when played to the end), dismissed and clicked.
 */
public interface InterstitialAdListener {

    void adLoaded();

    void adImpression();

    void adFailedToLoad();

    void videoStarted();

    void videoCompleted(boolean complete);

    void adDismissed();

    void adClicked();
}
