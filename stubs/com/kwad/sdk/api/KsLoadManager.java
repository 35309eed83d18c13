/*
 * Stand-in for the Kuaishou ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a scene with a position id and fails
 * with an error for one without; a show puts up a plain view and reports start, end and dismissal.
 */
package com.kwad.sdk.api;

import ads.standin.PlainAd;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    KsLoadManager() {
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasPosId(scene)) {
                    listener.onError(StandIn.NO_POS_ID, "no position id");
                    return;
                }
                listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            }
        });
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandIn.hasPosId(scene)) {
                    listener.onError(StandIn.NO_POS_ID, "no position id");
                    return;
                }
                listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            }
        });
    }
}
