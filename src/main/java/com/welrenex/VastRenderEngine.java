/*
 * Shows one VAST ad inside a layout the caller supplies. The constructor binds the ad to a request
 * context, the USER_AGENT param and this engine's UrlExpander, so the ad's own requests and this
 * class's tracker sends share one expander. loadAudio and loadVideo only hand a loader runnable to
 * the shared executor and return. That loader reaches back through the static accessors for the
 * context, the ad, the cached file and the started and impressions flags. startVideo stores the
 * VideoPlaybackHelper that destroy later resets and stops; streamVideo is the main-thread path
 * that builds the views for a streamed file.
 */
package com.welrenex;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Shows one VAST ad in an app's layout: an audio ad over its image (loadAudio), or a video,
 * cached or streamed (loadVideo); then its companion, with click-through, trackers and the APK
 * download of AbstractRenderEngine.
 */
public class VastRenderEngine extends AbstractRenderEngine {

    public final Context context;
    public final VastAd vastAd;
    public final UrlExpander urlBuilder = new UrlExpander();
    public final TouchArea macroProcessor;
    public final ShownRunner shownRunner = new ShownRunner();
    /**
     * Stays null until startVideo or setupPlayback runs, so destroy checks it before stopping
     * anything.
     */
    public VideoPlaybackHelper videoHelper;
    /**
     * The cached media file, stored by a loader through setVideoFile; null while the video is
     * streamed or not yet fetched.
     */
    public File videoFile;
    /**
     * Set only by startVideo and never cleared here, so isVideoStarted stays true after playback
     * ends.
     */
    public boolean videoStarted;
    /**
     * Set by trackImpressions and read back through impressionsFired, so a loader can tell whether
     * impression URLs already went out.
     */
    public boolean impressionsFired;

    public VastRenderEngine(Context context, Map<String, String> params, VastAd vastAd) {
        super(params);
        this.context = context;
        this.vastAd = vastAd;
        // Built over the base class's eventParams; fireTrackers pairs it with getTouchArea() when
        // it replaces macros in tracker URLs.
        this.macroProcessor = new TouchArea(eventParams);
        // Binding here gives the ad the same user agent and expander that fireTrackers and
        // trackImpressions use later.
        vastAd.bind(new AdRequestContext(context), adParams.get("USER_AGENT"), urlBuilder);
    }

    /**
     * Plays the ad's media as audio over its image in layout; the companion follows.
     */
    public void loadAudio(AdLoadCallback callback, RelativeLayout layout) {
        // Returns at once; the MediaLoader does the work on the shared executor and reports to
        // callback itself.
        getDownloader(this).execute(new MediaLoader(this, callback, layout));
    }

    /**
     * Loads the ad's video (cached per MAX_VIDS, or streamed per ALWAYS_STREAM/STREAM_BEFORE_LOAD)
     * and plays it in layout; the companion follows.
     */
    public void loadVideo(AdLoadCallback callback, RelativeLayout layout) {
        getDownloader(this).execute(new CreateVideoAdRunnable(this, callback, layout));
    }

    /**
     * Plays uri in a video view added to layout and follows it with ProgressCheckTask. Runs on the
     * main thread (posts itself there).
     */
    public void streamVideo(final Uri uri, final AdLoadCallback callback, final RelativeLayout layout) {
        // Called off the main thread, this re-posts the same call and returns; the re-posted call
        // passes this check and builds the views, which Android allows only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    streamVideo(uri, callback, layout);
                }
            });
            return;
        }
        // setup bundles what ProgressCheckTask needs, reached later through AdContainer together
        // with the player and wrapper.
        VideoAdSetup setup = new VideoAdSetup(this, layout, new UiHandler(), callback, getReadOnlyAdParams());
        VideoPlayerView player = new VideoPlayerView(context);
        RelativeLayout wrapper = new RelativeLayout(context);
        // The wrapper fills and centres in layout, and the player fills and centres in the
        // wrapper, so the video takes the whole container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        wrapper.addView(player, playerParams);
        layout.addView(wrapper, params);
        // The URI is set before startVideo, which starts the view.
        player.setVideoURI(uri);
        // The helper gets the view and a null MediaPlayer, so its check() reads position from the
        // view; startVideo likewise gets a null player and starts only the view.
        startVideo(this, new VideoPlaybackHelper(adParams.get("USER_AGENT"), player, null, vastAd, context,
                getDownloader(this), getMediaConfig(this), urlBuilder), player, callback, null, layout);
        // Started just before the first progress check is posted, so ProgressCheckTask measures
        // time from the start of playback.
        ElapsedTimer timer = new ElapsedTimer();
        timer.start();
        setup.handler.post(new ProgressCheckTask(new AdContainer(setup, player, wrapper, params), timer));
    }

    @Override
    public void destroy() {
        // Nothing to stop when playback never started. reset() goes first, so any later check()
        // returns at once and no quartile trackers go out after the ad is gone.
        if (videoHelper != null) {
            videoHelper.reset();
            if (videoHelper.player != null) {
                videoHelper.player.release();
            }
            if (videoHelper.videoView != null) {
                videoHelper.videoView.stopPlayback();
            }
        }
        // Clears shownRunner's queued callbacks, so none of the engine's queued show steps run
        // after destroy.
        shownRunner.removeCallbacksAndMessages(null);
    }

    public static Context getContext(VastRenderEngine e) {
        return e.context;
    }

    public static VastAd getTracker(VastRenderEngine e) {
        return e.vastAd;
    }

    public static UrlExpander getUrlBuilder(VastRenderEngine e) {
        return e.urlBuilder;
    }

    public static TouchArea getMacroProcessor(VastRenderEngine e) {
        return e.macroProcessor;
    }

    /**
     * Ignores e: every engine shares the one executor held by ExecutorHolder, as getScheduler
     * shares its holder.
     */
    public static Executor getDownloader(VastRenderEngine e) {
        return ExecutorHolder.getInstance().getExecutor();
    }

    public static ExecutorHolder getScheduler(VastRenderEngine e) {
        return ExecutorHolder.getInstance();
    }

    public static Map<String, String> getMediaConfig(VastRenderEngine e) {
        return e.getReadOnlyAdParams();
    }

    public static ShownRunner getShownRunner(VastRenderEngine e) {
        return e.shownRunner;
    }

    public static VideoPlaybackHelper getVideoHelper(VastRenderEngine e) {
        return e.videoHelper;
    }

    public static void setupPlayback(VastRenderEngine e, VideoPlaybackHelper helper) {
        e.videoHelper = helper;
    }

    /**
     * Starts the prepared media (a video view or an audio player) and reports the ad shown; the
     * screen stays on while the ad's layout is up.
     */
    public static void startVideo(VastRenderEngine e, VideoPlaybackHelper helper, VideoView videoView, AdLoadCallback callback,
                                  MediaPlayer player, RelativeLayout layout) {
        // Stored before start, so destroy can stop this playback whatever happens next.
        e.videoHelper = helper;
        // Either one may be null: an audio ad passes a MediaPlayer and a streamed video passes the
        // view.
        if (player != null) {
            player.start();
        }
        if (videoView != null) {
            videoView.start();
        }
        e.videoStarted = true;
        e.recordImpressionTime();
        // The flag holds only while layout stays attached to the window.
        layout.setKeepScreenOn(true);
        // Called last, after the started flag and the impression time are in place.
        callback.onShown();
    }

    /**
     * Playback events are tracked when the ad has start trackers.
     */
    public static boolean shouldTrack(VastRenderEngine e) {
        // False for an ad with no "start" trackers, even when it has quartile or other trackers.
        return !e.vastAd.getTrackers("start").isEmpty();
    }

    public static void fireTrackers(VastRenderEngine e, Collection<String> urls) {
        // Macros are replaced first, using the touch area, then the expander runs over the result,
        // then the URLs go out with the USER_AGENT param.
        EventSender.send(new AdRequestContext(e.context), e.urlBuilder.expand(e.macroProcessor.replaceMacros(urls, e.getTouchArea())),
                e.adParams.get("USER_AGENT"));
    }

    /**
     * The click's trackers, sent with the macros of the click's touch.
     */
    public static void setTrackedUrls(VastRenderEngine e, Collection<String> urls) {
        // The click time is recorded before the trackers are sent.
        e.recordClickTime();
        fireTrackers(e, urls);
    }

    public static String getAudioUrl(VastRenderEngine e) {
        return e.vastAd.getMediaUrl();
    }

    /**
     * An image the ad params name for the audio ad (ENDCARD_URL_PROPERTY), instead of the
     * companion's.
     */
    public static String getOverrideImageUrl(VastRenderEngine e) {
        // Null when the ad params have no such key.
        return e.adParams.get("ENDCARD_URL_PROPERTY");
    }

    public static String getVideoUrl(VastRenderEngine e) {
        return e.vastAd.getMediaUrl();
    }

    public static File getVideoFile(VastRenderEngine e) {
        return e.videoFile;
    }

    public static void setVideoFile(VastRenderEngine e, File file) {
        e.videoFile = file;
    }

    public static boolean isVideoStarted(VastRenderEngine e) {
        return e.videoStarted;
    }

    public static boolean impressionsFired(VastRenderEngine e) {
        return e.impressionsFired;
    }

    public static void trackImpressions(VastRenderEngine e, VastAd ad) {
        // The flag is set before sending. Unlike fireTrackers, impression URLs are expanded
        // without macro replacement.
        e.impressionsFired = true;
        EventSender.send(new AdRequestContext(e.context), e.urlBuilder.expand(ad.getImpressionTrackers()), e.adParams.get("USER_AGENT"));
    }
}
