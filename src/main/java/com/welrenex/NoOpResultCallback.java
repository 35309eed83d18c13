/*
 * A result callback that ignores its input and returns null; VideoSetupRunnable passes it to the
 * render engine.
 */
package com.welrenex;

public class NoOpResultCallback implements ResultCallback<Void, Void> {

    public final VideoSetupRunnable setup;

    public NoOpResultCallback(VideoSetupRunnable setup) {
        this.setup = setup;
    }
    
    @Override
    public Void onResult(Void v) {
        return null;
    }

}
