/*
 * Plain holder for the install record that InstallManager reads from and writes to a text file.
 * Every value, counts and version included, is kept as a string. InstallManager parses the counts
 * and the version with Integer.valueOf when it updates them.
 */
package lorvoTo.subtypeMosGu.daTa.install;

/**
 * 首次安装时间，多次安装的时间，升级次数
 */
public class InstallInfo {

	/**
	 * 版本id
	 */
	private String lastVersionCode;
	/**
	 * 首次安装时间
	 */
	private String firstInstallTime;

	/**
	 * 安装次数
	 */
	private String reInstallCount;

	/**
	 * 升级次数
	 */
	private String upgradeCount;

	/**
	 * 最后一次启动时间
	 */
	private String lastInstallStartTime;
	

	public String getLastVersionCode() {
		return lastVersionCode;
	}

	/**
	 * Holds the version code as decimal text; InstallManager compares it with the running app
	 * version to detect upgrades.
	 */
	public void setLastVersionCode(String lastVersionCode) {
		this.lastVersionCode = lastVersionCode;
	}

	public String getFirstInstallTime() {
		return firstInstallTime;
	}

	public void setFirstInstallTime(String firstInstallTime) {
		this.firstInstallTime = firstInstallTime;
	}

	public String getReInstallCount() {
		return reInstallCount;
	}

	public void setReInstallCount(String reInstallCount) {
		this.reInstallCount = reInstallCount;
	}

	public String getUpgradeCount() {
		return upgradeCount;
	}

	public void setUpgradeCount(String upgradeCount) {
		this.upgradeCount = upgradeCount;
	}

	public String getLastInstallStartTime() {
		return lastInstallStartTime;
	}

	public void setLastInstallStartTime(String lastInstallStartTime) {
		this.lastInstallStartTime = lastInstallStartTime;
	}

	/**
	 * Lists four fields and leaves out lastVersionCode; null fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "InstallInfo{" +
				"firstInstallTime='" + firstInstallTime + '\'' +
				", reInstallCount='" + reInstallCount + '\'' +
				", upgradeCount='" + upgradeCount + '\'' +
				", lastInstallStartTime='" + lastInstallStartTime + '\'' +
				'}';
	}
}
