/*
 * Marks itself started as soon as any message or posted Runnable is dispatched on its looper. The
 * flag is volatile so other threads can read it through isStarted without a lock.
 */
package com.welrenex;

import android.os.Message;

/**
 * Runs an ad's show-time steps on the main thread, in order; started once the first has run.
 */
public class ShownRunner extends UiHandler {

    public volatile boolean started;

    @Override
    public void dispatchMessage(Message msg) {
        started = true;
        super.dispatchMessage(msg);
    }

    public boolean isStarted() {
        return started;
    }
}
