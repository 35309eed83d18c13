/*
 * Forwards key/value options from the engine to a single replaceable listener.
 */
package lorvoTo.subtypeMosGu.daTa.mouseItem;

import lorvoTo.objectSoftware.deDefIncrement.CppOptionListener;

/**
 * The engine's option channel: the engine calls setOption, and the listener set by the ad
 * protocol applies it.
 */
public class CppBridge {
    /**
     * Only one listener is held. Setting another replaces it, and setting null makes setOption
     * drop every option.
     */
    private static CppOptionListener optionListener;

    public static void setCppSetOptionListener(CppOptionListener listener) {
        optionListener = listener;
    }

    /**
     * Called by the engine; dropped while no listener is set.
     */
    public static void setOption(String key, String value) {
        if (optionListener != null) {
            optionListener.onOptionSet(key, value);
        }
    }
}
