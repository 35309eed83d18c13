/*
 * Receives show and hide notifications through two no-argument callbacks.
 */
package com.welrenex;

public interface VisibilityListener {
	void onShow();
	void onHide();
}
