/*
 * Receives the player's answer to an exit prompt: true confirms, false cancels.
 */
package lorvoTo.objectSoftware.hma4kujtkz;

public  interface  ExitCallback {
    void onResult(boolean sure);
}
