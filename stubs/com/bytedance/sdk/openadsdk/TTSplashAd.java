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

public class TTSplashAd {
    private final View splashView;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        splashView = PlainAd.view(context, "Splash ad", Color.rgb(0x00, 0x69, 0x5C));
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                shown();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Once on screen the splash shows for PlainAd.PLAY_MS, then its time is over. */
    private void shown() {
        if (listener == null) {
            return;
        }
        listener.onAdShow(splashView, 0);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                // onAdSkip is never called, since this splash has no skip button, unlike the real
                // one.
                listener.onAdTimeOver();
            }
        }, PlainAd.PLAY_MS);
    }
}
