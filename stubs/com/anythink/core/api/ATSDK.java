/*
 * Stand-in for the TopOn (AnyThink) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty placement id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, end and close.
 */
package com.anythink.core.api;

import android.content.Context;

/**
 * init is empty here, while the real TopOn init sets the SDK up with the app id and key.
 */
public class ATSDK {
    private ATSDK() {
    }

    /** The stand-in asks no server: the SDK is ready at once. */
    public static void init(Context context, String appId, String appKey) {
    }
}
