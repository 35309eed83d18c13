/*
 * Contract that the app implements and the SDK drives as one ad moves through its life. The click
 * handlers shown call onClicked, and the download methods mirror DownloadEventListener without its
 * download id.
 */
package com.welrenex;

/**
 * What the app hears of one ad: its load, impression, start, clicks and completion, errors, and
 * the stages of an advertised APK's download and install.
 */
public interface AdLoadCallback {
    void onLoaded();
    void onError(AdError error);
    void onImpression();
    void onShown();
    void onClicked();
    /**
     * skipped tells whether the user skipped rather than watched to the end.
     */
    void onCompleted(boolean skipped);
    /**
     * False once the user has left the ad (a click took over).
     */
    void setActive(boolean active);
    void onDownloadStarted();
    void onDownloadProgress(int percentage);
    void onDownloadFinished(boolean success);
    void onApkInstallStarted();
    void onApkInstallFinished(boolean success);
}
