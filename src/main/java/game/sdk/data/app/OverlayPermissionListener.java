package game.sdk.data.app;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import game.sdk.data.AppUtils;

class OverlayPermissionListener implements DialogInterface.OnClickListener {
    final PermissionDialogHost host;

    OverlayPermissionListener(PermissionDialogHost host) {
        this.host = host;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The click is reported before any permission check.
        host.reportAction(100100);
        String placementId =null;
        placementId = AppUtils.getInfoByKey("welrenex_placement_id", host);
        // Overlay permission is requested only when a placement id is configured and the
        // permission is not yet granted.
        if (!TextUtils.isEmpty(placementId) && !host.canDrawOverlays(host)) {
            Log.i("测试", "request overlay permission");
            host.requestOverlayPermission();
        }else{
            Log.i("测试", "checkFloatPermission:" + host.canDrawOverlays(host));

        }
    }
}
