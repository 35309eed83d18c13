package com.welrenex;

/**
 * Applies the ad parameters to the ad layout on the main thread.
 */
public class LayoutPostRunnable implements Runnable {
    public final MainLooperRunnable outer;

    public LayoutPostRunnable(MainLooperRunnable mainLooperRunnable) {
        this.outer = mainLooperRunnable;
    }

    @Override
    public void run() {
        AdViewUtil.configure(outer.outer.layout, outer.outer.outer.getAdParams());
    }
}
