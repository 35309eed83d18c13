/*
 * Builds a package: URI for this app and starts the system's app-details settings screen for it.
 */
package lorvoTo.subtypeMosGu.daTa.registerDemarshalEqu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's page in the system settings, where its permissions are granted.
 */
class PermissionJumper {
    final Context context;

    PermissionJumper(Context context) {
        this.context = context;
    }

    void jump() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is needed when context is not an activity, such as the application context;
        // Android refuses the start without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
