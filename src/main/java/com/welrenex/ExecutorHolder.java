/*
 * Lazy singleton that hands out the shared pool and the main-thread handler. getInstance is
 * synchronized, so concurrent first calls still create only one holder.
 */
package com.welrenex;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's threads: one background pool for network and disk work, and the main thread's handler.
 */
public class ExecutorHolder {

    public static ExecutorHolder instance;

    /**
     * A cached pool adds a thread for each concurrent task and reuses idle ones, so many tracking
     * calls at once run without waiting in a queue.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final Handler mainThread = new UiHandler();

    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Handler getMainThread() {
        return mainThread;
    }
}
