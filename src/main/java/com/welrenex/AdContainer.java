/*
 * Plain holder grouping the setup, player and views of one on-screen video. All four fields are
 * final and assigned once in the constructor, so the grouping never changes after creation.
 */
package com.welrenex;

import android.widget.RelativeLayout;

/**
 * A streamed video on screen: its player inside wrapper, which sits in the slot's container with
 * layoutParams.
 */
public class AdContainer {
    public final VideoAdSetup videoAdSetup;
    public final VideoPlayerView player;
    public final RelativeLayout wrapper;
    public final RelativeLayout.LayoutParams layoutParams;

    public AdContainer(VideoAdSetup videoAdSetup, VideoPlayerView player, RelativeLayout wrapper, RelativeLayout.LayoutParams layoutParams) {
        this.videoAdSetup = videoAdSetup;
        this.player = player;
        this.wrapper = wrapper;
        this.layoutParams = layoutParams;
    }
}
