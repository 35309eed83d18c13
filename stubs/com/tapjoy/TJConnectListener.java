/*
 * Stand-in for the Tapjoy offerwall SDK (not part of this project), with only the members the
 * adapter uses. Connecting succeeds on the main looper for a non-empty SDK key; an offerwall is
 * ready after a load, shows as a plain view that a tap closes, and the player's currency total is
 * reported on request.
 */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
