/*
 * Stand-in for the Pangolin ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a non-empty code id and fails with an
 * error for an empty one; a show puts up a plain view and reports show, completion and close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
