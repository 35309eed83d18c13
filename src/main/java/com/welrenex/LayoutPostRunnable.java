/*
 * Applies the ad params to the loader's layout through AdViewUtil.configure. MainLooperRunnable
 * posts it to a main-looper UiHandler.
 */
package com.welrenex;

public class LayoutPostRunnable implements Runnable {
    public final MainLooperRunnable mainLooperRunnable;

    public LayoutPostRunnable(MainLooperRunnable mainLooperRunnable) {
        this.mainLooperRunnable = mainLooperRunnable;
    }

    @Override
    public void run() {
        AdViewUtil.configure(mainLooperRunnable.loader.layout, mainLooperRunnable.loader.engine.getAdParams());
    }
}
