/*
 * Hides an ad's close button for a configured number of seconds and then shows it again.
 * setupCloseButton first checks that a child view group of the anchor's root holds a view with the
 * close button id. It then reads HIDE_VIDEO_CLOSE_NONVAST as seconds and hides the button. After a
 * one-second wait, a main-looper handler polls every 100 ms against a timer started at setup.
 */
package com.welrenex;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CloseButtonHelper {
    public static final Logger logger = LoggerFactory.getLogger(CloseButtonHelper.class);


    public static Logger getLogger() {
        return logger;
    }

    /**
     * Looks only inside direct children that are view groups. findViewById searches each such
     * child's whole subtree, so a deeper button is found, but a button that is itself a direct
     * non-group child of the parent is not.
     */
    public static boolean containsNestedCloseButton(ViewGroup parent) {
        for(int x = 0, size = parent.getChildCount(); x < size; x++) {
            final View child = parent.getChildAt(x);
            if(child instanceof ViewGroup) {

                if(hasCloseButton((ViewGroup) child)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasCloseButton(ViewGroup child) {
        final View closeButton = child.findViewById(ResourceIds.closeButtonId);
        return closeButton != null;
    }

    /**
     * Manages the VISIBILITY of the close button.
     */
    public static void setupCloseButton(final View anchorView, Map<String, String> adParams) {
        try {

            // Returns without hiding anything when no close button is found. If the check itself
            // throws, the failure is logged and setup continues.
            if (!containsNestedCloseButton((ViewGroup) anchorView.getRootView())) {
                return;
            }
        } catch(Exception e) {
            logger.debug("close button FAILED EXCEPTION: " + e);
        }


        // The timer starts before the one-second delay, so the polled elapsed time counts from
        // setup, not from the first check.
        final ElapsedTimer timer = new ElapsedTimer();
        timer.start();

        try {
            final String delayValue = adParams.get("HIDE_VIDEO_CLOSE_NONVAST");
            // A missing or non-numeric value throws here and is logged by the outer catch. A delay
            // of zero or less leaves the button as it is.
            final double hideDelaySeconds = Double.valueOf(delayValue);
            if (hideDelaySeconds > 0) {

                final Handler handler;
                handler = new UiHandler(Looper.getMainLooper());
                anchorView.getRootView().findViewById(ResourceIds.closeButtonId).setVisibility(View.INVISIBLE);
                // The button is hidden at once; after 1000 ms it is checked every 100 ms until
                // whole elapsed seconds exceed the delay. Example: a delay of 2.5 or 2 shows it
                // again about 3000 ms after setup, since 3 is the first whole second above either.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final View closeButton = anchorView.getRootView().findViewById(ResourceIds.closeButtonId);
                            closeButton.setVisibility(View.INVISIBLE);
                            final Runnable checkStatus = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        final long elapsedSeconds = timer.getElapsed() / 1000;
                                        if (elapsedSeconds > hideDelaySeconds) {
                                            closeButton.setVisibility(View.VISIBLE);
                                        } else {
                                            handler.postDelayed(this, 100);
                                        }
                                    } catch (Exception e) {
                                        getLogger().error("close button loop failed. ERROR: ", e);
                                    }
                                }
                            };
                            handler.post(checkStatus);
                        } catch (Exception e) {
                            getLogger().error("Close Button Retreive/Hide Failed: ERROR: ", e);
                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {
            logger.error("Close Button Outer Failed: ERROR: ", e);
        }
    }

}
