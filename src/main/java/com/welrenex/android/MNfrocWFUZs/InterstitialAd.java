/*
 * Fetches, loads and shows one interstitial ad at a time. requestAd runs the server request, JSON
 * and VAST parsing and video caching on the shared executor, then posts the result to the main
 * thread, where ad and params are set. show consumes the loaded ad and builds a full-screen
 * dialog. The fitted layout's callback then picks a render path by AD_FORMAT, and the inner
 * Callback relays that path's events to the listener. Dismissal by any route ends in onHide, which
 * stops playback, sends the close trackers and clears dialog so another ad can be shown.
 */
package com.welrenex.android.MNfrocWFUZs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.welrenex.AdError;
import com.welrenex.AdLoadCallback;
import com.welrenex.AdRequestContext;
import com.welrenex.CloseButtonHelper;
import com.welrenex.DeferredInit;
import com.welrenex.DeferredInitRunnable;
import com.welrenex.EventSender;
import com.welrenex.ExecutorHolder;
import com.welrenex.FittedLayout;
import com.welrenex.HttpDownloader;
import com.welrenex.IpAddressUpdater;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.MainThreadPoster;
import com.welrenex.PendingRequest;
import com.welrenex.RenderEngine;
import com.welrenex.RequestCallback;
import com.welrenex.RequestTracker;
import com.welrenex.ResourceIds;
import com.welrenex.ResultCallback;
import com.welrenex.ScalingFittedLayout;
import com.welrenex.SystemDialogMonitor;
import com.welrenex.SystemUiListener;
import com.welrenex.UrlExpander;
import com.welrenex.VastAd;
import com.welrenex.VastRenderEngine;
import com.welrenex.VideoAdManager;
import com.welrenex.VideoCache;
import com.welrenex.VisibilityListener;
import com.welrenex.android.InterstitialAdListener;
import com.welrenex.android.Consent;
import com.welrenex.android.GdprApplies;

import org.json.JSONObject;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The full-screen interstitial: requestAd() asks the ad server ("welrenex_server_url" in the
 * additional parameters) for the placement's ad and loads it; show(activity) shows it full screen.
 * The ad's params name its format (AD_FORMAT): VAST (VideoAdManager), AUDIO (audio over its
 * companion) or VIDEO (cached or streamed video with companion). The listener hears each step.
 */
public class InterstitialAd implements PendingRequest, RequestCallback, SystemUiListener, VisibilityListener {

    public static final Logger logger = LoggerFactory.getLogger(InterstitialAd.class);

    final Context context;
    final String placementId;
    final InterstitialAdListener listener;
    final HashMap<String, String> additionalParameters;
    final GdprApplies gdprApplies;
    final Consent consent;
    /**
     * The params of the latest loaded ad; show does not clear them, and onHide reads USER_AGENT
     * from them.
     */
    Map<String, String> params;
    /**
     * The ad loaded but not yet shown; show moves it to shownAd and nulls it, so each load is
     * shown at most once.
     */
    VastAd ad;
    /**
     * Kept for onHide, which sends this ad's close trackers.
     */
    VastAd shownAd;
    RelativeLayout adLayout;
    Dialog dialog;
    /**
     * Set only on the AUDIO and VIDEO paths; the VAST path leaves it null, so onHide stops that
     * video by view id instead.
     */
    RenderEngine engine;
    SystemDialogMonitor monitor;
    /**
     * Reset by each show, so Callback reports adImpression at most once per show.
     */
    boolean impressed;
    /**
     * volatile because requestAd sets it on the caller's thread and the posted main-thread
     * runnables clear it.
     */
    volatile boolean loading;

    public InterstitialAd(Context context, String placementId, InterstitialAdListener listener,
                          HashMap<String, String> additionalParameters, GdprApplies gdprApplies, Consent consent) {
        // The application context is kept when there is one; the views in show are built on the
        // activity passed there instead.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.placementId = placementId;
        this.listener = listener;
        // A null map becomes empty; with no "welrenex_server_url" the URL cannot be built and the
        // request ends in adFailedToLoad.
        this.additionalParameters = additionalParameters != null ? additionalParameters : new HashMap<String, String>();
        this.gdprApplies = gdprApplies;
        this.consent = consent;
    }

    /**
     * Off the main thread: asks the server for the ad, parses its VAST document and caches its
     * video; the listener hears adLoaded, or adFailedToLoad on no ad, an error or an answer later
     * than RequestTracker's 8 s. A request made while one is under way is left to that one.
     */
    public void requestAd() {
        if (loading) {
            logger.debug("ad request for " + placementId + " already under way");
            return;
        }
        loading = true;
        // take(requestId) later returns null once RequestTracker has dropped the request, which is
        // how a late answer is detected.
        final int requestId = RequestTracker.register(this, this);
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Enums print by name, so the query carries e.g.
                    // "&gdpr=DOES_NOT_APPLY&consent=CONSENTED"; a placement "main slot" encodes as
                    // "main+slot".
                    String query = "ad?placement=" + URLEncoder.encode(placementId, "UTF-8") + "&gdpr=" + gdprApplies
                            + "&consent=" + consent + "&ip=" + URLEncoder.encode(IpAddressUpdater.getIpAddress(), "UTF-8");
                    // The query is resolved against the server URL: a base path of /api/ gives
                    // /api/ad?..., while /api without the trailing slash gives /ad?....
                    byte[] body = HttpDownloader.download(new URL(new URL(additionalParameters.get("welrenex_server_url")), query),
                            new AdRequestContext(context).getHeaders(System.getProperty("http.agent")));
                    // A body that arrived after the tracker dropped the request is treated as a
                    // failure, even when it holds a valid ad.
                    if (RequestTracker.take(requestId) == null) {
                        throw new IllegalStateException("answer came too late");
                    }
                    // An empty body means the server has no ad for this placement.
                    if (body.length == 0) {
                        throw new IllegalStateException("no ad for " + placementId);
                    }
                    // The body must be a JSON object with a "params" object and a "vast" string; a
                    // missing key throws and takes the failure path.
                    JSONObject json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                    final Map<String, String> adParams = new HashMap<String, String>();
                    JSONObject p = json.getJSONObject("params");
                    for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        adParams.put(key, p.getString(key));
                    }
                    // The server's USER_AGENT wins; the system agent only fills a gap.
                    if (!adParams.containsKey("USER_AGENT") && System.getProperty("http.agent") != null) {
                        adParams.put("USER_AGENT", System.getProperty("http.agent"));
                    }
                    final VastAd vastAd = VastAd.parse(json.getString("vast"));
                    // Cached unless the format is AUDIO or ALWAYS_STREAM is "true" in any case.
                    // MAX_VIDS defaults to 5, and a value that is not a number fails the whole
                    // request. adLoaded therefore comes only after the file is on disk.
                    if (!"AUDIO".equals(adParams.get("AD_FORMAT")) && !"true".equalsIgnoreCase(adParams.get("ALWAYS_STREAM"))) {
                        String maxVids = adParams.get("MAX_VIDS");
                        VideoCache.fetch(context, vastAd.getMediaUrl(), Integer.valueOf(maxVids == null ? "5" : maxVids));
                    }
                    // The ad is published and loading cleared on the main thread, so a new request
                    // is accepted only after this result is stored.
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            params = adParams;
                            ad = vastAd;
                            listener.adLoaded();
                        }
                    });
                } catch (Exception e) {
                    logger.error("ad request failed for " + placementId, e);
                    // loading is cleared on this path too, so a failed request never blocks the
                    // next one.
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            listener.adFailedToLoad();
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows the loaded ad full screen over activity, fitted to the ad's size, with a close button
     * that HIDE_VIDEO_CLOSE_NONVAST keeps hidden for its first seconds. Closing it, the home key or
     * the recent-apps list dismiss it. Without a loaded ad nothing happens.
     */
    public void show(Activity activity) {
        // Also does nothing while a dialog is already up, since dialog is cleared only in onHide.
        if (ad == null || dialog != null) {
            logger.debug("no ad to show for " + placementId);
            return;
        }
        // The ad and params are copied into finals for the callbacks; nulling ad means the next
        // show needs another requestAd.
        final VastAd vastAd = ad;
        final Map<String, String> adParams = params;
        shownAd = vastAd;
        ad = null;
        impressed = false;
        final Context ctx = activity;
        // onHide searches this layout for the video view, so every render path must add its views
        // here.
        adLayout = new RelativeLayout(ctx);
        final AdLoadCallback callback = new Callback();
        // Given to the fitted layout, which calls it; only AD_FORMAT "VAST" goes to
        // VideoAdManager, and any other value, or none, goes to the render engine.
        ResultCallback<Void, Void> fitted = new ResultCallback<Void, Void>() {
            @Override
            public Void onResult(Void arg) {
                String format = adParams.get("AD_FORMAT");
                if ("VAST".equals(format)) {
                    final VideoAdManager manager = new VideoAdManager(ctx, adParams, vastAd, adLayout, callback);
                    // The manager's load runs only once the DeferredInit callback fires, and that
                    // init work is started on the shared executor.
                    ExecutorHolder.getInstance().getExecutor().execute(new DeferredInitRunnable(new DeferredInit(ctx,
                            new ResultCallback<Void, Void>() {
                                @Override
                                public Void onResult(Void arg) {
                                    manager.load(callback);
                                    return null;
                                }
                            }, manager)));
                } else {
                    VastRenderEngine e = new VastRenderEngine(ctx, adParams, vastAd);
                    engine = e;
                    if ("AUDIO".equals(format)) {
                        e.loadAudio(callback, adLayout);
                    } else {
                        e.loadVideo(callback, adLayout);
                    }
                }
                return null;
            }
        };
        RelativeLayout root = new RelativeLayout(ctx);
        root.setBackgroundColor(Color.BLACK);
        // A missing, blank or non-numeric size falls back to 1280 by 720; " 640 " gives 640 after
        // the trim.
        int width = size(adParams.get("AD_UNIT_SIZE_WIDTH"), 1280);
        int height = size(adParams.get("AD_UNIT_SIZE_HEIGHT"), 720);
        // audio shows its image at the ad's own size, scaled; video is laid out at the fitted size
        RelativeLayout fit = "AUDIO".equals(adParams.get("AD_FORMAT"))
                ? new ScalingFittedLayout(ctx, width, height, adLayout, fitted)
                : new FittedLayout(ctx, width, height, adLayout, fitted);
        root.addView(fit, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout closeBar = new RelativeLayout(ctx);
        TextView close = new TextView(ctx);
        close.setId(ResourceIds.closeButtonId);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(24);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the dismiss listener set below, so a close always ends in
                // onHide.
                dialog.dismiss();
            }
        });
        closeBar.addView(close);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(closeBar, barParams);

        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        // Not cancelable, so the back key does not close it; only the close button, home, recent
        // apps or a render error do.
        dialog.setCancelable(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                InterstitialAd.this.onShow();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onHide();
            }
        });
        // Created before dialog.show(), because the show listener calls onShow, which registers
        // this monitor.
        monitor = new SystemDialogMonitor(ctx);
        monitor.setListener(this);
        dialog.show();
        // Runs after the dialog is shown, with the ad's params, which hold
        // HIDE_VIDEO_CLOSE_NONVAST.
        CloseButtonHelper.setupCloseButton(close, adParams);
    }

    /**
     * A null value throws on trim and a non-number fails to parse; both give the fallback.
     */
    static int size(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    @Override
    public void onShow() {
        monitor.register();
    }

    /**
     * The ad left the screen: playback stops, the VAST close trackers are sent and the listener
     * hears adDismissed.
     */
    @Override
    public void onHide() {
        // The order is: stop watching system dialogs, stop the engine's playback, then stop any
        // video view found by id, which is what stops the VAST path's video.
        monitor.unregister();
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
        View video = adLayout.findViewById(ResourceIds.videoView);
        if (video instanceof VideoView) {
            ((VideoView) video).stopPlayback();
        }
        // Cleared before the listener hears adDismissed, so the app can call show again from that
        // callback.
        dialog = null;
        // Sent with a fresh expander rather than the engine's, and with the latest params' user
        // agent.
        EventSender.send(new AdRequestContext(context), new UrlExpander().expand(shownAd.getTrackers("close")), params.get("USER_AGENT"));
        listener.adDismissed();
    }

    @Override
    public void onHomeKey() {
        // Null once dismissed, so a home key after closing does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRecentApps() {
        onHomeKey();
    }

    /**
     * The flows' steps as the listener hears them: the first show is the impression (when the flow
     * reports none before), a completion not skipped is a completed video.
     */
    class Callback implements AdLoadCallback {
        @Override
        public void onLoaded() {
            logger.debug("ad playing from " + placementId);
        }

        @Override
        public void onError(AdError error) {
            // A render error also dismisses an open dialog, so the listener hears adFailedToLoad
            // and then adDismissed through onHide.
            logger.error("ad failed: " + error.getMessage(), error);
            listener.adFailedToLoad();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onImpression() {
            // Only the first impression of a show reaches the listener.
            if (!impressed) {
                impressed = true;
                listener.adImpression();
            }
        }

        @Override
        public void onShown() {
            // A flow that calls onImpression and then onShown yields one adImpression and one
            // videoStarted.
            onImpression();
            listener.videoStarted();
        }

        @Override
        public void onClicked() {
            listener.adClicked();
        }

        @Override
        public void onCompleted(boolean skipped) {
            // Inverted: a skipped playback reports videoCompleted(false) and a full one reports
            // true.
            listener.videoCompleted(!skipped);
        }

        @Override
        public void setActive(boolean active) {
            logger.debug("ad active: " + active);
        }

        @Override
        public void onDownloadStarted() {
            logger.debug("APK download started");
        }

        @Override
        public void onDownloadProgress(int percentage) {
            logger.debug("APK download " + percentage + "%");
        }

        @Override
        public void onDownloadFinished(boolean success) {
            logger.debug("APK download finished: " + success);
        }

        @Override
        public void onApkInstallStarted() {
            logger.debug("APK install started");
        }

        @Override
        public void onApkInstallFinished(boolean success) {
            logger.debug("APK install finished: " + success);
        }
    }
}
