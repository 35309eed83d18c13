package game.sdk.data.app;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.welrenex.android.MNfrocWFUZs.InterstitialAd;
import com.welrenex.android.Consent;
import com.welrenex.android.GdprApplies;

import lorvoTo.objectSoftware.support.log.Logger;
import game.sdk.data.AppUtils;
import lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload.UploadConfig;
import lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload.ThreadConfigBuilder;
import lorvoTo.subtypeMosGu.daTa.ssht6qcx.upload.TaskExecutor;

import java.util.HashMap;

import org.json.JSONObject;

public class AdApplication extends MultiDexApplication {
    public InterstitialAd postitial;
    private final String crashUploadKey = "is_upload_crash_info";
    private final String placementIdKey="welrenex_placement_id";
    private final String adTypeKey="AdType_WelreNex";
    final String logTag = AdApplication.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();
        // Ads are set up before the crash reporter.
        initSdk();
        Log.e("测试","是否打开crash上传开关"+ AppUtils.getInfoByKey(crashUploadKey, this));

        // The crash reporter starts only when the config value is exactly "true".
        if ("true".equals(AppUtils.getInfoByKey(crashUploadKey, this))){
            initCrashReporter();
        }
    }

    private void initCrashReporter() {
        // Five upload threads run one step below normal priority.
        UploadConfig uploadConfig = new ThreadConfigBuilder(this).setThreadPoolSize(5).setThreadPriority(Thread.NORM_PRIORITY - 1)
                .build();
        TaskExecutor.getInstance().init(uploadConfig);

    }

    private void reserved() {
    }
    private void initSdk(){
        // Below API 23 no ad setup happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        PrefsManager.init(this);
        String dataFromServer = PrefsManager.getPreferences().getString("dataFromServer", null);

        // An id from the saved server data wins; the local config is only a fallback when none is
        // found.
        String placementId = this.getRemoteString(this.placementIdKey, this.adTypeKey, dataFromServer);
        if (placementId == null) {
            placementId = AppUtils.getInfoByKey(this.placementIdKey,AdApplication.this);
        }


        Log.i(this.logTag, "iqzone初始化sdk，" + placementId);

        // With no placement id, no ad object is created.
        if (TextUtils.isEmpty(placementId)){
            return;
        }
        // Repeated calls keep the existing instance.
        if (postitial!=null){
            return;
        }
        try {

            HashMap<String, String> additonalParameters = new HashMap<>();
            // The SDK asks the ad server that this setting names.
            additonalParameters.put("welrenex_server_url", AppUtils.getInfoByKey("welrenex_server_url", this));
            AdEventListener adEventListener = new AdEventListener(this);
            postitial = new InterstitialAd(this, placementId, adEventListener, additonalParameters, GdprApplies.DOES_NOT_APPLY, Consent.CONSENTED);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(this.logTag, "welrenex initfaied:" + e.getMessage());
        } catch (Error e) {
            e.printStackTrace();
            Log.e(this.logTag, "welrenex initfaied:" + e.getMessage());
        }
    }

    /**
     * 获取后台控制中的自定义配置
     *
     * @param key    需要取值的key
     * @param adType 广告商的标示
     * @return 根据key取得到相应的value
     */
    public String getRemoteString(String key, String adType, String dataFromServer) {
        // Returns null on empty data, a missing key or a parse failure. With an empty adType the
        // key is read at the top level; otherwise it is read inside the adType object. For
        // example, {"T":{"k":"v"}} with adType T and key k gives v.
        String returnValue = null;

        try {
            if (TextUtils.isEmpty(dataFromServer)) {
                return returnValue;
            }
            JSONObject jsonObject = new JSONObject(dataFromServer);
            if (TextUtils.isEmpty(adType)) {
                if (jsonObject.has(key)) {
                    returnValue = jsonObject.optString(key);
                }
            } else {
                if (jsonObject.has(adType)) {
                    JSONObject object = jsonObject.optJSONObject(adType);
                    if (object.has(key)) {
                        returnValue = object.optString(key);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("获取后台控制自定义配置的值", "解析失败：" + e.getMessage());
        }

        return returnValue;
    }

}
