/*
 * Declares the single callback through which each ad event code and its payload are delivered.
 */
package lorvoTo.subtypeMosGu.daTa.flBoolean;

/**
 * Receives the ad events AdController hands on: 1 loaded, 2 impression, 3 failed, 4 video start,
 * 5 completed, 6 dismissed, 7 clicked, 10/11 ad auto-test on/off.
 */
public interface PlatformEventListener {
    void onEvent(int code, Object data);
}
