package game.sdk.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Adds the file to the gallery, then asks the media scanner to scan its path.
 */
final class SaveImageRunnable implements Runnable {

    final Activity activity;
    final String sourceImagePath;

    SaveImageRunnable(Activity activity, String sourceImagePath) {
        this.activity = activity;
        this.sourceImagePath = sourceImagePath;
    }
    @Override
    public void run() {
        // 把文件插入到系统图库
        try {
            String desripString = AppUtils.getAppLabel();
            // If the insert throws or saves nothing (null), the error message is sent and the scan
            // broadcast is skipped.
            if (MediaStore.Images.Media.insertImage(this.activity.getContentResolver(), this.sourceImagePath, desripString, null) == null) {
                screenParameterGroup.showMessage("OnSaveImageToPhotosAlbumError");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            screenParameterGroup.showMessage("OnSaveImageToPhotosAlbumError");
            return;
        }
        // 最后通知图库更新
        this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + this.sourceImagePath)));
        // Success is reported only after both the insert and the broadcast.
        screenParameterGroup.showMessage("OnSaveImageToPhotosAlbumSuccess");
    }
}
