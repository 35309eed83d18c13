/*
 * Measures time from the latest start() call, and calling start() again restarts the count.
 */
package com.welrenex;

import android.os.SystemClock;

/**
 * Milliseconds since start(), on the uptime clock (which Robolectric's looper time drives).
 */
public class ElapsedTimer {

    /**
     * -1 marks the timer as not yet started.
     */
    public long startedAt = -1;

    public void start() {
        startedAt = SystemClock.uptimeMillis();
    }

    /**
     * 0 before start().
     */
    public long getElapsed() {
        return startedAt < 0 ? 0 : SystemClock.uptimeMillis() - startedAt;
    }
}
