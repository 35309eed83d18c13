/*
 * Runs as the delayed last step of a video-ad click. It opens the intent it was given through the
 * ad manager's context, then tells the ad listener that the click happened.
 */
package com.welrenex;

import android.content.Intent;

public class ActivityLaunchRunnable implements Runnable {

    public final ClickHandler clickHandler;

    public final Intent intent;

    public ActivityLaunchRunnable(ClickHandler clickHandler, Intent intent) {
        this.clickHandler = clickHandler;
        this.intent = intent;
    }
    
    @Override
    public void run() {
            // onClicked is reached only if startActivity returns without throwing.
            VideoAdManager.getContext(this.clickHandler.setup.vastLoad.adManager).startActivity(this.intent);
            VideoAdManager.getAdListener(this.clickHandler.setup.vastLoad.adManager).onClicked();
        }
    
}
