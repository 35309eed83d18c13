/*
 * Fetches the end card image on a worker thread, decodes it, and then swaps the view through the
 * setup's handler. It takes the end card URL, handler, layout and params from the
 * VideoSetupRunnable reached through companionImage. On the UI side it clears the manager's root
 * layout, puts the image into the setup layout and adds that layout back.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.net.URL;
import java.util.HashMap;

/**
 * The end card as an image (COMPANION_AD_IMAGE): downloads it on the manager's executor, then shows
 * it fitted in place of the video; a tap on it is the ad's click.
 */
public class EndCardImageTask implements Runnable {

    public final CompanionImageRunnable companionImage;

    public EndCardImageTask(CompanionImageRunnable companionImage) {
        this.companionImage = companionImage;
    }

    @Override
    public void run() {
        final VideoSetupRunnable setup = companionImage.viewReady.playbackProgress.shown.setup;
        final VideoAdManager m = setup.vastLoad.adManager;
        final Bitmap bitmap;
        try {
            // Sent with no headers. A bad URL or a failed download is only logged, and nothing is
            // shown.
            byte[] img = HttpDownloader.download(new URL(setup.endCardUrl), new HashMap<String, String>());
            bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
        } catch (Exception e) {
            VideoAdManager.logger().error("end card download failed", e);
            return;
        }
        // View changes go through setup.handler because this code runs off the UI thread.
        setup.handler.post(new Runnable() {
            @Override
            public void run() {
                ImageView imageView = new ImageView(VideoAdManager.getContext(m));
                imageView.setImageBitmap(bitmap);
                imageView.setBackgroundColor(Color.BLACK);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnTouchListener(new EndCardTouchListener(companionImage));
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                // The root is emptied first, so setup.layout, if it was already a child, can be
                // added again without the error for a view that already has a parent.
                VideoAdManager.getLayout(m).removeAllViews();
                setup.layout.addView(imageView, imageParams);
                VideoAdManager.getLayout(m).addView(setup.layout);
                // Restores the fitted size computed by the setup, since addView alone gives
                // default params.
                VideoAdManager.getLayout(m).updateViewLayout(setup.layout, setup.params);
                imageView.bringToFront();
            }
        });
    }
}
