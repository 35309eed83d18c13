/*
 * Static helpers that read app and device facts through the current activity from
 * screenParameterGroup, and serve config values by key. getInfoByKey is the central lookup: when
 * CacheStore is empty it fills the cache from the packaged config JSON and then from the
 * "dataFromServer" preference. It answers Country, DeviceInfo and advertising_id from live
 * sources, and for other keys falls back from the cache to a string resource of the same name.
 * Class-wide static fields hold the preference file name, the wake lock, the exit listener and the
 * upload callback. postExitDialog, postStatusDialog, getFilePathFromUri and getInfoByKey return
 * early when there is no current activity.
 */
package game.sdk.data;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import lorvoTo.objectSoftware.support.log.Logger;
import lorvoTo.objectSoftware.util.common.NetUtil;
import game.sdk.data.app.PrefsManager;
import lorvoTo.subtypeMosGu.daTa.install.InstallManager;
import lorvoTo.subtypeMosGu.daTa.install.InstallInfo;
import lorvoTo.subtypeMosGu.daTa.device.SystemInfoHelper;
import lorvoTo.subtypeMosGu.daTa.config.ConfigReader;
import lorvoTo.subtypeMosGu.daTa.config.CacheStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	private static final String logTag = "lorvoTo.subtypeMosGu.daTa.delegateMutableFon";
	/**
	 * SharedPreferences file name used by getStringFromPrefs; it is public and mutable, and empty
	 * by default.
	 */
	public static String prefsName = "";
	public static boolean debugEnabled = false;

	/**
	 * Holds the lock taken by setDormancyStatus(true); it is cleared by setDormancyStatus(false)
	 * when the lock is held.
	 */
	private static PowerManager.WakeLock wakeLock;


	/**
	 * Package name with every dot removed, e.g. a.b.c becomes abc.
	 */
	public static String getBlankPackageName() {
		return getPackageName().replace(".", "");
	}

	/**
	 * Resolves the application's label through its ApplicationInfo and the package manager, using
	 * the current activity's application context.
	 */
	public static String getAppLabel() {
		Context mContext = screenParameterGroup.getCurrentActivity()
				.getApplicationContext();
		final PackageManager pm = mContext.getPackageManager();
		return mContext.getApplicationInfo().loadLabel(pm).toString();
	}

	/**
	 * Reaches the package name through the current activity; the overload below works from any
	 * given context.
	 */
	public static String getPackageName() {
		Context mContext = screenParameterGroup.getCurrentActivity()
				.getApplicationContext();
		return mContext.getPackageName();

	}

	public static String getPackageName(Context context) {
		return context.getPackageName();

	}

   /**
    * Prefers the "store_url_format" config value, else "store_url". Either one is a format string
    * whose placeholder receives the package name, e.g. a value ending in id=%s ends in id=
    * followed by the package. Any exception, such as a bad format or no current activity, is
    * logged, and the unformatted value is returned, which may be null or empty.
    */
   public static String getStoreUrl(){
        String s = getInfoByKey("store_url_format");
        try {
            Context mContext = screenParameterGroup.getCurrentActivity().getApplicationContext();
            String packagename = mContext.getPackageName();
            if(TextUtils.isEmpty(s)){
                s = getInfoByKey("store_url");
                if(!TextUtils.isEmpty(s)){
                    s = String.format(s,packagename);
                }
            }else{
                s = String.format(s,packagename);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.debug(logTag, e.getMessage());
        }
        return s;
    }

	/**
	 * Manifest versionName of this package, or an empty string when the package lookup fails; the
	 * flag 00 is zero, so no extra package details are requested.
	 */
	public static String getVersionName() {

		String version = "";
		try {
			Context mContext = screenParameterGroup.getCurrentActivity()
					.getApplicationContext();
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 00);
			version = packageInfo.versionName;
		} catch (NameNotFoundException e) {
		}

		return version;
	}

	/**
	 * Same lookup as getVersionName() but from the given context, so it does not depend on a
	 * current activity.
	 */
	public static String getVersionName(Context context) {

		String version = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 00);
			version = packageInfo.versionName;
		} catch (NameNotFoundException e) {
		}

		return version;
	}

	/**
	 * versionCode of this package, or 0 when the package lookup fails.
	 */
	public static int getVersionCode() {

		int version = 0;
		try {
			Context mContext = screenParameterGroup.getCurrentActivity()
					.getApplicationContext();
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 00);
			version = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
		}

		return version;
	}

	/**
	 * Hashes the string's bytes, in the platform default charset, with MD5 and renders each digest
	 * byte as two lowercase hex digits, giving 32 characters. Null or empty input yields an empty
	 * string.
	 */
	public static String md5Hex(String clearString) {
		if(TextUtils.isEmpty(clearString)){
			return "";
		}
		try {
			MessageDigest mdAlgorithm = MessageDigest.getInstance("MD5");
			mdAlgorithm.update(clearString.getBytes());
			byte[] digest = mdAlgorithm.digest();
			String hex = "";
			String aux = "";
			for (int i = 0; i < digest.length; i++) {
				// Masking with 0xFF turns a negative byte such as -1 into 255 (ff) instead of a
				// sign-extended ffffffff; a single digit such as 7 is then padded to 07.
				aux = Integer.toHexString(digest[i] & 0xFF);
				if (aux.length() == 1)
					aux = "0" + aux;
				hex += aux;
			}
			return hex;
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		return "";
	}

	
	/**
	 * Local time down to milliseconds, using dashes and one underscore in place of spaces and
	 * colons, so the result holds no characters that are awkward in file names.
	 */
	public static String getTimestamp() {
		Date date = new Date();
		SimpleDateFormat sdfr = new SimpleDateFormat(
				"yyyy-MM-dd_HH-mm-ss-SSS");
		return sdfr.format(date);
	}

	/**
	 * Returns the DATA column of the first row, or null when there is no current activity, no
	 * cursor or no row.
	 */
	public static String getFilePathFromUri(Uri uri) {
		Activity pActivity = screenParameterGroup.getCurrentActivity();
		if (pActivity != null) {

			String[] proj = { MediaStore.Images.Media.DATA };

			// managedQuery ties the cursor to the activity's lifecycle, so this method does not
			// close it.
			Cursor cursor = pActivity.managedQuery(uri, proj, null, null, null);
			if (cursor == null) {
				return null;
			}

			// getColumnIndexOrThrow throws when the result has no DATA column, so that case is not
			// turned into null.
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

			return cursor.moveToFirst() ? cursor.getString(column_index) : null;

		} else {

			return null;
		}
	}

	
	/**
	 * One listener shared by the class; setExitListener replaces it.
	 */
	static ExitDialogListener exitListener;

	/**
	 * Replaces the shared listener; with null, the exit dialog's confirm button skips the listener
	 * callback.
	 */
	public static void setExitListener(ExitDialogListener exitListener) {
		AppUtils.exitListener = exitListener;
	}

	/**
	 * Hands ExitDialogRunnable to the current activity's UI thread.
	 */
	public static void postExitDialog() {

		final Activity pActivity = screenParameterGroup.getCurrentActivity();
		if (pActivity == null)
			return;
		pActivity.runOnUiThread(new ExitDialogRunnable());
	}

	/**
	 * Same pattern with StatusDialogTask; ExitDialogConfirmListener calls this after the exit is
	 * confirmed.
	 */
	public static void postStatusDialog() {

		final Activity pActivity = screenParameterGroup.getCurrentActivity();
		if (pActivity == null)
			return;
		pActivity.runOnUiThread(new StatusDialogTask());
	}

	/**
	 * Looks up key plus a language suffix. For example, "title" tries "title_zh-Hant" under zh_TW
	 * and "title_fr" under French, and an empty or null result falls back to "title_en".
	 */
	static public String getLocalizedInfo(String key, Context context) {
		String lang = getLocaleTag();
		String value = getInfoByKey(key + "_" + lang, context);
		if (TextUtils.isEmpty(value)) {
			value = getInfoByKey(key + "_" + "en", context);
		}
		return value;
	}

	/**
	 * Plain language code of the default locale, except that exactly zh_TW maps to zh-Hant; other
	 * Chinese locales such as zh_CN or zh_HK stay "zh".
	 */
	static public String getLocaleTag() {

		String lang = Locale.getDefault().getLanguage();
		if (lang.equalsIgnoreCase("zh")
				&& (Locale.getDefault().toString()
						.equalsIgnoreCase("zh_TW"))) {
			return "zh-Hant";
		} else {
			return lang;
		}
	}

	/**
	 * Convenience overload that resolves the application context from the current activity and
	 * returns null when there is none.
	 */
	static public String getInfoByKey(String key) {
		if (screenParameterGroup.getCurrentActivity() == null) {
			Logger.debug(logTag, "getInfoByKey activity==null");
			return null;
		}
		Context context = screenParameterGroup.getCurrentActivity()
				.getApplicationContext();
		if (context == null) {
			Logger.debug(logTag, "getInfoByKey context==null");
			return null;
		}
		return getInfoByKey(key, context);

	}

	
	/**
	 * Returns null for a null context or a null or empty key, and an empty string when nothing
	 * matches. Every value returned is trimmed. Cached values that are blank after trimming count
	 * as missing, so the string resource is tried instead.
	 */
	static public String getInfoByKey(String key, Context context) {
		if (context == null) {
			Logger.debug(logTag, "getInfoByKey context=null");
			return null;
		}
		if (key == null || key.isEmpty()) {
			Logger.debug(logTag, "getInfoByKey key==null||key.isEmpty()");
			return null;
		}

		// An empty cache triggers a load, so while nothing has been cached the config is read
		// again on each lookup.
		if (CacheStore.size() == 0) {
			loadServerData(context);
		}
		// Country, DeviceInfo and advertising_id bypass the cache and are computed on every call.
		if (key.equals("Country")) {
			String value = getPhoneCountry();
			if (null != value) {
				value = value.trim();
			}
			return value;
		}

		if (key.equals("DeviceInfo")) {
			String value = getPhoneInfo();
			if (null != value) {
				value = value.trim();
			}
			return value;
		}

		// advertising_id comes from the prefsName preferences, not from the config; with no
		// current activity getStringFromPrefs gives null, which is returned as is.
		if (key.equals("advertising_id")) {
			String value = getStringFromPrefs("advertising_id", "");
			if (null != value) {
				value = value.trim();
			}
			return value;
		}

		String value = (String)CacheStore.get(key);


		if (null != value) {
			value = value.trim();
		}
		if (!TextUtils.isEmpty(value)) {

			Log.i(getPackageName(context), " " + logTag
					+ " CacheMemoryStaticUtils true" + " " + key + " " + value);
			if (null != value) {
				value = value.trim();
			}
			return value;
		}
		Log.i(getPackageName(context), " " + logTag
				+ " CacheMemoryStaticUtils false" + " " + key);
		// getIdentifier returns 0 when no string resource has this name, so id > 0 marks a hit.
		int id = context.getResources().getIdentifier(key, "string",
				context.getPackageName());
		if (id > 0) {
			value = context.getResources().getString(id);
			// The raw resource text is cached untrimmed; trimming happens on each read.
			CacheStore.put(key, value);
			Logger.debug(logTag, "getIdentifier" + key + ":" + value);
			if (null != value) {
				value = value.trim();
			}
			return value;
		}

		Logger.debug(logTag, "getInfoByKey 查询不到数值 " + key + ":" + value);
		return "";

	}

	/**
	 * Group of the ad ids when multigroup keys are on: the config's "key_group", 1 when unset.
	 */
	public static int getKeyGroup() {
		try {
			// Any failure, including a null or non-numeric value, yields 1; e.g. "3" gives 3 and
			// "" gives 1.
			return Integer.parseInt(getInfoByKey("key_group"));
		} catch (Exception e) {
			return 1;
		}
	}

	/**
	 * Leaves the game: the current activity finishes.
	 */
	public static void exitGame() {
		Activity pActivity = screenParameterGroup.getCurrentActivity();
		if (pActivity != null) {
			pActivity.finish();
		}
	}

	/**
	 * The player stays in the game; nothing closes.
	 */
	public static void cancelExit() {
		Logger.info(logTag, "cancelExit");
	}

	/**
	 * Declared native, so the implementation comes from a native library; calling it before that
	 * library supplies the symbol throws UnsatisfiedLinkError.
	 */
	public static native int temporaryClientAr();


	public static String overheadPseudo() {
		return null;
    }

	public static void referSySemantics() {
    }

	/**
	 * Returns null, not defValue, when there is no current activity. If the stored value is not a
	 * String, getString throws ClassCastException and the catch returns the stored value's text
	 * instead, e.g. an int 5 becomes "5".
	 */
	static public String getStringFromPrefs(String key, String defValue) {
		Activity pActivity = screenParameterGroup.getCurrentActivity();
		if (pActivity == null) {
			Logger.debug(logTag, "getStringForCcsKey pActivity==null");
			return null;
		}
		SharedPreferences pref = pActivity
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		try {
			return pref.getString(key, defValue);
		} catch (Exception e) {
			e.printStackTrace();
			return pref.getAll().get(key).toString();
		}

	}

	/**
	 * Fills CacheStore in two passes: first every top-level key of the packaged config JSON, then
	 * every key of the JSON saved under "dataFromServer", whose values overwrite config entries
	 * with the same key. A JSONException stops at the point of failure, and entries put before it
	 * stay cached.
	 */
	private static void loadServerData(Context context) {
		String serverDataJsonString = ConfigReader.readConfig(context, ConfigReader.getConfigName(getPackageName(context)));
		try {
			JSONObject jAll = new JSONObject(serverDataJsonString);
			Iterator<String> it = jAll.keys();
			while (it.hasNext()) {
				String key = it.next();
				Logger.debug(logTag, " key " + key);
				String value = jAll.getString(key);
				Logger.debug(logTag, " value " + value);
				CacheStore.put(key, value);
			}

			PrefsManager.init(context);
			String serverData = PrefsManager.getPreferences().
					getString("dataFromServer", null);
			// With no saved server data, only the config values are cached.
			if (TextUtils.isEmpty(serverData)){
				return;
			}
			JSONObject jServerData = new JSONObject(serverData);
			Iterator<String> serverDataIt = jServerData.keys();
			while (serverDataIt.hasNext()){
				String key = serverDataIt.next();
				CacheStore.put(key, jServerData.getString(key));

			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug(logTag, " getJSONObject "
					+ " JSONException");
		}
	}

	/**
	 * Reads the config file again instead of going through CacheStore, so server overrides are not
	 * seen. Returns null when the key is absent or the text fails to parse, and otherwise the
	 * value's string form.
	 */
	public static String getJsonValue(String key, Context context) {
		String serverDataJsonString = ConfigReader.readConfig(context, ConfigReader.getConfigName(getPackageName(context)));
		String value = null;
		try {
			JSONObject jAll = new JSONObject(serverDataJsonString);
			if (jAll.has(key)) {
				value = jAll.optString(key);
				Log.i(getPackageName(context), " " + logTag
						+ " getJSONObject has true" + " " + key
						+ " " + value);
			} else {
				Log.i(getPackageName(context), " " + logTag
						+ " getJSONObject has false" + " " + key);
				value = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug(logTag, " getJSONObject "
					+ " JSONException");
		}

		return value;
	}

	/**
	 * With true, a screen-dim wake lock tagged with the current activity's class name is created
	 * and acquired, but only when none is stored, so repeated true calls do not stack. With false,
	 * the lock is released and the field cleared when the lock is held.
	 */
	static public void setDormancyStatus(boolean keepAwake) {
		Logger.info(AppUtils.class.getName(),
				String.format("setDormancyStatus = %s", keepAwake));
		if (true == keepAwake) {

			if (wakeLock == null) {
				try {
					wakeLock = ((PowerManager) screenParameterGroup.getCurrentActivity()
							.getSystemService(Context.POWER_SERVICE))
							.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
									screenParameterGroup.getCurrentActivity().getClass()
											.getCanonicalName());
					wakeLock.acquire();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} else {

			if (wakeLock != null) {
				if (wakeLock.isHeld()) {
					wakeLock.release();
					wakeLock = null;
				}
			}
		}

	}

	/**
	 * Country code of the resources' configuration locale, e.g. "US" for en_US, or an empty string
	 * on any failure, including no current activity.
	 */
	public static String getPhoneCountry() {
		try {
			Context context = screenParameterGroup.getCurrentActivity()
					.getApplicationContext();
			return context.getResources().getConfiguration().locale.getCountry();
		} catch (Exception ex) {
			Logger.debug(AppUtils.class.getName(),
					String.format("getPhoneCountry, ex = %s", ex));
			return "";
		}
	}

	/**
	 * Gathers device, memory, CPU, network, screen, time zone and install facts into one JSON
	 * object and returns its text. Any exception returns an empty string instead of a partly
	 * filled object.
	 */
	public static String getPhoneInfo() {

		try {
			Context context = screenParameterGroup.getCurrentActivity()
					.getApplicationContext();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String PhoneBrand = Build.BRAND;
			String PhoneModel = Build.MODEL;

			String AndroidOSVersion = Build.VERSION.RELEASE;

			String tmSimOperatorName = tm.getSimOperatorName();

			String[] memoryInfo =  SystemInfoHelper.getMemoryInfo(context);

			String[] cpuInfo = getCpuInfo();

			// Stored as the strings "True" or "False", not as JSON booleans.
			String isWifi = "False";
			if (NetUtil.isWifi(context)) {
				isWifi = "True";
			}
			Logger.debug(
					"ApplicationInfo", "isWifi" + isWifi);
			JSONObject deviceInfo = new JSONObject();
			deviceInfo.put("Phone.Brand", PhoneBrand);
			deviceInfo.put("Phone.Model", PhoneModel);
			deviceInfo.put("Android.Os.Version", AndroidOSVersion);
			deviceInfo.put("Sim.Service", tmSimOperatorName);
			deviceInfo.put("TotalMem", memoryInfo[0]);
			deviceInfo.put("AvailMem", memoryInfo[1]);
			deviceInfo.put("CPUModel", cpuInfo[0]);
			deviceInfo.put("CPUFrequency", cpuInfo[1]);
			deviceInfo.put("package", ""+getPackageName());
			deviceInfo.put("versioncode", ""+getVersionCode());
			deviceInfo.put("IsWife", isWifi);
			deviceInfo.put("Resolution",getScreenResolution(context) );
			deviceInfo.put("OpenGL-Version",getGlEsVersion(context) );
			deviceInfo.put("currentMerryInfo", SystemInfoHelper.getCurrentMemoryInfo(context));
			deviceInfo.put("timeZone", getTimeZoneOffset());

			// Install fields are added only when InstallManager has install info.
			InstallInfo installInfo = InstallManager.getInstallInfo();
			if(installInfo!=null){
				deviceInfo.put("firstInstallTime", installInfo.getFirstInstallTime());
				deviceInfo.put("reInstallCount", installInfo.getReInstallCount());
				deviceInfo.put("upgradeCount", installInfo.getUpgradeCount());
				deviceInfo.put("lastInstallStartTime", installInfo.getLastInstallStartTime());
			}

			return deviceInfo.toString();

		} catch (Exception ex) {
			Logger.debug(AppUtils.class.getName(),
					String.format("getPhoneInfo, ex = %s", ex));
			return "";
		}

	}

	/**
	 * Uses the raw offset, so daylight saving time is not included; e.g. 19800000 ms gives
	 * "+05:30".
	 */
	public static String getTimeZoneOffset(){
		TimeZone timeZone = TimeZone.getDefault();
		int rawOffset = timeZone.getRawOffset();
		return formatUtcOffset(false,true,rawOffset);
	}
	/**
	 * convert time zone to string
	 * @param prefixGmt add prefix 'GMT'
	 * @param useColon use colon character in time
	 * @param utcOffset time zone offset base milliseconds
	 * @return utc offset string
	 */
	public static String formatUtcOffset(boolean prefixGmt, boolean useColon, int utcOffset) {
		// Integer division drops seconds. For example, -12600000 ms is -210 minutes, which gives
		// sign '-' with 3 hours and 30 minutes: "-03:30".
		int min = utcOffset / 60000;
		char sign = '+';
		if (min < 0) {
			sign = '-';
			min = -min;
		}
		StringBuilder sb = new StringBuilder(9);
		if (prefixGmt) {
			sb.append("GMT");
		}
		sb.append(sign);
		appendPadded(sb, 2, min / 60);
		if (useColon) {
			sb.append(':');
		}
		appendPadded(sb, 2, min % 60);
		return sb.toString();
	}

	/**
	 * append decimal number to string builder, left-padded with zeros to maxWidth
	 */
	private static void appendPadded(StringBuilder sb, int maxWidth, int value) {
		final String str = Integer.toString(value);
		// This only pads: a value wider than maxWidth is appended whole, e.g. 123 at width 2 stays
		// 123.
		for (int i = 0; i < maxWidth - str.length(); ++i) {
			sb.append('0');
		}
		sb.append(str);
	}


	/**
	 * 格式化文件大小
	 */
	public static String formatFileSize(long length) {
		// B and KB results are truncated whole numbers, while MB and GB keep two truncated
		// decimals. For example, 1536 gives 1KB, 1572864 gives 1.50MB and 3221225472 gives 3.00GB.
		long result = length;
		String sufix = "B";
		if (result < 1024) {
			return String.valueOf(result) + sufix;
		}
		result /= 1024;
		sufix = "KB";
		if (result < 1024) {
			return String.valueOf(result) + sufix;
		}
		result /= 1024;
		sufix = "MB";
		if (result < 1024) {

			// Recomputed from length because result has already lost the part below one megabyte;
			// 1572864 * 100 / 1024 / 1024 = 150, shown as 1.50.
			long temp = length * 100 / 1024 / 1024;
			return String.valueOf(temp / 100) + "." + String.format("%02d", temp % 100) + sufix;
		}
		// GB decimals come from whole megabytes, e.g. 3072 MB becomes 300, shown as 3.00.
		result = result * 100 / 1024;
		sufix = "GB";
		return String.valueOf(result / 100) + "." + String.format("%02d", result % 100) + sufix;
	}

	/**
	 * 获取CPU信息
	 *
	 * @return cpu info
	 */
	private static String[] getCpuInfo() {
		// Reads only the first two lines of /proc/cpuinfo. Every word from index 2 onward on line
		// one is joined into the model with a trailing space, skipping the first two words, and
		// word index 2 of line two becomes the frequency. On failure, each entry keeps whatever
		// was set before it, starting from empty strings.
		String str = "";        // 1-line String
		String[] cpuInfo = {"", ""};  // 0-Model , 1-Frequency
		String[] arrayOfString;   // 1-line String array
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
			str = localBufferedReader.readLine();
			arrayOfString = str.split("\\s+");
			for (int i = 2; i < arrayOfString.length; i++) {
				cpuInfo[0] = (cpuInfo[0] + arrayOfString[i] + " ");
			}
			str = localBufferedReader.readLine();
			arrayOfString = str.split("\\s+");
			cpuInfo[1] += arrayOfString[2];
			localBufferedReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpuInfo;
	}

	/**
	 * 获取屏幕分辨率
	 *
	 * @return " x "
	 */
	private static String getScreenResolution(Context context) {
		// Default display size in pixels, width first, joined by a multiplication sign, e.g. "1080
		// × 2340".
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int mWidth = dm.widthPixels;
		int mHeight = dm.heightPixels;
		return (String.format("%s × %s", mWidth, mHeight));
	}

	private static String getGlEsVersion(Context context) {

		// OpenGL ES version string from the device configuration info, such as "3.2".
		return ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE))
				.getDeviceConfigurationInfo().getGlEsVersion();
	} 

	
	/**
	 * Single upload callback shared by the class; uploadMessage drops messages while it is null.
	 */
	private static UploadCallback umControlLister;

	public static UploadCallback getUmControlLister() {
		return umControlLister;
	}

	public static void setUmControlLister(UploadCallback umControlLister) {
		AppUtils.umControlLister = umControlLister;
	}

	public static void uploadMessage(String message){

		if(umControlLister != null){
			umControlLister.uploadMsg(message);
		}
	}

    public static int initState = 1;

}
