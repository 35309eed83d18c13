/*
 * Stand-in for the GDT (EUnion) ad SDK (not part of this project), with only the members the
 * adapter uses. A load succeeds on the main looper for a non-empty position id and fails with an
 * error for an empty one; a shown ad is a plain view that reports its show, completion and close.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    /** The stand-in asks no server: the SDK is ready at once. */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
