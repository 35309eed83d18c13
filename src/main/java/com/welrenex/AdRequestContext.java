/*
 * Holds the app context that tracking requests need for their headers, and EventSender calls
 * getHeaders once per URL it sends.
 */
package com.welrenex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * What a tracking request is sent with: the app's context and the request headers it gives.
 */
public class AdRequestContext {

    public final Context context;

    public AdRequestContext(Context context) {
        this.context = context;
    }

    /**
     * Builds a fresh map on each call, so callers may change it freely. User-Agent is passed
     * through as given, and X-Requested-With carries the app's package name.
     */
    public Map<String, String> getHeaders(String userAgent) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", userAgent);
        headers.put("X-Requested-With", context.getPackageName());
        return headers;
    }
}
