/*
 * Stand-in for the Tapjoy offerwall SDK (not part of this project), with only the members the
 * adapter uses. Connecting succeeds on the main looper for a non-empty SDK key; an offerwall is
 * ready after a load, shows as a plain view that a tap closes, and the player's currency total is
 * reported on request.
 */
package com.tapjoy;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ads.standin.PlainAd;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean contentReady = false;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /** Loads the offerwall; it fails before a connect and for an empty placement name. */
    public void requestContent() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!Tapjoy.isConnected() || TextUtils.isEmpty(name)) {
                    listener.onRequestFailure(TJPlacement.this, "no content for " + name);
                    return;
                }
                contentReady = true;
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    /** Puts the offerwall over Tapjoy's activity as a plain view; a tap on it closes it. */
    public void showContent() {
        if (!contentReady || Tapjoy.activity == null) {
            return;
        }
        contentReady = false;
        final TextView view = PlainAd.view(Tapjoy.activity, "Offerwall", Color.rgb(0x00, 0x69, 0x5C));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onContentDismiss(TJPlacement.this);
            }
        });
        Tapjoy.activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onContentShow(TJPlacement.this);
    }
}
