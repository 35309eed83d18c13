/*
 * Opens a clicked link through an ACTION_VIEW intent. Only once an activity has accepted the
 * intent does it record the click on the engine, run onClick and tell the load callback. If no
 * activity can start the intent, the failure is logged and false is returned, leaving the link to
 * the web view.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;

/**
 * A link followed inside an ad's web view is the ad's click: it is tracked, reported to the ad's
 * callback and opened outside the app; the web view itself stays on the ad.
 */
public class UrlClickHandler {

    public static final Logger logger = LoggerFactory.getLogger(UrlClickHandler.class);

    public final Context context;
    public final AdFormat format;

    public UrlClickHandler(Context context, AdFormat format) {
        this.context = context;
        this.format = format;
    }

    /**
     * Returns true when the link was handled here (the web view must not load it). url has its
     * macros filled already; the unnamed arguments are unused by VAST ads.
     */
    public boolean handle(String url, Context ctx, WebView view, Object unused4, Map<String, String> params, Map<String, String> slotConfig,
                          VastAd ad, AdLoadCallback callback, Object unused9, Object unused10, Object unused11, Object unused12,
                          ResultCallback<Void, Void> onClick, UrlExpander urlExpander, TouchArea touchArea,
                          TouchArea.TouchAreaQuad quad, AbstractRenderEngine engine) {
        if (url == null) {
            return false;
        }
        logger.debug(format + " link clicked: " + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity fails.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            logger.error("no app opens " + url, e);
            return false;
        }
        // These three run only after a successful start, and in this order, so the click time is
        // already set when onClick and the load callback hear of the click.
        engine.recordClickTime();
        onClick.onResult(null);
        callback.onClicked();
        return true;
    }
}
