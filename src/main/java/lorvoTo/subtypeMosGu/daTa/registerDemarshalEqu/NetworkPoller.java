/*
 * Refreshes the cached network flag, then reposts itself on the checker's handler so it runs again
 * every intervalMillis.
 */
package lorvoTo.subtypeMosGu.daTa.registerDemarshalEqu;

final class NetworkPoller implements Runnable {
    @Override
    public void run() {
        NetworkStateChecker.refreshNetworkState();
        NetworkStateChecker.handler.postDelayed(this, NetworkStateChecker.intervalMillis);
    }
}
