/*
 * Stand-in for the game engine's Java activity (the C++ engine host is not part of this project).
 * It does for the shell what the engine's activity does: loads the engine library, runs an engine
 * thread that screenParameterGroup dispatches to, and calls screenParameterGroup's lifecycle hooks
 * at the matching moments. The game itself is not drawn: the engine's view is a plain FrameLayout.
 */
package engine.lib.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.FrameLayout;

import game.sdk.data.RunnableDispatcher;
import game.sdk.data.screenParameterGroup;

public class BaseActivity extends Activity {
    private static HandlerThread engineThread;
    protected FrameLayout frameLayout;

    /** The engine thread's looper: what screenParameterGroup.dispatch hands on runs there. */
    public static synchronized Looper engineLooper() {
        if (engineThread == null) {
            engineThread = new HandlerThread("engine");
            engineThread.start();
        }
        return engineThread.getLooper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("engine");
        final Handler engine = new Handler(engineLooper());
        screenParameterGroup.setDispatcher(new RunnableDispatcher() {
            @Override
            public void dispatch(Runnable runnable) {
                engine.post(runnable);
            }
        });
        screenParameterGroup.onCreate(this, savedInstanceState);
        screenParameterGroup.initWritablePath(this);
        frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        screenParameterGroup.showLaunchImage(frameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenParameterGroup.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        screenParameterGroup.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        screenParameterGroup.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        screenParameterGroup.onActivityResult(requestCode, resultCode, data);
    }
}
