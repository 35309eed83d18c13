/*
 * A VideoView that takes the id ResourceIds.videoView when built, so InterstitialAd.onHide can
 * find it in the ad layout and stop it.
 */
package com.welrenex;

import android.content.Context;
import android.widget.VideoView;

/**
 * The SDK's video view, found in an ad layout by ResourceIds.videoView.
 */
public class VideoPlayerView extends VideoView {

    public VideoPlayerView(Context context) {
        super(context);
        setId(ResourceIds.videoView);
    }
}
