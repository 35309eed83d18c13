/*
 * Stand-in for the game engine's back-key flag: the engine sets it while its own UI takes the back
 * key, so the activity leaves the key alone.
 */
package engine.lib.base;

public class BackHandler {
    private static volatile boolean backHandled;

    public static boolean isBackHandled() {
        return backHandled;
    }

    public static void setBackHandled(boolean handled) {
        backHandled = handled;
    }
}
