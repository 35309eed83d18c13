/*
 * register takes the ad params, and each getter returns the tracking URLs to fire for one stage's
 * outcome: start, success or failure of the download and of the install.
 */
package com.welrenex;

import java.util.Collection;
import java.util.Map;

/**
 * The tracking URLs of each stage of an APK download and install.
 */
public interface DownloadTracker {
    void register(Map<String, String> params);
    Collection<String> getDownloadStartTrackingIds();
    Collection<String> getDownloadSuccessTrackingIds();
    Collection<String> getDownloadFailTrackingIds();
    Collection<String> getApkInstallStartTrackingIds();
    Collection<String> getInstallSuccessTrackingIds();
    Collection<String> getInstallFailTrackingIds();
}
