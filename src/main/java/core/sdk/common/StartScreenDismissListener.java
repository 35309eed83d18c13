/*
 * Single-method callback; StartScreen implements it to close itself.
 */
package core.sdk.common;

/**
 * Told when a splash ad is dismissed.
 */
public interface StartScreenDismissListener {
    void onDismiss();
}
