/*
 * Stand-in for the Sigmob ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds on the main looper for a non-empty placement id and fails with an error for
 * an empty one; a shown ad is a plain view that reports its start, end and close.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import ads.standin.PlainAd;
import com.sigmob.windad.WindAdError;

/**
 * Fetches a splash (for FETCH_MS) and presents it at once: in the container, or over the whole
 * activity when the container is null. It stays for PlainAd.PLAY_MS, then closes.
 */
public class WindSplashAD {
    static final long FETCH_MS = 200;

    public WindSplashAD(final Activity activity, final ViewGroup container, final WindSplashAdRequest request, final WindSplashADListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(request.placementId)) {
                    listener.onSplashAdFailToPresent(WindAdError.NO_PLACEMENT, request.placementId);
                    return;
                }
                final Runnable takeDown = PlainAd.cover(activity, container, "Sigmob splash ad", Color.rgb(0x0D, 0x47, 0xA1));
                listener.onSplashAdSuccessPresentScreen();
                PlainAd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.disableAutoHideAd) {
                            takeDown.run();
                        }
                        listener.onSplashClosed();
                    }
                }, PlainAd.PLAY_MS);
            }
        }, FETCH_MS);
    }
}
