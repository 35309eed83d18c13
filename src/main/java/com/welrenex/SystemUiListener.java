/*
 * Two separate callbacks let implementations treat the home key and the recent-apps list
 * differently.
 */
package com.welrenex;

/**
 * Hears the user leave through the home key or the recent-apps list.
 */
public interface SystemUiListener {
    void onHomeKey();
    void onRecentApps();
}
