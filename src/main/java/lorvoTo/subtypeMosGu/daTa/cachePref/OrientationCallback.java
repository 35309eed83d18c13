package lorvoTo.subtypeMosGu.daTa.cachePref;

/**
 * 屏幕发生切换回调
 */
public interface OrientationCallback {

	/**
	 * 屏幕方向发生切换
	 */
	void onScreenChanged();
}
