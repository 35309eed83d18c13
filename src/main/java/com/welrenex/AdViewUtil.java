package com.welrenex;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Map;

public class AdViewUtil {

    /**
     * The SDK's start, off the main thread: the public IP lookup (IP_SERVICE_URL, when the
     * properties name one) is run and kept fresh, then callback hears that it is done.
     */
    public static void init(Context context, ResultCallback<Void, Void> callback, Map<String, String> properties) {
        if (properties.get("IP_SERVICE_URL") != null) {
            NetworkUtils.ipServiceUrl = properties.get("IP_SERVICE_URL");
            IpAddressUpdater.refresh(false);
            IpAddressUpdater.start();
        }
        callback.onResult(null);
    }

    /**
     * Sizes the ad's layout to the ad (AD_UNIT_SIZE_WIDTH/HEIGHT in dp; full size otherwise) on a
     * black background.
     */
    public static void configure(RelativeLayout layout, Map<String, String> params) {
        layout.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = size(layout, params.get("AD_UNIT_SIZE_WIDTH"));
        lp.height = size(layout, params.get("AD_UNIT_SIZE_HEIGHT"));
        layout.setLayoutParams(lp);
    }

    public static int size(RelativeLayout layout, String dp) {
        try {
            return DimensionConverter.toPixels(layout.getResources(), Integer.parseInt(dp.trim()));
        } catch (Exception e) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
