/*
 * Stand-in for the Sigmob ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds on the main looper for a non-empty placement id and fails with an error for
 * an empty one; a shown ad is a plain view that reports its start, end and close.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import ads.standin.PlainAd;
import com.sigmob.windad.WindAdError;

/** One object for the whole app; its ads are told apart by their placement ids. */
public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd shared = new WindRewardedVideoAd();
    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return shared;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void loadAd(final WindRewardAdRequest request) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                String id = request.getPlacementId();
                if (TextUtils.isEmpty(id)) {
                    listener.onVideoAdLoadError(WindAdError.NO_PLACEMENT, id);
                    return;
                }
                listener.onVideoAdPreLoadSuccess(id);
                ready.add(id);
                listener.onVideoAdLoadSuccess(id);
            }
        }, 0);
    }

    /** Plays for PlainAd.PLAY_MS, then ends and closes with the reward earned. */
    public void show(Activity activity, WindRewardAdRequest request) {
        final String id = request.getPlacementId();
        ready.remove(id);
        final Runnable takeDown = PlainAd.cover(activity, null, "Sigmob video ad", Color.rgb(0x1E, 0x88, 0xE5));
        listener.onVideoAdPlayStart(id);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdPlayEnd(id);
                takeDown.run();
                listener.onVideoAdClosed(new WindRewardInfo(true), id);
            }
        }, PlainAd.PLAY_MS);
    }
}
