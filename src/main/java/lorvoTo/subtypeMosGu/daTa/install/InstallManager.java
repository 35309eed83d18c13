/*
 * Tracks first install time, reinstall and upgrade counts, the last install start time and the
 * last version code across runs. loadInstallInfo reads a marker-tagged text file in a
 * package-named folder on external storage and checks a first_start flag kept in
 * SharedPreferences. It updates counters and timestamps, then writes the file back through
 * saveInstallInfo and writeInstallFile when something changed. The flag lives in app data and the
 * file does not, so a fresh flag meeting an existing file record counts as a reinstall.
 * initInstallInfo caches the result for getInstallInfo.
 */
package lorvoTo.subtypeMosGu.daTa.install;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import game.sdk.data.AppUtils;
import game.sdk.data.screenParameterGroup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class InstallManager {

	private static final String TAG = "xdifd";

	private static InstallInfo sInstallInfo;

	public static void initInstallInfo(Activity activity, Bundle instanceState) {
		sInstallInfo = loadInstallInfo();
	}

	public static InstallInfo getInstallInfo() {
		return sInstallInfo;
	}

	public static InstallInfo loadInstallInfo() {
		InstallInfo installInfo = new InstallInfo();
		// 读取记录
		String installFileContent = readInstallFile();
		// Each comma-separated token is matched by its marker and stripped of it, so "##2" sets
		// reInstallCount to "2". A missing or unreadable file gives an empty string and one empty
		// token, and all fields stay null.
		String[] items = installFileContent.split(",");
		for (int i = 0; i < items.length; i++) {
			if (items[i].contains("&&")) {
				installInfo.setFirstInstallTime(items[i].replace("&&", ""));
			}
			if (items[i].contains("##")) {
				installInfo.setReInstallCount(items[i].replace("##", ""));
			}
			if (items[i].contains("%%")) {
				installInfo.setUpgradeCount(items[i].replace("%%", ""));
			}
			if (items[i].contains("$$")) {
				installInfo.setLastInstallStartTime(items[i].replace("$$", ""));
			}
			if (items[i].contains("**")) {
				installInfo.setLastVersionCode(items[i].replace("**", ""));
			}
		}
		// isFirstStart clears its flag on the first call, so it is called once here and the result
		// is reused in both branches below.
		boolean isFirstStart = isFirstStart();
		// 首次启动
		if (isFirstStart) {

			// 首次安装时间
			if (TextUtils.isEmpty(installInfo.getFirstInstallTime())) {
				installInfo.setFirstInstallTime(AppUtils.getTimestamp());
			}
			// 最后一次安装启动时间
			installInfo.setLastInstallStartTime(AppUtils.getTimestamp());

			// 重复安装次数
			if (TextUtils.isEmpty(installInfo.getReInstallCount())) {
				installInfo.setReInstallCount("0");
			} else {
				// A stored count of "2" becomes "3"; text that does not parse leaves the count at
				// "0".
				int i = 0;
				try {
					i = Integer.valueOf(installInfo.getReInstallCount()) + 1;
				} catch (Exception e) {
				}
				installInfo.setReInstallCount(i + "");

				saveInstallInfo(installInfo);
			}

		}

		// 升级版本
		if (!TextUtils.isEmpty(installInfo.getLastVersionCode())) {
			// With a stored version, the file is rewritten only when the running version code is
			// higher; an upgrade seen on a first start updates the version without raising
			// upgradeCount.
			try {
				int lastVersionCode = Integer.valueOf(installInfo
						.getLastVersionCode());
				// 升级版本
				if (AppUtils.getVersionCode() > lastVersionCode) {
					if (!isFirstStart) {
						int i = 0;
						try {
							i = Integer.valueOf(installInfo.getUpgradeCount()) + 1;
						} catch (Exception e) {
						}
						installInfo.setUpgradeCount(i + "");
					}
					installInfo.setLastVersionCode(AppUtils
							.getVersionCode() + "");
					// 最后一次安装启动时间
					installInfo.setLastInstallStartTime(AppUtils
							.getTimestamp());

					saveInstallInfo(installInfo);

				}
			} catch (Exception e) {
			}

		} else {
			// 升级次数
			installInfo.setUpgradeCount("0");
			// 版本id
			installInfo.setLastVersionCode(AppUtils.getVersionCode()
					+ "");

			// With no stored version the record counts as new: upgrades start at 0, and the
			// current version is stored and saved.
			saveInstallInfo(installInfo);
		}

		return installInfo;
	}

	/**
	 * 判断是否是首次启动<br/>
	 * 
	 * @return boolean
	 */
	public static boolean isFirstStart() {
		boolean isFirstStart = false;
		try {
			Context otherContext = screenParameterGroup
					.getCurrentActivity().getApplicationContext();
			// The preferences are read through a package context of the app itself; a failure
			// before the flag is read is printed and reported as not a first start.
			Context currentContext = otherContext.createPackageContext(
					otherContext.getPackageName(), Context.CONTEXT_IGNORE_SECURITY);
			SharedPreferences sharedPreferences = currentContext
					.getSharedPreferences("install_prefs",
							Context.MODE_PRIVATE);
			isFirstStart = sharedPreferences.getBoolean("first_start", true);
			if (isFirstStart) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putBoolean("first_start", false);
				editor.commit();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isFirstStart;
	}

	public static String readInstallFile() {
		StringBuffer result = new StringBuffer();
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File file = new File(Environment.getExternalStorageDirectory()
						.getCanonicalPath()
						+ File.separator
						+ AppUtils.getBlankPackageName()
						+ File.separator + "INIF" + ".txt");
				if (file.exists()) {
					FileInputStream instream = new FileInputStream(file);// 打开文件
					BufferedReader reader = null;
					reader = new BufferedReader(new InputStreamReader(instream));
					String line = null;
					// Lines are joined with no separator, so a record written across several lines
					// reads back as one string.
					while ((line = reader.readLine()) != null) {
						result.append(line);
					}
					instream.close();// 关闭输入流
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	private static void saveInstallInfo(InstallInfo installInfo) {
		StringBuilder sb = new StringBuilder();
		// Fields are written in a fixed order, each behind the marker loadInstallInfo looks for
		// and joined by commas; null fields are written as the text null.
		sb.append("&&" + installInfo.getFirstInstallTime() + ",");
		sb.append("##" + installInfo.getReInstallCount() + ",");
		sb.append("%%" + installInfo.getUpgradeCount() + ",");
		sb.append("$$" + installInfo.getLastInstallStartTime() + ",");
		sb.append("**" + installInfo.getLastVersionCode());
		// 写入文件
		writeInstallFile(sb.toString());

	}

	public static void writeInstallFile(String content) {

		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File file = new File(Environment.getExternalStorageDirectory()
						.getCanonicalPath()
						+ File.separator
						+ AppUtils.getBlankPackageName());

				if (!file.exists()) {
					boolean rs = file.mkdirs();
					if (rs) {
						Log.e(TAG, "目录创建成功");
					} else {
						Log.e(TAG, "目录创建失败");
					}

				} else
					Log.e(TAG, "目录文件已存在");

				// The file is opened without append, so each write replaces the whole record;
				// write errors are only printed.
				FileOutputStream out = new FileOutputStream(
						file.getCanonicalPath() + File.separator + "INIF"
								+ ".txt");
				out.write(content.getBytes());
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
