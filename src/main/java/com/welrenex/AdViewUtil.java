/*
 * Static helpers for starting the SDK and for preparing an ad's layout.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import java.util.Map;

public class AdViewUtil {

    /**
     * The SDK's start, off the main thread: the public IP lookup (IP_SERVICE_URL, when the
     * properties name one) is run and kept fresh, then callback hears that it is done.
     */
    public static void init(Context context, ResultCallback<Void, Void> callback, Map<String, String> properties) {
        // The public IP updater starts only when the properties supply a service URL. The URL is
        // stored in NetworkUtils first so the updater has a target.
        if (properties.get("IP_SERVICE_URL") != null) {
            NetworkUtils.ipServiceUrl = properties.get("IP_SERVICE_URL");
            IpAddressUpdater.start();
        }
        // Reached in both cases, so the caller hears of completion whether or not an IP service
        // was configured.
        callback.onResult(null);
    }

    /**
     * Puts the ad's layout on a black background; it keeps the size its fitted layout gave it
     * (the ratio of AD_UNIT_SIZE_WIDTH/HEIGHT).
     */
    public static void configure(RelativeLayout layout, Map<String, String> params) {
        layout.setBackgroundColor(Color.BLACK);
    }
}
