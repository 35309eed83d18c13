/*
 * Single-method adapter from UploadCallback to EventTracker.
 */
package game.sdk.data;

import lorvoTo.service.analytics.EventTracker;

/**
 * The program's UploadCallback, set when the game's activity is created: each message the engine
 * uploads goes to the analytics service as an "uploadMsg" event.
 */
final class UploadMessageReporter implements UploadCallback {

    public void uploadMsg(String message) {
        // The message becomes the event's value unchanged; nothing is filtered or batched.
        EventTracker.sendEvent("uploadMsg", message);
    }
}
