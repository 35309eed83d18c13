/*
 * Stand-in for the Sigmob ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds on the main looper for a non-empty placement id and fails with an error for
 * an empty one; a shown ad is a plain view that reports its start, end and close.
 */
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

public interface WindSplashADListener {
    void onSplashAdSuccessPresentScreen();

    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashClosed();
}
