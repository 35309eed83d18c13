/*
 * Stand-in for the Pangolin ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a non-empty code id and fails with an
 * error for an empty one; a show puts up a plain view and reports show, completion and close.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import ads.standin.PlainAd;

/** An express banner: a plain 320x50 view, rendered on request. */
public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        view = PlainAd.view(context, "Banner ad", Color.rgb(0x15, 0x65, 0xC0));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View attached) {
                listener.onAdShow(view, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View detached) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                // Render always succeeds at a fixed 320x50, while the real ad renders at the size
                // the slot asked for.
                listener.onRenderSuccess(view, 320, 50);
            }
        });
    }
}
