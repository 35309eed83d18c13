/*
 * Stand-in for the Mintegral ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper when placement and unit ids are set and
 * fails with an error message otherwise; a show puts up a plain view and reports show, completion
 * and close; a banner is a plain view.
 */
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;

import ads.standin.PlainAd;
import com.mintegral.msdk.StandIn;

public class MTGRewardVideoHandler {
    private final Context context;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasIds(placementId, unitId)) {
                    listener.onVideoLoadFail("no placement or unit id");
                    return;
                }
                ready = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    /** True from a load until the video is shown. */
    public boolean isReady() {
        return ready;
    }

    /** Plays for PlainAd.PLAY_MS over the handler's activity, then completes and closes. */
    public void show(String rewardId) {
        // rewardId is ignored here; the real handler uses it to choose which reward setting the ad
        // grants.
        if (!ready) {
            listener.onShowFail("not ready");
            return;
        }
        ready = false;
        final Runnable takeDown = PlainAd.cover((Activity) context, null, "Mintegral reward video", StandIn.COLOR);
        listener.onAdShow();
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete(placementId, unitId);
                takeDown.run();
                // The reward name and amount are fixed here; the real SDK reports the ones set up
                // for the ad unit.
                listener.onAdClose(true, "reward", 1);
            }
        }, PlainAd.PLAY_MS);
    }
}
