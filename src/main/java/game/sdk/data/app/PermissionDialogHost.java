/*
 * Activity that only hosts one modal dialog: onCreate builds it, the button listeners act on the
 * answer through this class's helpers, and onDismiss finishes the activity. reportAction,
 * canDrawOverlays and requestOverlayPermission are package-private so the listeners in this
 * package can reach them.
 */
package game.sdk.data.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import game.sdk.data.AppUtils;
import lorvoTo.service.analytics.EventTracker;

/**
 * Started by the game's activity when it is created with a WelreNex placement set and the
 * permission not held: asks for the overlay permission that the WelreNex ads need. OK goes to OverlayPermissionListener, Cancel to CancelClickListener; the host
 * closes with its dialog.
 */
public class PermissionDialogHost extends Activity implements DialogInterface.OnDismissListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) means only the two buttons close the dialog; back presses and taps
        // outside leave it up.
        new AlertDialog.Builder(this)
                .setMessage(AppUtils.getInfoByKey("overlay_permission_message", this))
                .setPositiveButton(android.R.string.ok, new OverlayPermissionListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                .setCancelable(false)
                .setOnDismissListener(this)
                .show();
    }

    /**
     * The answer goes to the analytics service as an event named by the action code.
     */
    void reportAction(int action) {
        // The action code itself is the event name and no value is sent, e.g. action 2 sends the
        // event "2".
        EventTracker.sendEvent(String.valueOf(action), null);
    }

    boolean canDrawOverlays(Context context) {
        // Asks the system whether this app may draw over other apps.
        return Settings.canDrawOverlays(context);
    }

    void requestOverlayPermission() {
        // Opens this package's page in system settings through a package: URI; no result from that
        // screen is read here.
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any dismissal, from OK or from Cancel, finishes the host, so it never stays on screen
        // without its dialog.
        finish();
    }
}
