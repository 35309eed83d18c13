/*
 * A fixed-window limiter on the uptime clock. The first call opens a window, and any call at least
 * periodMs after the window's start opens a new one with the count reset. Example: with permits 2
 * and periodMs 1000, calls at 0, 10, 20 and 1000 ms return true, true, false, true.
 */
package com.welrenex;

import android.os.SystemClock;

/**
 * At most permits acquisitions in each period of periodMs.
 */
public class RateLimiter {

    public final int permits;
    public final long periodMs;
    public long periodStart = -1;
    public int used;

    public RateLimiter(int permits, long periodMs) {
        this.permits = permits;
        this.periodMs = periodMs;
    }

    public synchronized boolean tryAcquire() {
        long now = SystemClock.uptimeMillis();
        if (periodStart < 0 || now - periodStart >= periodMs) {
            periodStart = now;
            used = 0;
        }
        if (used < permits) {
            used++;
            return true;
        }
        return false;
    }
}
