/*
 * Holds the shared state of an ad renderer: the caller's event map, which receives click and
 * impression timestamps; a private copy of the ad parameters; and the touch quad whose corners
 * fill URL macros. It maps touches from view coordinates to the ad's declared size. startDownload
 * may first fetch a GDT click URL on a background executor, then runs ApkDownloadTask.
 * ApkDownloadListener passes each download and install event to the load callback and sends the
 * matching tracking URLs.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRenderEngine implements RenderEngine {

    public static final Logger logger = LoggerFactory.getLogger(AbstractRenderEngine.class);

    /**
     * The caller's map is kept by reference, so the timestamps recorded by recordClickTime and
     * recordImpressionTime are visible to the caller.
     */
    public final Map<String, String> eventParams;

    // copy of the params passed into the constructor
    public final Map<String, String> adParams;

    public static final int[] locationOnScreen = new int[2];

    /**
     * Quad of touch corners whose values replace macros in the GDT, download and tracking URLs; it
     * starts as an empty quad from initTouchArea and is replaced by setTouchArea.
     */
    public TouchArea.TouchAreaQuad touchArea;

    /**
     * Set while a GDT fetch runs and by setApkDownloading once a download start has been
     * attempted, and cleared when that download finishes. While it is true, startDownload returns
     * at once.
     */
    public boolean apkDownloading;

    /**
     * adParams is copied once here, so later writes to eventParams, such as the timestamps, never
     * reach it, and writes to adParams, such as an applied GDT response, never reach the caller.
     */
    public AbstractRenderEngine(Map<String, String> eventParams) {
        this.eventParams = eventParams;
        this.adParams = new HashMap<String, String>(eventParams);
        initTouchArea();
    }

    /**
     * Storing a new quad counts as a click: the click time is written to eventParams within the
     * same synchronized call.
     */
    public synchronized void setTouchArea(TouchArea.TouchAreaQuad touchArea) {
        this.touchArea = touchArea;
        recordClickTime();
    }

    @Override
    public void destroy() {
    }

    public synchronized void setTouchArea(PointF upleft, PointF upright, PointF downright, PointF downleft) {
        setTouchArea(new TouchArea.TouchAreaQuad(upleft, upright, downright, downleft));
    }

    // synchronized to make sure touchArea is visible to all threads
    public synchronized TouchArea.TouchAreaQuad getTouchArea() {
        return touchArea;
    }

    public synchronized void initTouchArea() {
        touchArea = new TouchArea.TouchAreaQuad();
    }

    /**
     * Returns the live map, not a copy, which lets startDownload apply the GDT response straight
     * into it.
     */
    public Map<String, String> getAdParams() {
        return adParams;
    }

    /**
     * Adds the view's on-screen origin to the event's view-relative point. Example: a view at
     * (100, 200) and a touch at (5, 10) give (105, 210).
     */
    public static PointF toScreenPoint(View v, MotionEvent e) {
        v.getLocationOnScreen(locationOnScreen);
        final int x0 = locationOnScreen[0];
        final int y0 = locationOnScreen[1];
        final float screenX = x0 + e.getX();
        final float screenY = y0 + e.getY();
        return new PointF(screenX, screenY);
    }

    /**
     * Multiplies the touch by ad size over view size on each axis. Example: ad width 320, view
     * width 640 and touch x 100 give 50. Returns null when either ad dimension is missing or
     * unparsable.
     */
    public PointF scaleTouchPoint(View v, MotionEvent e) {
        final float x = e.getX();
        final float y = e.getY();
        final Integer adWidth = getAdWidth();
        final Integer adHeight = getAdHeight();
        final PointF scale;
        if(adWidth != null && adHeight != null) {
            final float xScale = ((float)adWidth) / v.getWidth();
            final float yScale = ((float)adHeight) / v.getHeight();
            scale = new PointF(x * xScale, y * yScale);
        } else {
            scale = null;
        }
        return scale;
    }

    public Map<String, String> getReadOnlyAdParams() {
        return ReadOnlyMaps.readOnly(adParams);
    }

    public final void recordClickTime() {
        eventParams.put("CLICK_TIME_MS", Long.toString(System.currentTimeMillis()));
    }

    public void recordImpressionTime() {
        eventParams.put("IMPRESSION_TIME_MS", Long.toString(System.currentTimeMillis()));
    }

    /**
     * A null or empty value counts as absent, so this is true only when at least one of the two
     * URLs is a non-empty string.
     */
    public boolean hasClickUrl() {
        if (!TextUtils.isEmpty(adParams.get("GDT_CLICK_URL"))) {
            return true;
        }

        if (!TextUtils.isEmpty(adParams.get("DOWNLOAD_URL"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns the ad width.
     * @return ad width or null if it is not available.
     */
    public Integer getAdWidth() {
        // AD_UNIT_SIZE_WIDTH wins over AD_SPACE_WIDTH, and the fallback is used only when the
        // first key is absent: a present but unparsable unit width returns null. Whitespace is
        // trimmed first, so " 300 " gives 300, while "300px" or "" gives null.
        String width = getReadOnlyAdParams().get("AD_UNIT_SIZE_WIDTH");
        if(width == null) {
            width = getReadOnlyAdParams().get("AD_SPACE_WIDTH");
        }
        if(width == null) {
            return null;
        }
        try {
            return Integer.parseInt(width.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the ad height.
     * @return ad height or null if it is not available.
     */
    public Integer getAdHeight() {
        String height = getReadOnlyAdParams().get("AD_UNIT_SIZE_HEIGHT");
        if(height == null) {
            height = getReadOnlyAdParams().get("AD_SPACE_HEIGHT");
        }
        if(height == null) {
            return null;
        }
        try {
            return Integer.parseInt(height.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the ad params ask for the click-through to happen after the download.
     */
    public boolean isClickThroughAfterDownload() {
        // Only the exact lowercase string "true" turns this on; "TRUE" or "1" do not.
        return "true".equals(adParams.get("CLICKTHROUGH_AFTER_DOWNLOAD"));
    }

    /**
     * With a GDT_CLICK_URL, rendered runs on the executor thread after the fetch and the APK task
     * is then posted to the main thread. Without one, both run on the caller's thread in that
     * order. In both cases the task is built before any fetch and reads DOWNLOAD_URL only when it
     * runs.
     */
    public void startDownload(final Context context, final DownloadTracker dt, final UrlExpander urlExpander, final TouchArea touchArea, final AdLoadCallback alc, final Runnable rendered) {
        if (apkDownloading) {
            logger.debug("DefaultRenderEngine, APK is already downloading");
            return;
        }
        final Runnable apkTask = new ApkDownloadTask(this, urlExpander, touchArea, context, alc, dt);

        // params is the live adParams map, so a GDT response applied below writes into the same
        // map that ApkDownloadTask later reads DOWNLOAD_URL from.
        final Map<String, String> params = getAdParams();
        final String gdtUrl = params.get("GDT_CLICK_URL");
        if(!TextUtils.isEmpty(gdtUrl)) {
            // Set before the fetch is queued, so a repeat call during the fetch returns at once;
            // ApkDownloadTask later sets or clears it.
            apkDownloading = true;
            ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    logger.debug("gdt url: " + gdtUrl);

                    // replace macros
                    final String expanded = urlExpander.expand(gdtUrl);
                    // The quad is read here on the executor thread, so a touch area set after
                    // startDownload was called is still used.
                    final String urlWithMacros = touchArea.replaceMacros(expanded,
                            AbstractRenderEngine.this.getTouchArea());
                    logger.debug("gdt url macros replaced: " + urlWithMacros);

                    final String gdtResponse = GdtClient.fetch(context, urlWithMacros);
                    logger.debug("gdt response: " + gdtResponse);

                    // A null or empty response skips applying and registering, but rendered and
                    // the APK task still run.
                    if(!TextUtils.isEmpty(gdtResponse)) {
                        GdtClient.applyResponse(context, params, gdtResponse);
                        dt.register(params);
                    }
                    rendered.run();
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            apkTask.run();
                        }
                    });
                }
            });
        } else {
            // Without a GDT URL, apkDownloading stays false until the APK task sets it from the
            // download start result.
            rendered.run();
            apkTask.run();
        }

    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Starts the APK download from the engine's DOWNLOAD_URL and stores in apkDownloading whether
     * it began. The listener it creates receives each download and install event.
     */
    public static class ApkDownloadTask implements Runnable {
        public final AdLoadCallback alc;
        public final Context context;
        public final DownloadTracker dt;
        public final AbstractRenderEngine r;
        public final TouchArea touchArea;
        public final UrlExpander urlExpander;

        public ApkDownloadTask(final AbstractRenderEngine r, final UrlExpander urlExpander, final TouchArea touchArea,
                                final Context context, final AdLoadCallback alc, final DownloadTracker dt) {
            this.r = r;
            this.urlExpander = urlExpander;
            this.touchArea = touchArea;
            this.context = context;
            this.alc = alc;
            this.dt = dt;
        }

        @Override
        public void run() {
            getLogger().debug("DefaultRenderEngine, Start APK download maybe");

            final String initialDownloadUrl = (String) AbstractRenderEngine.getAdParamsOf(r).get("DOWNLOAD_URL");
            // No URL starts nothing and clears apkDownloading.
            if(TextUtils.isEmpty(initialDownloadUrl)) {
                getLogger().debug("DefaultRenderEngine, will not start APK download as the DOWNLOAD_URL is null");
                AbstractRenderEngine.setApkDownloading(r, false);
                return;
            }
            // Touch macros are replaced first and the expander runs on the result, which is the
            // reverse of the order used for the GDT URL.
            final String downloadUrl = urlExpander.expand(touchArea.replaceMacros(initialDownloadUrl, r.getTouchArea()));

            ApkDownloader apkDownloader = new ApkDownloader(context, downloadUrl, new ApkDownloadListener(this));
            long id = apkDownloader.start();

            // A negative id means the download did not start. The flag is cleared so a later
            // startDownload may try again.
            AbstractRenderEngine.setApkDownloading(r, id >= 0);
        }
    }

    /**
     * Each callback passes the event to the load callback, then sends the matching tracking URLs
     * with touch macros replaced and then expanded. The user agent sent with them is read once, at
     * construction.
     */
    public static class ApkDownloadListener implements DownloadEventListener {

        public final ApkDownloadTask apkDownloadTask;
        public Collection<String> trackingIds;
        public final String userAgent;

        public ApkDownloadListener(final ApkDownloadTask apkDownloadTask) {
            this.apkDownloadTask = apkDownloadTask;
            userAgent = apkDownloadTask.r.getReadOnlyAdParams().get("USER_AGENT");
        }

        @Override
        public void onDownloadStarted(long id) {
            apkDownloadTask.alc.onDownloadStarted();
            getLogger().debug("DefaultRenderEngine, onDownloadStarted: " + id);

            trackingIds = apkDownloadTask.dt.getDownloadStartTrackingIds();
            AdRequestContext arc = new AdRequestContext(apkDownloadTask.context);
            EventSender.send(arc, apkDownloadTask.urlExpander.expand(
                            apkDownloadTask.touchArea.replaceMacros(trackingIds, apkDownloadTask.r.getTouchArea())),
                            userAgent);
        }

        @Override
        public void onDownloadProgress(long id, int percentage) {
            apkDownloadTask.alc.onDownloadProgress(percentage);
        }

        @Override
        public void onDownloadFinished(long id, boolean success) {
            apkDownloadTask.alc.onDownloadFinished(success);
            getLogger().debug("DefaultRenderEngine, onDownloadFinished, id: " + id);
            // Cleared whether or not the download succeeded, so a new startDownload may start
            // after a failure too.
            AbstractRenderEngine.setApkDownloading(apkDownloadTask.r, false);

            if (success) {
                trackingIds = apkDownloadTask.dt.getDownloadSuccessTrackingIds();
            } else {
                trackingIds = apkDownloadTask.dt.getDownloadFailTrackingIds();
            }
            AdRequestContext arc = new AdRequestContext(apkDownloadTask.context);
            EventSender.send(arc, apkDownloadTask.urlExpander.expand(
                            apkDownloadTask.touchArea.replaceMacros(trackingIds, apkDownloadTask.r.getTouchArea())),
                            userAgent);
        }

        @Override
        public void onApkInstallStarted() {
            apkDownloadTask.alc.onApkInstallStarted();
            getLogger().debug("DefaultRenderEngine, onApkInstallStarted");

            trackingIds = apkDownloadTask.dt.getApkInstallStartTrackingIds();
            AdRequestContext arc = new AdRequestContext(apkDownloadTask.context);
            EventSender.send(arc, apkDownloadTask.urlExpander.expand(
                            apkDownloadTask.touchArea.replaceMacros(trackingIds, apkDownloadTask.r.getTouchArea())),
                            userAgent);
        }

        @Override
        public void onApkInstallFinished(boolean success) {
            apkDownloadTask.alc.onApkInstallFinished(success);
            getLogger().debug("DefaultRenderEngine, onApkInstallFinished. Success: " + success);

            if (success) {
                trackingIds = apkDownloadTask.dt.getInstallSuccessTrackingIds();
            } else {
                trackingIds = apkDownloadTask.dt.getInstallFailTrackingIds();
            }
            AdRequestContext arc = new AdRequestContext(apkDownloadTask.context);
            EventSender.send(arc, apkDownloadTask.urlExpander.expand(
                            apkDownloadTask.touchArea.replaceMacros(trackingIds, apkDownloadTask.r.getTouchArea())),
                             userAgent);
        }
    }

    /**
     * Returns the engine's mutable ad params map, not the read-only view.
     */
    public static Map getAdParamsOf(AbstractRenderEngine abstractRenderEngine) {
        return abstractRenderEngine.adParams;
    }

    public static boolean setApkDownloading(AbstractRenderEngine abstractRenderEngine, boolean downloading) {
        abstractRenderEngine.apkDownloading = downloading;
        return downloading;
    }
}
