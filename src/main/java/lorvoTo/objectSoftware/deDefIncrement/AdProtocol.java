/*
 * Builds the shared managerAds map by reflection from the "whiteKeyList" app setting, and passes
 * each activity lifecycle event on to every ad in that map. onProtocolCreate is the entry point.
 * It picks the activity, reads options, rebuilds managerAds, rebuilds serviceAdList from the
 * stored weights, and re-registers the lifecycle tracker. While needReCreate is true, it also runs
 * the banner, video and interstitial onCreate. Weight changes are queued through postTask, while
 * hideAllAds acts at once. saveAdList and loadAdList keep weights as a JSON name-to-weight map
 * under adListKey. sActivity, managerAds and serviceAdList are inherited static state that the
 * other protocol classes also read.
 */
package lorvoTo.objectSoftware.deDefIncrement;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import lorvoTo.objectSoftware.deDefIncrement.lifecycle.ActivityLifecycleTracker;
import lorvoTo.objectSoftware.util.common.CipherUtil;
import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.objectSoftware.util.common.TextCodec;
import game.sdk.data.AppUtils;
import lorvoTo.subtypeMosGu.daTa.mouseItem.CppBridge;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.adapter.mediation.BaseAd;

import meCoModeling.middCont.fiSe.AppHelper;
import game.sdk.data.screenParameterGroup;
import engine.lib.base.BaseActivity;

public class AdProtocol extends BaseProtocol {

	static String logTag = "lorvoTo.objectSoftware.deDefIncrement.reRaise";
	/**
	 * 广告包名
	 */
	private final static String modelPackage = "ads.adapter.mediation.";

	/**
	 * True on a first start and set again by prepareScopes. onProtocolCreate runs the
	 * sub-protocols' onCreate only while this is true, and it never clears the flag.
	 */
	public static boolean needReCreate = true;
	static boolean initDone = false;


	/**
	 * Runs loadOptions, then hands the held activity to attachContext. attachContext has an empty
	 * body, so only loadOptions has an effect.
	 */
	public static void initOption() {


		Logger.d("测试", "initOption()");
		loadOptions();
		if (sActivity != null) {
			attachContext(sActivity);
		}
	}

	public static void attachContext(Context ctx) {
	}


	/**
	 * The map is cleared before loading, so an adapter dropped from the setting does not survive a
	 * reload. BannerProtocol.prepare runs only if loadAdClasses returned without throwing. Any
	 * exception is logged and swallowed, which can leave the map partly filled.
	 */
	private static void reloadAds()
	{
		// 清空广告数据
        managerAds.clear();

		// 加载所有可用的广告数据
        try {
            loadAdClasses(managerAds);

			BannerProtocol.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("测试",e.getMessage());
        }
	}

	/**
	 * 把类名的一段映射成混淆后的名字
	 */
	public static String transformString(String txt) {
		// The result is made only of ASCII letters, and the same input always gives the same
		// output. loadAdClasses logs each adapter's name in this form.
		Logger.d(logTag,"stringTransform str "+txt.trim());
		// Each byte of the encoded text becomes one letter: (byte mod 58) is added to 'A', giving
		// 65..122. For example, byte 97 gives 39, which gives 'h'.
		String base = TextCodec.encode(txt.trim());
		byte[] bytesSrc = base.getBytes();
		int num = 0;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < bytesSrc.length; i++) {
			int temp = bytesSrc[i] & 0xff;
			int mod = temp % 58;
			char c = (char) ('A' + mod);
			// num adds up each character before the remap below, so the cut length further down
			// depends on these raw values.
			num += (int) c;
			// Values 91..96 lie between 'Z' and 'a' and are moved to 'a' + c % 26. For example, 91
			// gives 91 % 26 = 13, which gives 'n'.
			if(c>'Z' && c<'a'){
				c = (char) ('a' + c % 26);
			}
			buffer.append(c);
		}
		String res = buffer.toString();
		Logger.d(logTag,"stringTransform name "+res+"  asciiCount "+num);
		// A result longer than 15 characters is cut to 4 + num % 12 characters, so 4 to 15. For
		// example, num = 1000 gives 1000 % 12 = 4, so 8 characters remain. Shorter results are
		// returned whole.
		if(res.length()>15){
			res = res.substring(0,4+num%12);
		}
		return res;
	}

	public static void loadAdClasses(Map<String, BaseAd> managerAds)
	{
		// Without an activity the map is left untouched, because every adapter constructor needs
		// it.
		if(sActivity == null){
			Logger.i(logTag,"Procotol sActivity is null");
			return;
		}

		//获取广告列表
		String sWhiteList = AppUtils.getInfoByKey("whiteKeyList", sActivity);
		// whiteKeyList is a comma-separated list of ad names. Each name becomes modelPackage +
		// name + "Adapter".
		String[] adNames = sWhiteList.split(",");

		//构建广告实例
		for (int i = 0; i < adNames.length; i++) {
			BaseAd baseAd;
			Logger.d(logTag,"adNames[i] "+adNames[i]);
			String sRealName = modelPackage + adNames[i] + "Adapter";
			// For the log, each dot-separated segment is encrypted with a key that includes the
			// app's package name, then passed through transformString. Package segments are
			// lowercased and joined with dots; the last segment keeps its case. A segment that
			// throws is left out of the name. The lookup below takes sRealName itself.
			String[] names = sRealName.split("\\.");
			StringBuilder builderProguardName = new StringBuilder();
			for (int j = 0; j < names.length; j++) {
				try {
					if (names.length - 1 == j) {
						builderProguardName.append(transformString(CipherUtil.encrypt(TextCodec.encode("kq3" + sActivity.getPackageName() + "b6N"),names[j])));
					} else {
						builderProguardName.append(transformString(CipherUtil.encrypt(TextCodec.encode("kq3" + sActivity.getPackageName() + "b6N"),names[j])).toLowerCase());
						builderProguardName.append(".");
					}
					Logger.d(logTag,"sRealName "+names[j]  +"------" + "sProguardName " + builderProguardName.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Logger.d(logTag,"sRealName "+sRealName  +"------" + "sProguardName " + builderProguardName.toString());
			Class<?> clazz = null;
			try {
				clazz = Class.forName(sRealName);
				Logger.d(logTag,"clazz.getName()"+clazz.getName());

				// Each adapter class is built five times, with the index 1..5 as its int argument.
				// Each instance is stored under its own getAdKey, so an instance with a repeated
				// key replaces the earlier one.
				for (int j = 1; j <= 5; j++) {
					/**
					 * 构建类的实例
					 */
					baseAd = (BaseAd) clazz.getConstructor(Activity.class, int.class).newInstance(sActivity, j);

					try {
						Logger.d(logTag,"baseAd.getAdName()" +  baseAd.getAdKey());
						managerAds.put(baseAd.getAdKey(), baseAd);
					} catch (NoClassDefFoundError e) {
						Logger.d(logTag,clazz.getName() + "广告代码没有依赖进来");
					}
				}
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}
	}


	/**
	 *重置各模块并标记需要重新初始化
	 */
	public static void prepareScopes() {
		// Every sub-protocol is reset before needReCreate is set. The next onProtocolCreate then
		// runs their onCreate again.
		resetState();
		BannerProtocol.reset();
		VideoProtocol.reset();
		InterstitialProtocol.reset();
		needReCreate = true;
	}

	/**
	 *onCreate的时候
	 */
	public static void onProtocolCreate() {

		// Falls back to screenParameterGroup.getCurrentActivity whenever the held activity is not
		// the engine's BaseActivity, including when it is null.
		if(!(sActivity instanceof BaseActivity))
		{
			sActivity = screenParameterGroup.getCurrentActivity();
		}
		Logger.d(logTag, "sActivity1:"+ sActivity);

		// Options are read before the ads are rebuilt, so adapter constructors see the current
		// options.
		initOption();
		//重新加载类
		reloadAds();

		//监听cpp设置的选项
		CppBridge.setCppSetOptionListener(new CppOptionListener());

		// serviceAdList is rebuilt only after reloadAds, because loadAdList walks the fresh
		// managerAds. When serviceAdList is null, this step is skipped entirely.
		if (serviceAdList != null) {
			serviceAdList.clear();
			loadAdList();
		}
		if(managerAds != null){
			Logger.d(logTag, "managerAds is not null");

			// Every freshly loaded ad receives onActivityCreate.
			for (BaseAd baseAd : managerAds.values()) {
				baseAd.onActivityCreate();
			}
		}else{
			Logger.d(logTag, "managerAds is null");
		}

		Logger.d(logTag, "managerAds is isNeedReCreate=="+needReCreate);

		Logger.d("测试", "protocol oncreate 00000000000000000000000");
		// Unregistering first means that repeated onProtocolCreate calls leave exactly one
		// registration of the tracker. Without it, lifecycle events would arrive once per extra
		// call.
		sActivity.getApplication().unregisterActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
		sActivity.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());

		// 是否不需要reCreate
		if(!AdProtocol.needReCreate){
			return;
		}

		// 初始化
		BannerProtocol.onCreate();
		VideoProtocol.onCreate();

		Logger.d("测试", "protocol oncreate 1111111111111111111");
		InterstitialProtocol.onCreate();
	}


	/**
	 * startActivity的时候
	 */
	public static void onActivityStart() {

		Logger.d(logTag, "onStarts++Activity:"+sActivity);
		for (BaseAd baseAd : managerAds.values())
		{
			baseAd.onActivityStart();
		}
	}

	/**
	 * onPauseActivity的时候
	 */
	public static void onActivityPause() {
		Logger.d(logTag, "onPauses++Activity:" + sActivity);
		for (BaseAd baseAd : managerAds.values())
		{
			baseAd.onActivityPause();
		}
	}

	/**
	 * onStopActivity的时候
	 */
	public static void onActivityStop() {
		// Shared state is reset before isForeground is cleared and before each ad receives
		// onActivityStop.
		resetState();

		Logger.d(logTag, "onStop++sActivity:"+ sActivity);
		isForeground = false;

		for (BaseAd baseAd : managerAds.values())
		{
			baseAd.onActivityStop();
		}
	}
	
	/**
	 * onResumeActivity的时候
	 */
	public static void onActivityResume() {
		Logger.d(logTag, "onResume++sActivity:"+ sActivity);

		isForeground = true;

		for (BaseAd baseAd : managerAds.values())
		{
			baseAd.onActivityResume();
		}
	}

	/**
	 * 设置广告权重
	 */
	public static void setAdViewWeight(String sAdType, int iWeight) 
	{
		Logger.i(logTag, "SetAdViewWeight sAdType="+sAdType+" iWeight="+iWeight);
		// The weight change is queued as a task instead of being applied here. Its effect
		// therefore follows tasks already posted.
		postTask(new SetWeightTask(sAdType, iWeight));
	}

	public static void clearAllAdViewWeight() {
		Logger.i(logTag, "ClearAllAdViewWeight");
		postTask(new ClearWeightTask());
	}

	
	/**
	 * 禁止所有广告
	 */
	public static void hideAllAds()
	{
		// Unlike the weight methods, this acts on the calling thread at once. It only clears each
		// ad's allowed flag and does not remove views.
		for (BaseAd baseAd : managerAds.values())
		{
			baseAd.setAdAllowed(false);
		}
	}

	/**
	 * 启用或停用广告权重
	 */
	public static void enableAdViewWeight(boolean bEnable, int iDefalutWeight) 
	{
		Logger.i(logTag, "EnableAdViewWeight bEnable="+bEnable+" iDefalutWeight="+iDefalutWeight);
		postTask(new EnableWeightTask(bEnable, iDefalutWeight));
	}

	/**
	 * 保存广告排序
	 */
	public static void saveAdList(ArrayList<AdInfo> list) {
		try {
			Logger.d(logTag, "saveAdList list==" + list);

			// A name that appears twice keeps the weight of its last occurrence.
			HashMap<String, Integer> s = new HashMap<>();

			for (AdInfo adInfo : list) {
				Logger.d(logTag, "saveAdList adInfo==" + adInfo.getAdName() + "  adInfo.getWeight()==" + adInfo.getWeight());
				s.put(adInfo.getAdName(), adInfo.getWeight());
			}

			Logger.d(logTag, "saveOrderIDList s==" + s);

			if (list != null) {
				String jsonString = JSONObject.toJSONString(s);
				Logger.d(logTag, "saveOrderIDList s==" + jsonString);
				AppHelper.putString(AdProtocol.adListKey, jsonString);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Logger.d(logTag, "saveAdList: e==" + e.toString());
		}
	}

	/**
	 * 读取保存的广告权重，并据此创建广告列表
	 */

	public static void loadAdList() {

		try {
			// If nothing is stored, or a name is missing from the stored map, that ad gets weight
			// 0. Every ad still gets one entry.
			String value = AppHelper.getString(adListKey, null);
			Logger.d(logTag, "getAdList: value==" + value);

			HashMap<String, Integer> hashMap = JSON.parseObject(value, HashMap.class);
			Logger.d(logTag, "getAdList: hashMap==" + hashMap);
			Logger.d(logTag, "getAdList: managerAds==" + managerAds);
			//  遍历所有广告  ， 根据指定的广告获取优先级

			for (BaseAd baseAd : managerAds.values()) {
				if (baseAd != null) {
					String adName = baseAd.getAdKey();
					Logger.d(logTag, "getAdList: adName==" + adName);

					int weight = 0;

					//取保存的广告优先级
					if (hashMap != null && hashMap.containsKey(adName)) {
						// Weights are appended in managerAds iteration order. Sorting by weight is
						// left to the callers of the sorted lists.
						weight = hashMap.get(adName);
						Logger.d(logTag, "getAdList: weight==" + weight);
					} 

					// 根据优先级创建列表
					serviceAdList.add(new AdInfo(adName, weight));
				}
			}

			Logger.d(logTag, "getAdList: serviceAdList==" + serviceAdList);
		} catch (Exception e) {
			Logger.d(logTag, "getAdList: e==" + e.toString());
		}

	}

}
