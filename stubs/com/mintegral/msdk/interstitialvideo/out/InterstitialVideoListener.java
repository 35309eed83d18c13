/*
 * Stand-in for the Mintegral ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper when placement and unit ids are set and
 * fails with an error message otherwise; a show puts up a plain view and reports show, completion
 * and close; a banner is a plain view.
 */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onAdCloseWithIVReward(boolean isComplete, int rewardAlertStatus);

    void onAdShow();

    void onEndcardShow(String placementId, String unitId);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onVideoLoadSuccess(String placementId, String unitId);

    void onLoadSuccess(String placementId, String unitId);

    void onVideoLoadFail(String errorMsg);

    void onAdClose(boolean isCompleteView);

    void onShowFail(String errorMsg);
}
