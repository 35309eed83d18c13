/*
 * Tracks progress for one playback, read from a MediaPlayer if it has one, otherwise from a
 * VideoView. A caller polls check(); each call reads position and duration, sends any VAST
 * quartile trackers now passed on the executor, and flags completion near the end. quartilesSent,
 * completed and active are its only state. Once completed is set or reset() is called, check()
 * does nothing more.
 */
package com.welrenex;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Follows one playback (a VideoView's or a MediaPlayer's): each check() sends the VAST quartile
 * trackers the position has passed, once each, and marks the playback completed within 250 ms of
 * its end. After reset() (the user left the ad) nothing more is tracked.
 */
public class VideoPlaybackHelper {

    /**
     * Order matters: quartilesSent indexes this array, and entry i is due at (i + 1) quarters of
     * the duration.
     */
    public static final String[] QUARTILES = {"firstQuartile", "midpoint", "thirdQuartile"};

    public final String userAgent;
    public final VideoView videoView;
    public final MediaPlayer player;
    public final VastAd ad;
    public final Context context;
    public final Executor executor;
    public final Map<String, String> mediaConfig;
    public final UrlExpander urlExpander;
    /**
     * How many QUARTILES have been sent, from 0 to 3; it only grows.
     */
    public int quartilesSent;
    public boolean completed;
    public boolean active = true;

    public VideoPlaybackHelper(String userAgent, VideoView videoView, MediaPlayer player, VastAd ad, Context context,
                               Executor executor, Map<String, String> mediaConfig, UrlExpander urlExpander) {
        this.userAgent = userAgent;
        this.videoView = videoView;
        this.player = player;
        this.ad = ad;
        this.context = context;
        this.executor = executor;
        this.mediaConfig = mediaConfig;
        this.urlExpander = urlExpander;
    }

    public void check() {
        if (!active || completed) {
            return;
        }
        int position;
        int duration;
        try {
            // The player is preferred when present. A player in a state that cannot report
            // position throws IllegalStateException, and that check is skipped.
            position = player != null ? player.getCurrentPosition() : videoView.getCurrentPosition();
            duration = player != null ? player.getDuration() : videoView.getDuration();
        } catch (IllegalStateException e) {
            return;
        }
        // Duration is not known yet (zero or negative), so no quarter can be computed.
        if (duration <= 0) {
            return;
        }
        // Long arithmetic keeps position * 4 from overflowing. The loop catches up on sparse
        // checks: with duration 20000 and position 10000, 40000 passes 20000 and 40000 but not
        // 60000, so firstQuartile and midpoint go out together.
        while (quartilesSent < QUARTILES.length && position * 4L >= duration * (quartilesSent + 1L)) {
            final String event = QUARTILES[quartilesSent++];
            // event is captured per iteration; the send runs on the executor, off the thread
            // calling check().
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    EventSender.send(new AdRequestContext(context), urlExpander.expand(ad.getTrackers(event)), userAgent);
                }
            });
        }
        // Within 250 ms of the end counts as done: with duration 30000, a position of 29750 or
        // more sets completed, and by then all three quartiles have passed.
        if (position >= duration - 250) {
            completed = true;
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public void reset() {
        active = false;
    }
}
