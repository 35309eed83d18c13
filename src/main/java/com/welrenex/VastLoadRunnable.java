/*
 * Loads a VAST video ad. It fetches the video file into a cache, stores the file on the ad
 * manager, reads the click and end card URLs from the manager's properties, and builds a centered
 * container layout. The rest of setup is posted to the ad manager's main thread as a
 * VideoSetupRunnable. Any I/O failure goes to the load callback as an AdError.
 */
package com.welrenex;

import android.os.Looper;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

public class VastLoadRunnable implements Runnable {
    
    public final VideoAdManager adManager;


    public final String vastUrl;
    public final AdLoadCallback callback;

    public VastLoadRunnable(VideoAdManager adManager, String vastUrl, AdLoadCallback callback) {
        this.adManager = adManager;
        this.vastUrl = vastUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // This handler is bound to the main looper, so the later delayed posts made through
            // setup.handler run on the UI thread.
            UiHandler handler = new UiHandler(Looper.getMainLooper());
            String maxVidsTemp = this.adManager.getProperties().get("MAX_VIDS");
            // MAX_VIDS defaults to 5 when it is unset; a value that is not a number makes
            // Integer.valueOf throw NumberFormatException out of run().
            String maxVids = maxVidsTemp == null ? "5" : maxVidsTemp;
            File videoFile = VideoCache.fetch(VideoAdManager.getContext(this.adManager), vastUrl, Integer.valueOf(maxVids));
            // VideoSetupRunnable reads this file back through getVideoFile, so it has to be stored
            // before that step is posted.
            VideoAdManager.setVideoFile(this.adManager, videoFile);


            Map<String, String> props = this.adManager.getProperties();
            // Either URL may be null; in that case ClickHandler ignores taps and
            // CompanionImageRunnable skips the end card.
            String clickUrl = props.get("CLICK_URL_PROPERTY");
            String endCardUrl = props.get("ENDCARD_URL_PROPERTY");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout layout = new RelativeLayout(VideoAdManager.getContext(this.adManager));
            layout.setLayoutParams(params);

            // Every later step reaches the manager, the callback and these values through
            // setup.vastLoad, with this runnable as the shared root.
            VideoAdManager.getThreads(this.adManager).getMainThread().post(new VideoSetupRunnable(this, clickUrl, handler, endCardUrl, layout, params));
           
        } catch (FileNotFoundException ex) {
            VideoAdManager.logger().error("ERROR:", ex);
            callback.onError(new AdError("FILE NOT FOUND", ex));
        } catch (MalformedURLException ex) {
            VideoAdManager.logger().error("ERROR:", ex);
            callback.onError(new AdError("MalformedURLException", ex));
        } catch (IOException ex) {
            VideoAdManager.logger().error("ERROR:", ex);
            callback.onError(new AdError("IOException", ex));
        }
    }
    
}
