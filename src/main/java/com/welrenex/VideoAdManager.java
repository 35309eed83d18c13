/*
 * Holds one VAST-format video ad and its target layout, listener and properties. load() reads the
 * media URL and hands a VastLoadRunnable to the shared executor. That runnable reaches back
 * through the static accessors for the layout, expander, cached file and listener, and runs its
 * show steps on the main thread through showRunner. The three impression steps are separate:
 * registerImpression records the view and time into properties, notifyImpression tells the
 * listener and reportImpression sends IMPRESSION_URL.
 */
package com.welrenex;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Plays one VAST video ad full size in the app's layout (load): caches the media file, plays it,
 * sends the VAST trackers, opens CLICK_URL_PROPERTY on a click and shows the end card
 * (ENDCARD_URL_PROPERTY) at the end. The listener hears impression and clicks.
 */
public class VideoAdManager {

    public static final Logger logger = LoggerFactory.getLogger(VideoAdManager.class);

    public final Context context;
    public final Map<String, String> properties;
    public final VastAd vastAd;
    public final RelativeLayout layout;
    public final AdLoadCallback adListener;
    public final UrlExpander urlProcessor = new UrlExpander();
    /**
     * Each runnable is posted to the main thread held by ExecutorHolder; this executor never runs
     * work on the calling thread.
     */
    public final Executor showRunner = new Executor() {
        @Override
        public void execute(Runnable r) {
            getThreads(VideoAdManager.this).getMainThread().post(r);
        }
    };
    public File videoFile;
    public View impressionView;

    public VideoAdManager(Context context, Map<String, String> properties, VastAd vastAd, RelativeLayout layout, AdLoadCallback adListener) {
        this.context = context;
        this.properties = properties;
        this.vastAd = vastAd;
        this.layout = layout;
        this.adListener = adListener;
        // Same binding as the render engine: the ad's own requests use this manager's expander and
        // USER_AGENT.
        vastAd.bind(new AdRequestContext(context), properties.get("USER_AGENT"), urlProcessor);
    }

    /**
     * Caches the ad's media off the main thread, then plays it; callback hears the playback.
     */
    public void load(AdLoadCallback callback) {
        // The media URL is read from the ad when load is called and handed to the runnable as it
        // is.
        getExecutor(this).execute(new VastLoadRunnable(this, vastAd.getMediaUrl(), callback));
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public static Logger logger() {
        return logger;
    }

    public static Context getContext(VideoAdManager m) {
        return m.context;
    }

    public static RelativeLayout getLayout(VideoAdManager m) {
        return m.layout;
    }

    /**
     * m is ignored; the process-wide holder is returned, as getExecutor returns its shared
     * executor.
     */
    public static ExecutorHolder getThreads(VideoAdManager m) {
        return ExecutorHolder.getInstance();
    }

    /**
     * Runs show steps on the main thread.
     */
    public static Executor getShowRunner(VideoAdManager m) {
        return m.showRunner;
    }

    public static Executor getExecutor(VideoAdManager m) {
        return ExecutorHolder.getInstance().getExecutor();
    }

    public static VastAd getVastAd(VideoAdManager m) {
        return m.vastAd;
    }

    public static UrlExpander getUrlProcessor(VideoAdManager m) {
        return m.urlProcessor;
    }

    public static File getVideoFile(VideoAdManager m) {
        return m.videoFile;
    }

    public static void setVideoFile(VideoAdManager m, File file) {
        m.videoFile = file;
    }

    public static Map<String, String> getAdSettings(VideoAdManager m) {
        return m.properties;
    }

    public static AdLoadCallback getAdListener(VideoAdManager m) {
        return m.adListener;
    }

    /**
     * The ad counts as seen from now, in view.
     */
    public static void registerImpression(VideoAdManager m, RelativeLayout layout, View view) {
        m.impressionView = view;
        // Writes into the caller's properties map, so that map must be mutable; the interstitial
        // passes a HashMap. The value is epoch milliseconds as a decimal string.
        m.properties.put("IMPRESSION_TIME_MS", Long.toString(System.currentTimeMillis()));
    }

    public static void notifyImpression(VideoAdManager m) {
        m.adListener.onImpression();
    }

    /**
     * Sends the ad server's own impression URL (IMPRESSION_URL), if the ad has one.
     */
    public static void reportImpression(VideoAdManager m) {
        // Expanded with this manager's expander and sent with the ad's USER_AGENT property.
        EventSender.send(new AdRequestContext(m.context), m.urlProcessor.expand(m.properties.get("IMPRESSION_URL")), m.properties.get("USER_AGENT"));
    }
}
