/*
 * Value object only: all three fields are final and set once, so the deferred start sees the
 * context, callback and manager exactly as they were when this object was created.
 */
package com.welrenex;

import android.content.Context;

/**
 * What the SDK's deferred start needs (DeferredInitRunnable): the app's context, who hears that it
 * is done, and the ad manager whose properties configure it.
 */
public class DeferredInit {
    public final Context context;
    public final ResultCallback<Void, Void> callback;
    public final VideoAdManager adManager;

    public DeferredInit(Context context, ResultCallback<Void, Void> callback, VideoAdManager adManager) {
        this.context = context;
        this.callback = callback;
        this.adManager = adManager;
    }
}
