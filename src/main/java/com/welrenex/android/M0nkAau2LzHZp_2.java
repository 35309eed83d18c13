package com.welrenex.android;

/**
 * Hears each step of an interstitial (w44F282b): loaded, impression, failed to load, video
 * started, video completed (true when played to the end), dismissed and clicked.
 */
public interface M0nkAau2LzHZp_2 {

    void adLoaded();

    void adImpression();

    void adFailedToLoad();

    void videoStarted();

    void videoCompleted(boolean complete);

    void adDismissed();

    void adClicked();
}
