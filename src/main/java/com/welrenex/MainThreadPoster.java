/*
 * Posts a Runnable through the main-thread object of the shared ExecutorHolder instance.
 */
package com.welrenex;

public class MainThreadPoster {

    public static void post(Runnable r) {
        ExecutorHolder.getInstance().getMainThread().post(r);
    }
}
