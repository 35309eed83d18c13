/*
 * An immutable bundle that streamVideo builds once per stream: engine, container, main-thread
 * handler, callback and the engine's read-only params. It reaches ProgressCheckTask inside
 * AdContainer, and its handler is where streamVideo posts that task.
 */
package com.welrenex;

import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Where and for whom a streamed video plays: the engine, the app's container, the main-thread
 * handler, the ad's callback and the slot's params.
 */
public class VideoAdSetup {
    public final VastRenderEngine renderEngine;
    public final RelativeLayout container;
    public final Handler handler;
    public final AdLoadCallback callback;
    public final Map<String, String> slotConfig;

    public VideoAdSetup(VastRenderEngine renderEngine, RelativeLayout container, Handler handler, AdLoadCallback callback, Map<String, String> slotConfig) {
        this.renderEngine = renderEngine;
        this.container = container;
        this.handler = handler;
        this.callback = callback;
        this.slotConfig = slotConfig;
    }
}
