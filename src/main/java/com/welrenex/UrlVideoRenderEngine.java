/*
 * The constructor builds the VideoPlayerView and attaches it, the overlay and the listeners, so
 * the view is on screen before any video is set. Callers then call prepare, which sets the URI and
 * seeks, and start to play. destroy stops playback and takes the video view out of layout. The
 * engine tracks touches itself: it remembers the down point and combines it with the up point into
 * one TouchAreaQuad for the click callback.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Plays a video from a URI in a VideoPlayerView added to layout at once (centred, full size). A tap
 * on it goes to the click callback with its touch; the end of playback to onCompletion.
 */
public class UrlVideoRenderEngine implements RenderEngine {

    public final Uri uri;
    public final RelativeLayout layout;
    public final Handler handler;
    public final Map<String, String> adSettings;
    public final int startPosition;
    public final boolean muted;
    public final VideoPlayerView videoView;
    public ResultCallback<Void, TouchArea.TouchAreaQuad> clickCallback;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP. An up with no earlier down passes null points,
     * which TouchArea writes as -999.
     */
    public PointF downPoint;
    public PointF downScreenPoint;

    /**
     * overlay, when given, is shown above the video; startPosition is in ms.
     */
    public UrlVideoRenderEngine(Context context, ExecutorHolder threads, Uri uri, final ResultCallback<Void, Void> onCompletion,
                                RelativeLayout layout, Handler handler, Map<String, String> adSettings, View overlay,
                                int startPosition, final boolean muted) {
        this.uri = uri;
        this.layout = layout;
        this.handler = handler;
        this.adSettings = adSettings;
        this.startPosition = startPosition;
        this.muted = muted;
        videoView = new VideoPlayerView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(videoView, params);
        // The overlay is added after the video, so it is drawn above it; it gets the layout's
        // default params.
        if (overlay != null) {
            layout.addView(overlay);
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletion.onResult(null);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Volume can only be set once a MediaPlayer exists, so muting happens in
                // onPrepared, each time preparation completes.
                if (muted) {
                    mp.setVolume(0f, 0f);
                }
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downPoint = new PointF(event.getX(), event.getY());
                    downScreenPoint = AbstractRenderEngine.toScreenPoint(v, event);
                } else if (event.getAction() == MotionEvent.ACTION_UP && clickCallback != null) {
                    clickCallback.onResult(new TouchArea.TouchAreaQuad(downPoint, new PointF(event.getX(), event.getY()),
                            downScreenPoint, AbstractRenderEngine.toScreenPoint(v, event)));
                }
                // Returning true consumes every event, so the gesture stays with this view and
                // ACTION_UP reaches it. Ups that arrive before a click callback is set are
                // dropped.
                return true;
            }
        });
    }

    public void setClickCallback(ResultCallback<Void, TouchArea.TouchAreaQuad> clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void prepare() {
        videoView.setVideoURI(uri);
        // A startPosition of 0 or less plays from the beginning.
        if (startPosition > 0) {
            videoView.seekTo(startPosition);
        }
    }

    public void start() {
        videoView.start();
    }

    public VideoPlayerView getPlayer() {
        return videoView;
    }

    @Override
    public void destroy() {
        // Playback is stopped before the view is removed; the overlay stays in layout.
        videoView.stopPlayback();
        layout.removeView(videoView);
    }
}
