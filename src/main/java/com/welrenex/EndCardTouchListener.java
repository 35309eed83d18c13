/*
 * Handles touches on the end card image. Only a finger-up with a click URL set acts on it; every
 * other event returns false and is left to the view.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap (finger-up) on the end card opens the ad's click URL, like a click on the video: the VAST
 * click trackers are sent and the listener hears the click.
 */
public class EndCardTouchListener implements View.OnTouchListener {

    public final CompanionImageRunnable companionImage;

    public EndCardTouchListener(CompanionImageRunnable companionImage) {
        this.companionImage = companionImage;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        VideoSetupRunnable setup = companionImage.viewReady.playbackProgress.shown.setup;
        if (event.getAction() != MotionEvent.ACTION_UP || setup.clickUrl == null) {
            return false;
        }
        VideoAdManager m = setup.vastLoad.adManager;
        // The click trackers are expanded by the manager's URL processor and fired off-thread
        // before the browser opens, sent with the manager's USER_AGENT property.
        EventSender.send(new AdRequestContext(VideoAdManager.getContext(m)), VideoAdManager.getUrlProcessor(m).expand(VideoAdManager.getVastAd(m).getClickTrackers()), m.getProperties().get("USER_AGENT"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(setup.clickUrl));
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(VideoAdManager.getContext(m) instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        VideoAdManager.getContext(m).startActivity(intent);
        // The listener hears of the click only after startActivity returns. If that call throws,
        // neither onClicked nor the true return happens.
        VideoAdManager.getAdListener(m).onClicked();
        return true;
    }
}
