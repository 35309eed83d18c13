package game.sdk.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import lorvoTo.objectSoftware.support.log.Logger;

/**
 * Builds the exit confirmation on the current activity and shows it, sized by screen orientation.
 */
final class ExitDialogRunnable implements Runnable {

    public void run() {
                Activity activity = screenParameterGroup.getCurrentActivity();
                PackageManager pm = activity.getPackageManager();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(pm.getApplicationIcon(activity.getApplicationInfo()));    //设置对话框标志
                builder.setTitle(pm.getApplicationLabel(activity.getApplicationInfo()));
                builder.setMessage(AppUtils.getLocalizedInfo("custom_dialog_title",activity));//设置显示的提示内容
                // The back key and outside touches do not dismiss it; only the two buttons close
                // it.
                builder.setCancelable(false);
                builder.setNegativeButton(AppUtils.getLocalizedInfo("custom_dialog_button2",activity),new ExitDialogClickListener(this));
                builder.setPositiveButton(AppUtils.getLocalizedInfo("custom_dialog_button1",activity),new ExitDialogConfirmListener(this));
                AlertDialog dialog = builder.create();
                WindowManager.LayoutParams layoutParams;
                DisplayMetrics dm;
                // A finishing activity cannot host a new window, so nothing is shown then.
                if(!activity.isFinishing()){
                    Logger.debug("ApplicationInfo", "Activity is Finishing :"+activity.isFinishing());

                    try {
                        // The width is changed after show(), on the window that show() created.
                        dialog.show();

                        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

                        dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        layoutParams = dialog.getWindow().getAttributes();
                        // portrait: 90% of the screen width, landscape: 50%
                        if (dm.heightPixels>dm.widthPixels){
                            // For example, 1080 wide in portrait gives 972, and 1920 wide in
                            // landscape gives 960.
                            layoutParams.width = (int) (dm.widthPixels*0.9);

                        }else {
                            layoutParams.width = (int) (dm.widthPixels*0.5);
                        }

                        Logger.debug("测试","dm.widthPixels"+dm.widthPixels+" layoutParams.width"+layoutParams.width);
                        dialog.getWindow().setAttributes(layoutParams);
                    } catch (Exception e) {
                        Logger.debug("ApplicationInfo", "exit dialog exception:" + e.toString());
                        e.printStackTrace();
                    }
                    // The listener is notified even if show() threw, because this is outside the
                    // try.
                    if (AppUtils.exitListener != null) {
                        AppUtils.exitListener.showDialog();
                    }
                }else{
                    Logger.debug("ApplicationInfo", "Activity is Finishing :"+activity.isFinishing());
                }


    }
}
