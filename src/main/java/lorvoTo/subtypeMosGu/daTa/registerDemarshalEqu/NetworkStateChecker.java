/*
 * Tracks device connectivity and opens system settings screens, always through the application
 * context of screenParameterGroup's current activity. startPolling posts a NetworkPoller, which
 * calls refreshNetworkState once a second and stores the result in a static flag.
 * isNetworkAvailable returns that flag without querying anything. isConnected,
 * isMobileNetConnected and isWifiConnected instead query ConnectivityManager on each call. The
 * jump methods pick a settings screen from the permission and SIM checks and pass it to
 * openSettings.
 */
package lorvoTo.subtypeMosGu.daTa.registerDemarshalEqu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import lorvoTo.objectSoftware.util.common.NetUtil;
import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.AppUtils;
import game.sdk.data.screenParameterGroup;

public class NetworkStateChecker {
    private static final String TAG = "syPairResolve";
    private static boolean networkAvailable=false;
    /**
     * Shared with NetworkPoller, which reposts itself here. It is created at class load, so it
     * runs on the Looper of that thread.
     */
    static Handler handler = new Handler();
    static int intervalMillis = 1000;   //1s检查一次

    public static boolean isNetworkAvailable(){
        // Returns the last polled value, which stays false until the first refresh runs.
        return networkAvailable;
    }

    public static boolean isConnected(){
        try{
            Context context = screenParameterGroup.getCurrentActivity().getApplicationContext();

            //获取手机所有连接管理对象（包括对wifi,net等连接的管理）
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if(null == connectivity)
                return false;

            //获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Counts as connected only when an active network exists and reports both connected
            // and available.
            if(info == null || !info.isConnected() || !info.isAvailable())
                return false;
            return true;
        }catch (Exception e){
            // Any exception during the lookup reads as disconnected.
            return false;
        }
    }

    public static void refreshNetworkState(){
        // Unlike isConnected, this method does not catch exceptions, so they reach the poller's
        // run.
        Context context = screenParameterGroup.getCurrentActivity().getApplicationContext();
        if (NetUtil.isNetworkAvailable(context))
            networkAvailable = true;
        else
            networkAvailable = false;
    }

    /**
     * Posts one NetworkPoller, which then keeps itself going; the first refresh runs when the
     * handler's thread reaches the post.
     */
    public static void startPolling(Activity activity, Bundle savedInstanceState){
        handler.post(new NetworkPoller());
    }

    private static boolean isNetworkTypeConnected(Context context, int networkType){
        boolean result = false;
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Matches on type alone, for example TYPE_WIFI; exceptions are printed and leave the
            // result false.
            if(networkInfo!=null && networkInfo.getType()==networkType)
                result = true;
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    //跳转到指定的系统设置界面
    private static void openSettings(String action){
        try{
            Context mContext = screenParameterGroup.getCurrentActivity().getApplicationContext();
            Intent mIntent = new Intent(action);
            // Needed because the intent is started from an application context rather than an
            // activity.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //判断SIM卡是否存在
    public static boolean hasSimCard(Context context) { // 判断sim卡
        boolean result = true;
        // 此系统服务为管理sim卡和设备
        TelephonyManager telMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState(); // 得到sim卡状态
        // SIM_STATE_ABSENT runs on into the UNKNOWN case, and both give false; every other state
        // keeps true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT: // 没有sim卡 1
                result = false;
            case TelephonyManager.SIM_STATE_UNKNOWN: // 未知状态 0
                result = false;
        }
        String cardMsg = result ? "有SIM卡" : "无SIM卡";
        Logger.d("try", cardMsg);

        return result;
    }

    //判断权限许可
    public static boolean hasInternetPermission(){
        boolean flag = false;
        Context applicationContext = screenParameterGroup.getCurrentActivity().getApplicationContext();
        PackageManager pm = applicationContext.getPackageManager();

        // Asks PackageManager whether the package from AppUtils.getPackageName() holds INTERNET;
        // the result is logged along with the package name.
        if (pm.checkPermission("android.permission.INTERNET",
                AppUtils.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        }
        String packgeName = AppUtils.getPackageName();
        Logger.i("ApplcationInfo", "BuildConfig.APPLICATION_ID " + packgeName);
        Logger.i("ApplcationInfo", "isMoblileNetConnected " + flag);
        return flag;
    }


    /**
     * 判断GPRS是否打开
     */
    static boolean isMobileNetConnected(){
        Logger.i("ApplcationInfo", "isMoblileNetConnected");
        Context applicationContext = screenParameterGroup.getCurrentActivity().getApplicationContext();
        // Only the active network is compared against TYPE_MOBILE, so a phone on Wi-Fi returns
        // false here even with mobile data switched on.
        return isNetworkTypeConnected(applicationContext, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * 判断WIFI是否打开
     */
    static boolean isWifiConnected(){
        Logger.i("ApplcationInfo", "isWifiConnected");
        Context applicationContext = screenParameterGroup.getCurrentActivity().getApplicationContext();
        return isNetworkTypeConnected(applicationContext, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 跳到应用程序中的网络权限设置界面
     */
    static void jumpToNetworkPermission(){
        Logger.i("ApplcationInfo", "jumpToNetWorkPermission");
        Context applicationContext = screenParameterGroup.getCurrentActivity().getApplicationContext();
        new PermissionJumper(applicationContext).jump();
    }

    /**
     * 有网络权限且没有sim卡时跳到wifi设置，否则跳到数据漫游设置
     */
    static void jumpToMobileNetworkConnect(){
        Context applicationContext = screenParameterGroup.getCurrentActivity().getApplicationContext();
        Logger.i("ApplcationInfo", "jumpToMoblieNetWorkConnect");
        // With the permission granted and no SIM, Wi-Fi settings open; in both other branches the
        // data roaming screen opens.
        if (hasInternetPermission()) {
            if (!hasSimCard(applicationContext)) {
                jumpToWifiSettings();
            } else
                openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS);
        } else {
            openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS);
        }
    }

    /**
     * 跳到wifi设置界面
     */
    static void jumpToWifiSettings(){
        openSettings(Settings.ACTION_WIFI_SETTINGS);
    }
}
