package game.sdk.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import lorvoTo.objectSoftware.support.log.Logger;

import java.util.List;

public class  BrowserLauncher {

    public static void openUrl(String url) {


        Logger.debug("NativeBrowser", "url is " + url);


        // A null or empty url does nothing at all, not even the toast.
        if (false == TextUtils.isEmpty(url)) {
            // url的注意事项：http、https开头

            if (url.startsWith("http://") || url.startsWith("https://")) {

            } else {
                url = "http://" + url;
            }

            // 当用户安装了浏览器时用浏览器打开
            Context activity = screenParameterGroup.getCurrentActivity();
            Logger.info(BrowserLauncher.class.getName(), "openNativeBrowser : " + url);

            PackageManager pm = activity.getPackageManager();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));

            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

            for (ResolveInfo item : list) {
                try {
                    String name = item.activityInfo.name;
                    String packageName = item.activityInfo.packageName;
                    Logger.info(BrowserLauncher.class.getName(), "====== name : " + name + "  ,  packageName : " + packageName);
                    // getLaunchIntentForPackage returns null for a package with no launcher entry.
                    // The setComponent call below then throws, the catch logs it, and the loop
                    // moves on to the next candidate.
                    Intent start = pm.getLaunchIntentForPackage(packageName);
                    ComponentName componentName = new ComponentName(packageName, name);
                    start.setComponent(componentName);
                    start.setAction("android.intent.action.VIEW");
                    start.setData(Uri.parse(url));
                    start.addCategory("android.intent.category.BROWSABLE");
                    // A failed start is caught in the same way, so one broken handler never stops
                    // the others from being tried.
                    activity.startActivity(start);
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // 没有可用的浏览器时提示用户
            Logger.info(BrowserLauncher.class.getName(), "You don't have to install the browser!!!");
            // Posting to the main looper lets the toast be built on the UI thread even when
            // openUrl runs on another thread.
            Handler handler = new Handler(activity.getMainLooper());
            handler.post(new BrowserInstallToast(activity));
        }
    }

}
