/*
 * Runs the game's main activity. onCreate attaches the activity tracker, installs the exit
 * listener, sets up ads, may open StartScreen, and sends analytics events gated by flags kept in
 * the PrefsManager preferences. Each lifecycle callback forwards to AdProtocol, onResume logs into
 * PlatformSdk, and a BACK key press opens the exit prompt, whose answer reaches
 * ExitDialogListener. The NeedSevenPushNum flag is shared with PushMessageHandler, and onDestroy
 * ends the whole process.
 */
package lorvoTo.objectSoftware.paneEquivalentHandle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import lorvoTo.service.ads.AdManager;
import lorvoTo.service.analytics.EventTracker;
import lorvoTo.objectSoftware.deDefIncrement.AdProtocol;
import lorvoTo.objectSoftware.deDefIncrement.StartScreen;
import lorvoTo.objectSoftware.util.lifecycle.ActivityTracker;
import lorvoTo.objectSoftware.util.common.NetUtil;
import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.objectSoftware.hma4kujtkz.ExitDialogAnswer;
import lorvoTo.objectSoftware.hma4kujtkz.PlatformSdk;
import game.sdk.data.app.PrefsManager;
import game.sdk.data.AppUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import engine.lib.base.BackHandler;
import engine.lib.base.BaseActivity;

public class MainActivity extends BaseActivity {
    /**
     * Set in onStop to whether the network was reachable at that moment.
     */
    private boolean stopFlag = false;
    /**
     * Static, so its value outlives this instance; loadAdPushConfig overwrites the true default
     * before onCreate reads it at the StartScreen check.
     */
    static boolean showAdPushOnStart = true; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Logger.info("AppActivity", "编译Simple_gp库-------------LKC");

        
        super.onCreate(savedInstanceState);

        
        ActivityTracker.getInstance().attach(this);
        // An exit dialog that the engine raises before any BACK ends as BACK's does.
        AppUtils.setExitListener(new ExitDialogAnswer(new ExitDialogListener(this)));

        
        initAds();
        // Must run before the check below; otherwise the check sees the default true or the value
        // left by an earlier instance.
        loadAdPushConfig();

        AdProtocol.onProtocolCreate();
        if (showAdPushOnStart) {
            // Opens StartScreen above this activity, so it is the first screen the player sees.
            startActivity(new Intent(this, StartScreen.class));
        }

        Logger.info("AppActivity", "编译Simple_gp库-------------LKC");

        // Runs before collectPhoneStatus because it calls PrefsManager.init, and the later reads
        // of PrefsManager.getPrefs come after that call.
        checkPushReminders();

        collectPhoneStatus();
    }

    //收集设备状态
    private void collectPhoneStatus() {
        // Runs at most once: the flag is written after the first pass whatever the permission
        // answer. Example: if the permission is denied on the first launch and granted later,
        // Allow_get_device_info is never sent.
        if (PrefsManager.getPrefs().getBoolean("isCollectPhoneStatus",false)){
                return;
        }
        if(hasPermission(this,Manifest.permission.READ_PHONE_STATE)){
            EventTracker.sendEvent("Allow_get_device_info",null);
            Logger.warn("测试imei", "Permission READ_PHONE_STATE true");
        }else {
            Logger.warn("测试imei","Permission READ_PHONE_STATE false");
        }
        SharedPreferences.Editor editor = PrefsManager.getPrefs().edit();
        editor.putBoolean("isCollectPhoneStatus",true);
        // commit writes synchronously, so the flag is stored before onCreate continues.
        editor.commit();
    }

    /**
     * Returns false for a null context. On API 23 and later it calls Context.checkSelfPermission
     * through reflection and maps any exception to false. Below API 23 it asks PackageManager
     * about this app's own package.
     */
    @SuppressLint("NewApi")
    private boolean hasPermission(Context context, String permission){
        if (context == null) {
            return false;
        }
        //6.0才用动态权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                Class contextClass = Class.forName("android.content.Context");
                Method method = contextClass.getMethod("checkSelfPermission", String.class);
                // invoke returns a boxed Integer, which is unboxed here before the comparison with
                // PERMISSION_GRANTED.
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    return  true;
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }else{
            //6.0以下的
            if (context.getPackageManager().checkPermission(permission,context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return  false;
            }else{
                return  true;
            }

        }

    }


    //连续7天的推送
    private void checkPushReminders() {
        PrefsManager.init(this);

        // With nothing stored the time is 0, which formats to a date around the epoch and so never
        // matches today.
        Long sevenPushEnterTime= PrefsManager.getPrefs().getLong("SevenPushEnterTime",0);
        boolean isSendSevenDayEnter = PrefsManager.getPrefs().getBoolean("isSendSevenDayEnter",false);
        // sevenpushenter fires on the first launch whose local date equals the stored time's date,
        // and the flag then blocks it for good. A launch on any other day sends nothing, and the
        // check repeats on the next launch.
        if(!isSendSevenDayEnter){
            Logger.info("AppActivity","sevenPushEnterTime ： "+sevenPushEnterTime+"  nowTime："+System.currentTimeMillis());
            Logger.info("AppActivity","isTheSameDay ： "+isSameDay(sevenPushEnterTime,System.currentTimeMillis()));
            if(isSameDay(sevenPushEnterTime,System.currentTimeMillis())){
                Logger.info("AppActivity","sevenpushenter send ");

                EventTracker.sendEvent("sevenpushenter",null);
                SharedPreferences.Editor editor = PrefsManager.getPrefs().edit();
                editor.putBoolean("isSendSevenDayEnter",true);
                editor.commit();
                Logger.info("AppActivity","isSendSevenDayEnter "+PrefsManager.getPrefs().getBoolean("isSendSevenDayEnter",false));

            }
        }

        // NeedSevenPushNum requests one sevenpushnum event; the flag is cleared right after
        // sending, and PushMessageHandler also clears it when it sends its own event.
        boolean isNeedSevenPushNum = PrefsManager.getPrefs().getBoolean("NeedSevenPushNum",false);
        Logger.info("AppActivity","isNeedSevenPushNum "+isNeedSevenPushNum);
        if(isNeedSevenPushNum) {
            EventTracker.sendEvent("sevenpushnum",null);
            SharedPreferences.Editor editor = PrefsManager.getPrefs().edit();
            editor.putBoolean("NeedSevenPushNum",false);
            editor.commit();

        }
    }
    /**
     * Compares calendar dates in the default time zone by formatting both times as yyyy-MM-dd.
     * Example: 23:59 and 00:01 on the next day are two minutes apart but give false. A null
     * argument fails when it is unboxed for new Date.
     */
    private static boolean isSameDay( Long time, Long reference ) {
        // A fresh formatter per call avoids sharing a SimpleDateFormat, whose instances keep
        // mutable state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd" );
        String day = sdf.format( new Date( time ) );
        String referenceDay = sdf.format( new Date( reference ) );
        return TextUtils.equals( day, referenceDay );
    }


    protected void initAds() {
        
        AdManager.init(this);

        
        // Passes null, so AdManager is given no callback object.
        AdManager.setCallback(null);
    }

    protected void loadAdPushConfig(){
        // AppUtils.getInfoByKey must not return null here. Any value other than exactly "true" leaves
        // showAdPushOnStart true.
        showAdPushOnStart = !(AppUtils.getInfoByKey("adpush_noshow_in_startup").equals("true"));
        Logger.debug("AppActivity", "s_bShowAdpushInStartup = " + String.valueOf(showAdPushOnStart));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdProtocol.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdProtocol.onActivityStop();

        
        // Network availability is sampled after AdProtocol.onActivityStop and before the sync with
        // this activity.
        stopFlag = NetUtil.isNetworkAvailable(this);
        AdProtocol.syncActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AdProtocol is notified first, because no code runs after the kill below.
        AdProtocol.prepareScopes();
        killAllProcesses();

    }

    /**
     * Kills every other process returned by getRunningAppProcesses, then this process. Any
     * exception, including a null process list, is swallowed so that the final kill still happens.
     * That kill must come last because no code runs after it.
     */
    private void killAllProcesses() {
        try
        {
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : list)
            {
                // Skips the current pid so the loop can finish before this process ends.
                if (appProcess.pid != android.os.Process.myPid())
                {
                    android.os.Process.killProcess(appProcess.pid);
                }
            }
        } catch (Exception ex)
        {

        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdProtocol.onActivityResume();

        AdProtocol.syncActivity(this);

		// Called on every resume. PlatformSdk.login returns at once after its first success, and
		// it only logs a warning while PlatformSdk.init has not run.
		PlatformSdk.getInstance().login(this);

    }

    @Override
    protected void onPause() {

        super.onPause();
        AdProtocol.onActivityPause();
    }

   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

   }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Replaces the stored intent so later getIntent calls return this newest intent rather
        // than the launch intent.
        this.setIntent(intent);
    }

    @Override  
        public boolean dispatchKeyEvent(KeyEvent event) {

    
    // On back key down, unless BackHandler took it, PlatformSdk decides the exit through
    // ExitDialogListener. A back key down returns false without super.dispatchKeyEvent, so it never
    // finishes the activity; every other event goes to super.
    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
   
       // When BackHandler reports the press as handled, no exit prompt opens.
       if(BackHandler.isBackHandled()){ 
           return false;
       } else Logger.debug("oneline.AppActivity", "---------- getExitDialog ");
       // A new ExitDialogListener is created on each press; exitGame installs it as the exit
       // listener, replacing the one set in onCreate.
       PlatformSdk.getInstance().exitGame(this, new ExitDialogListener(this));
       return false;

    }
            return super.dispatchKeyEvent(event);


        }
    
}
