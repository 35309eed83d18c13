/*
 * Posted to the engine's shown runner, it hands the layout configuration to a UiHandler built on
 * the main looper, by way of LayoutPostRunnable.
 */
package com.welrenex;

import android.os.Looper;

public class MainLooperRunnable implements Runnable {
    public final CreateVideoAdRunnable loader;

    public MainLooperRunnable(CreateVideoAdRunnable createVideoAdRunnable) {
        this.loader = createVideoAdRunnable;
    }

    @Override
    public void run() {

        new UiHandler(Looper.getMainLooper()).post(new LayoutPostRunnable(this));

    }

}
