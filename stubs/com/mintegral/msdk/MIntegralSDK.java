/*
 * Stand-in for the Mintegral ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper when placement and unit ids are set and
 * fails with an error message otherwise; a show puts up a plain view and reports show, completion
 * and close; a banner is a plain view.
 */
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * This does nothing, while the real init starts the SDK with this configuration.
     */
    public void init(Map<String, String> config, Context context) {
    }
}
