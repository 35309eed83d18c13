/*
 * Turns a touch on the ad into a click-through URL. isBlocked must come first, because it stores
 * the touch quad that resolve later uses to fill the click URL's macros before the URL expander
 * runs over the result. resolve returns null when the property is missing or when a non-web link
 * has no activity that can view it.
 */
package com.welrenex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Map;

/**
 * Decides a click: a touch whose finger moved further than the touch slop is a swipe, not a click
 * (blocked); the click target the ad params name (CLICK_URL_PROPERTY) comes first, its macros
 * filled from the touch. A link no app can open resolves to null, so the caller falls back.
 */
public class ClickResolver {

    public final Context context;
    public final Map<String, String> params;
    public final UrlExpander urlExpander;
    public final TouchArea touchArea;
    public final VastAd ad;
    /**
     * Starts empty, so resolve still works if isBlocked was never called. isBlocked replaces it,
     * even with null.
     */
    public TouchArea.TouchAreaQuad quad = new TouchArea.TouchAreaQuad();

    public ClickResolver(Context context, Map<String, String> params, UrlExpander urlExpander, TouchArea touchArea, VastAd ad) {
        this.context = context;
        this.params = params;
        this.urlExpander = urlExpander;
        this.touchArea = touchArea;
        this.ad = ad;
    }

    public boolean isBlocked(TouchArea.TouchAreaQuad quad) {
        this.quad = quad;
        if (quad == null || quad.downScreenPoint == null || quad.upScreenPoint == null) {
            // Missing touch points cannot prove a swipe, so the click goes through.
            return false;
        }
        float dx = quad.upScreenPoint.x - quad.downScreenPoint.x;
        float dy = quad.upScreenPoint.y - quad.downScreenPoint.y;
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Compares squared distances to avoid a square root. A move of (6, 8) covers 10 px, so
        // with a slop of 8 it gives 100 > 64 and is blocked.
        return dx * dx + dy * dy > slop * slop;
    }

    public String resolve() {
        String url = params.get("CLICK_URL_PROPERTY");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        url = urlExpander.expand(touchArea.replaceMacros(url, quad));
        Uri uri = Uri.parse(url);
        // http and https links are returned without checking for an app, while other schemes need
        // an activity that can view them.
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())
                && context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, uri), 0) == null) {
            return null;
        }
        return url;
    }
}
