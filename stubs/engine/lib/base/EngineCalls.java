/*
 * Stand-in for the game engine's receiving side: the engine library in stubs/engine/engine.c
 * implements every native method of the project and reports each call here, which prints it and
 * keeps it, so a run shows what reached the engine.
 */
package engine.lib.base;

import java.util.ArrayList;
import java.util.List;

public class EngineCalls {
    private static final List<String> calls = new ArrayList<>();

    /** Called by the engine library with the native call it received, e.g. "contAss(name, 0)". */
    static void received(String call) {
        synchronized (calls) {
            calls.add(call);
        }
        System.out.println("[engine] " + call);
    }

    public static List<String> all() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void clear() {
        synchronized (calls) {
            calls.clear();
        }
    }
}
