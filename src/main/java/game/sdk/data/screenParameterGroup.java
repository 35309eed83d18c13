/*
 * Static hub between the current activity and native engine code. onCreate stores the activity and
 * starts plugin, orientation, network and system-info helpers, and the pause, resume, result and
 * destroy calls are forwarded to the same kind of helpers. Most UI work (clipboard, vibration,
 * dialogs, image saving) is wrapped in small Runnable tasks and run on the activity's UI thread.
 * Results and events go back through a settable RunnableDispatcher and four native methods. The
 * class also resolves a writable directory, lists asset or file directories as comma-joined names,
 * hashes the signing certificate and shows a fading launch image. The entry points that read the
 * current activity return early, with false or nothing, until onCreate has stored one.
 */
package game.sdk.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import game.sdk.data.app.PermissionDialogHost;
import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.subtypeMosGu.daTa.cachePref.OrientationController;
import lorvoTo.subtypeMosGu.daTa.device.SystemInfoHelper;
import lorvoTo.subtypeMosGu.daTa.memScPr.ActivityHooks;
import lorvoTo.subtypeMosGu.daTa.plugin.PluginManager;
import lorvoTo.subtypeMosGu.daTa.plugin.PluginLifecycle;
import lorvoTo.subtypeMosGu.daTa.registerDemarshalEqu.NetworkStateChecker;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class screenParameterGroup {
    static final String TAG = "screenParameterGroup";
    /**
     * showLaunchImage sets this to true, and addLaunchImage clears it when it adds the images, so
     * each request adds them at most once.
     */
    protected static boolean launchImagePending;
    static boolean scrollPending;
    /**
     * Holds 0 for immediate-only mode or -1 otherwise. dispatchImmediate reads the value left by
     * the previous call before it overwrites it.
     */
    static int immediateMode = -1;
    static Handler mainHandler;
    static Runnable pendingTask;
    static ArrayList<Long> pendingScrollList;
    static long scrollTimestamp;
    /**
     * dispatchInterval and lastDispatchTime are read by dispatchImmediate to line a delay up with
     * the next interval boundary.
     */
    static long dispatchInterval;
    static long lastDispatchTime;
    protected static ImageView launchImageView;
    protected static ImageView backgroundView;
    private static int fadeDuration = 1500;
    /**
     * Duration of the launch-image fade passed to AlphaAnimation.setDuration. The default is 5000,
     * and setSplashTiming replaces it.
     */
    private static int splashDuration = 5000;
    /**
     * onCreate sets this to the file separator followed by AppUtils.getBlankPackageName().
     */
    public static String writableSubDir = "";
    private static final int longDelay = 200;
    private static Activity currentActivity;
    /**
     * Starts empty. initWritablePath first sets it to the internal files directory, then to the
     * package subdirectory if that directory can be used.
     */
    private static String writablePath = "";
    private static final int shortDelay = 15;
    private static RunnableDispatcher dispatcher;
    /**
     * showLaunchImage also needs the "isLogoEnable" config value to be "true" before it shows
     * anything.
     */
    private static boolean logoEnabled = true;

    static native void contAss(String eventName, int count);

    static native void clieForBu(String eventName, String value, int count);

    static native void instanceComponentPare(String eventName);

    static native void conIdenRest(String eventName, String value);

    /**
     * This wrapper and the three that follow pass their arguments, unchanged, to the matching
     * native method.
     */
    static void reportCustomEvent(String eventName, int count) {
        contAss(eventName, count);
    }

    static void reportCustomEventName(String eventName, String value) {
        conIdenRest(eventName, value);
    }

    static void sendCustomEvent(String eventName, String value, int count) {
        clieForBu(eventName, value, count);
    }

    static void sendClipboardText(String text) {
        instanceComponentPare(text);
    }

    /**
     * Replaces any earlier dispatcher. Passing null makes dispatch drop every runnable.
     */
    public static void setDispatcher(RunnableDispatcher runnableDispatcher) {
        dispatcher = runnableDispatcher;
    }

    /**
     * Runs nothing itself, and without a dispatcher the runnable is silently discarded.
     */
    public static void dispatch(Runnable runnable) {
        if (dispatcher != null) {
            dispatcher.dispatch(runnable);
        }
    }

    /**
     * With storage permission it picks "<external storage>/<package>", otherwise
     * "<filesDir>/<package>". The choice is kept only if the directory exists or mkdirs succeeds;
     * if not, writablePath stays the plain files directory and ActivityHooks is not told. Example:
     * package "com.x" without permission gives "<filesDir>/com.x".
     */
    public static void initWritablePath(Activity mActivity) {
        writablePath = mActivity.getFilesDir().getAbsolutePath();
        Logger.debug(TAG, "initCocos2dxWritablePath " + writablePath);
        Logger.debug(TAG, "WritableDirectory " + writablePath);
        ApplicationInfo applicationInfo = mActivity.getApplicationInfo();
        String sNewPath = "";
        if (Logger.hasStoragePermission()) {
            Logger.debug(TAG, "sNewPath获取权限 >>>>>");
            sNewPath = Environment.getExternalStorageDirectory().getPath() + "/" + applicationInfo.packageName;
            Logger.debug(TAG, "sNewPath" + sNewPath);
        } else {
            Logger.debug(TAG, "sNewPath没有权限 >>>>>");
            sNewPath = mActivity.getFilesDir().getPath() + "/" + applicationInfo.packageName;
            Logger.debug(TAG, "sNewPath" + sNewPath);
        }
        File f = new File(sNewPath);
        // ActivityHooks only receives a directory that exists or was just created.
        if (f.exists() || f.mkdirs()) {
            writablePath = sNewPath;
            ActivityHooks.setWritablePath(mActivity,sNewPath);
        }
    }

    public static String getWritablePath() {
        return writablePath;
    }

    /**
     * Returns child names joined by commas, for example "a.png,b.png". The result is "" for empty
     * input, a missing path or any exception, which is only printed.
     */
    public static String listFiles(String pPath) {
        String list = "";
        if (TextUtils.isEmpty(pPath)) {
            return "";
        }
        try {
            // Strips a single trailing slash and the whitespace around the path, e.g. "assets/ui/ "
            // becomes "assets/ui".
            if ("/".equals(pPath.trim().substring(pPath.trim().length() - 1, pPath.trim().length()))) {
                pPath = pPath.trim().substring(0, pPath.trim().length() - 1);
            }
            // Any path containing "assets" is read through the AssetManager, and every "assets/"
            // is removed first. For example, "assets/ui" lists "ui", and plain "assets" lists the
            // asset root "".
            if (pPath.contains("assets")) {
                AssetManager am = getCurrentActivity().getResources().getAssets();
                String showPath = pPath.replaceAll("assets/", "");
                if ("assets".equals(showPath)) {
                    String names[] = am.list("");
                    for (int i = 0; i < names.length; i++) {
                        list = list + names[i];
                        if (i != names.length - 1) {
                            list = list + ",";
                        }
                    }

                } else {
                    String names[] = am.list(showPath);
                    for (int i = 0; i < names.length; i++) {
                        list = list + names[i];
                        if (i != names.length - 1) {
                            list = list + ",";
                        }
                    }
                }

            } else {
                // For a path that is a regular file, list() returns null. The loop then throws,
                // and the catch leaves the result as "".
                File file = new File(pPath);
                if (file.exists()) {
                    String names[] = file.list();
                    for (int i = 0; i < names.length; i++) {
                        list = list + names[i];
                        if (i != names.length - 1) {
                            list = list + ",";
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }



    /**
     * Each showMessage overload only wraps its arguments in a task for dispatch, so nothing
     * happens without a dispatcher. This form passes a duration of 0.
     */
    public static void showMessage(String msg) {
        showMessage(msg, 0);
    }

    public static void showMessage(String msg, int duration) {
        dispatch(new CustomEventTask(msg, duration));
    }

    public static void showMessage(String eventName, String value) {
        dispatch(new CustomEventNameTask(eventName, value));
    }

    public static void showMessage(String eventName, String value, int duration) {
        dispatch(new CustomEventRunnable(eventName, value, duration));
    }


    /**
     * Shows a chooser for a SEND intent carrying the recipients, subject and body. It does nothing
     * when there is no activity.
     */
    public static void sendEmail(String[] sendTos, String title, String content) {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("plain/text");
        emailIntent.putExtra("android.intent.extra.EMAIL", sendTos);
        emailIntent.putExtra("android.intent.extra.SUBJECT", title);
        emailIntent.putExtra("android.intent.extra.TEXT", content);
        mActivity.startActivity(Intent.createChooser(emailIntent, "Please select email sending software."));
    }

    /**
     * true only means the read was queued on the UI thread. The text arrives later through
     * PasteFromClipboardTask and dispatch.
     */
    public static boolean pasteFromClipboard() {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return false;
        }
        mActivity.runOnUiThread(new PasteFromClipboardTask(mActivity));
        return true;
    }

    /**
     * true means the copy was queued, not that it has happened yet.
     */
    public static boolean copyToClipboard(String content) {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return false;
        }
        mActivity.runOnUiThread(new CopyToClipboardTask(mActivity, content));
        return true;
    }

    public static boolean saveImage(String pngFilePath) {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return false;
        }
        mActivity.runOnUiThread(new SaveImageRunnable(mActivity, pngFilePath));
        return true;
    }

    /**
     * Clears the pending list, timestamp and flag right away, then queues CancelVibrationTask
     * through clearScrollList when there is an activity.
     */
    public static void resetScrollState() {
        pendingScrollList = null;
        scrollTimestamp = 0;
        scrollPending = false;
        clearScrollList();
    }

    public static void clearScrollList() {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new CancelVibrationTask(mActivity));
    }

    public static void startLongList(int size, int duration) {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new LongListRunnable(size, duration));
    }

    public static void vibrate(int type) {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        // Type 0 passes 15, and any other type passes 200. These are the same values as shortDelay
        // and longDelay.
        mActivity.runOnUiThread(new VibrateTask(mActivity, type == 0 ? 15L : 200L));
    }

    public static void setImmediateMode(boolean immediateOnly) {
        // The mode is stored before the activity check, so it changes even when no task can be
        // queued.
        immediateMode = immediateOnly ? 0 : -1;
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new VibrateLoopTask(mActivity, immediateOnly));
    }

    /**
     * Example: with lastDispatchTime 1000, dispatchInterval 300 and now 1700, pass is 700, 700/300
     * is 2, and the target is 1000+300*3=1900, so delay is about 200. With a zero interval the
     * delay stays 0. The 0 also wins when the previous mode was -1 and more than one interval has
     * passed.
     */
    public static void dispatchImmediate(boolean immediateOnly) {
        long now = System.currentTimeMillis();
        long pass = now - lastDispatchTime;
        long delay = 0;
        if (dispatchInterval > 0) {
            delay = lastDispatchTime + (dispatchInterval * ((pass / dispatchInterval) + 1)) - System.currentTimeMillis();
        }
        if (immediateMode == -1 && pass > dispatchInterval) {
            delay = 0;
        }
        immediateMode = immediateOnly ? 0 : -1;
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new ScrollDelayTask(mActivity, immediateOnly, delay));
    }

    public static void onPause(Activity mActivity) {
        OrientationController.pauseSensor(mActivity);
        PluginLifecycle.onPause(mActivity);
    }

    public static void onResume(Activity mActivity) {
        OrientationController.registerSensor(mActivity);
        PluginLifecycle.onResume(mActivity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityHooks.onActivityResult(requestCode, resultCode, data);
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        // The activity is stored before anything else, so the entry points that read
        // getCurrentActivity see the new one.
        currentActivity = activity;
        // The engine's dialog and its input are built again on the new activity.
        DialogBridge.needsDialogInit = true;
        DialogBridge.sNativeDialog = null;
        DialogBridge.inputView = null;
        AppUtils.prefsName = AppUtils.getBlankPackageName();
        writableSubDir = File.separator + AppUtils.getBlankPackageName();
        Logger.info(TAG, "s_pActivity " + currentActivity);
        Logger.setLogLevel(activity, AppUtils.getInfoByKey("AndroidLogLevel"));

        PluginManager.onCreate(activity, savedInstanceState);
        PluginLifecycle.onCreate(activity, savedInstanceState);
        OrientationController.initOrientation(activity, savedInstanceState);

        // The returned hash is discarded here, so the call only logs it.
        getSignatureHash(activity);
        AppUtils.setDormancyStatus(true);
        NetworkStateChecker.startPolling(activity, savedInstanceState);
        SystemInfoHelper.onCreate(activity, savedInstanceState);
        AppUtils.setUmControlLister(new UploadMessageReporter());
        // The permission screen opens only when the "welrenex_placement_id" config value is
        // non-empty and the app cannot draw overlays.
        if (!TextUtils.isEmpty(AppUtils.getInfoByKey("welrenex_placement_id")) && !Settings.canDrawOverlays(activity)) {
            activity.startActivity(new Intent(activity, PermissionDialogHost.class));
        }
    }

    /**
     * currentActivity is left as it is, so later calls still reach the destroyed activity.
     */
    public static void onDestroy(Activity activity) {
        PluginManager.onDestroy(activity);
        SystemInfoHelper.onDestroy();
        AppUtils.setDormancyStatus(false);
    }

    /**
     * Hashes each signing certificate with "SHA", which is SHA-1 in Java, and Base64-encodes it
     * with DEFAULT flags, which add a trailing newline. A 20-byte digest gives 28 characters plus
     * "\n". The hash of the last signature is returned, or null when lookup or hashing fails.
     */
    public static String getSignatureHash(Activity activity) {
        String key = null;
        try {
            String packageName = activity.getApplicationContext().getPackageName();
            PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Logger.error("Package Name=", activity.getApplicationContext().getPackageName());
            Signature[] signatures = info.signatures;
            int length = signatures.length;

            for (int i = 0; i < length; ++i) {
                Signature signature = signatures[i];
                MessageDigest messagedigest = MessageDigest.getInstance("SHA");
                messagedigest.update(signature.toByteArray());
                key = new String(Base64.encode(messagedigest.digest(), Base64.DEFAULT));
                Logger.debug("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.debug("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Logger.error("No such an algorithm", e.toString());
        } catch (Exception e) {
            Logger.error("Exception", e.toString());
        }

        return key;
    }


    /**
     * Makes a linear scan of every installed package with an exact name match, and returns false
     * when the list is null.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = packageManager
                .getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                // 获取包名
                String name = packageInfo.packageName;
                if (name.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * AdAutoTestTask is queued for any action. The return value only reports whether the action is
     * "enable_ad_auto_test" or "disable_ad_auto_test".
     */
    public static boolean handleAdAutoTest(String action) {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return false;
        }
        mActivity.runOnUiThread(new AdAutoTestTask(action));
        return "enable_ad_auto_test".equals(action) || "disable_ad_auto_test".equals(action);
    }

    public static void showDialog(String title, String message) {
        Activity mActivity = getCurrentActivity();
        if (mActivity == null) {
            return;
        }
        mActivity.runOnUiThread(new SetDialogTask(title, message));
    }

    public static boolean isLogoEnabled() {
        return logoEnabled;
    }

    public static void setLogoEnabled(boolean logoEnabled) {
        screenParameterGroup.logoEnabled = logoEnabled;
    }

    /**
     * Sets splashDuration, which the fade uses, and stores fade in fadeDuration.
     */
    public static void setSplashTiming(int duration, int fade) {
        splashDuration = duration;
        fadeDuration = fade;
    }

    public static void showLaunchImage(FrameLayout mFrameLayout) {
        if(currentActivity == null){
            return;
        }
        // The pending flag is set before the enable checks, so it stays true even when the logo is
        // switched off.
        launchImagePending = true;
        if (!isLogoEnabled()) {
            return;
        }

        if (!"true".equals(AppUtils.getInfoByKey("isLogoEnable"))) {
            return;
        }
        // Fresh views are made on each call, replacing any left from an earlier request.
        launchImageView = new ImageView(currentActivity);
        backgroundView = new ImageView(currentActivity);
        addLaunchImage(mFrameLayout);
    }

    public static void addLaunchImage(FrameLayout mFrameLayout) {
        if (currentActivity == null) {
            return;
        }
        try {
            Logger.info(TAG, "setBackGroundImage");
            int launchImageId = 0;
            Resources resources = currentActivity.getResources();
            String packageName = currentActivity.getPackageName();
            //获取横屏竖屏的不同图片配置
            if (currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                launchImageId = resources.getIdentifier("landscapet_launch_image", "drawable", packageName);
            } else if (currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                launchImageId = resources.getIdentifier("portrait_launch_image", "drawable", packageName);
            }

            // Runs at most once per request, because the flag is cleared before the views are
            // added.
            if (launchImageId != 0 && launchImagePending) {
                launchImagePending = false;
                Logger.info(TAG, "存在启动图");
                // Fades opacity from 1 to 0 over splashDuration. The listener then removes both
                // views when the fade ends.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(splashDuration);

                alphaAnimation.setAnimationListener(new LogoAnimationListener(mFrameLayout));

                String bg_background_color = AppUtils.getInfoByKey("logo_background_color");

                // A missing or empty color falls back to black. A string Color.parseColor rejects
                // throws, and the catch below runs before any view is added.
                if (bg_background_color == null || bg_background_color.isEmpty()) {
                    backgroundView.setBackgroundColor(Color.BLACK);
                } else {
                    Integer color = Color.parseColor(bg_background_color);
                    backgroundView.setBackgroundColor(color);
                }

                launchImageView.setAnimation(alphaAnimation);
                launchImageView.setImageResource(launchImageId);
                launchImageView.setScaleType(ImageView.ScaleType.CENTER);
                // The background is added before the logo because a FrameLayout draws later
                // children on top.
                mFrameLayout.addView(backgroundView);

                mFrameLayout.addView(launchImageView);

            } else {
                Logger.info(TAG, "不存在启动图");
                launchImageView = null;
                backgroundView = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error("测试", ex.getMessage());
        }
    }

    /**
     * Does nothing when the layout or the logo view is null. Both fields are nulled afterwards, so
     * a repeated call is harmless.
     */
    public static void removeLaunchImage(FrameLayout mFrameLayout) {
        try {
            if (mFrameLayout == null) {
                return;
            }
            if (launchImageView == null) {
                return;
            }
            Logger.info("AppActivity", "---------- cancelBackGroundImagek");
            mFrameLayout.removeView(launchImageView);
            mFrameLayout.removeView(backgroundView);
            mFrameLayout.invalidate();
            launchImageView = null;
            backgroundView = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger.error("测试", ex.getMessage());

        }
    }
    public static void doNothing(){

    }
}
