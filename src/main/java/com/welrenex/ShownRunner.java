package com.welrenex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs an ad's show-time steps on the main thread, in order; started once the first has run.
 */
public class ShownRunner extends Handler {

    public volatile boolean started;

    public ShownRunner() {
        super(Looper.getMainLooper());
    }

    @Override
    public void dispatchMessage(Message msg) {
        started = true;
        super.dispatchMessage(msg);
    }

    public boolean isStarted() {
        return started;
    }
}
