/*
 * Receives each stage of an APK download by id, then the installer's start and result.
 * ApkDownloader calls it on the main thread.
 */
package com.welrenex;

public interface DownloadEventListener {
    void onDownloadStarted(long id);
    void onDownloadProgress(long id, int percentage);
    void onDownloadFinished(long id, boolean success);
    void onApkInstallStarted();
    void onApkInstallFinished(boolean success);
}
