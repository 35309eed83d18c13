/*
 * Calls AdViewUtil.init with the context, the callback and the ad manager properties held by a
 * DeferredInit whenever it is run.
 */
package com.welrenex;

public class DeferredInitRunnable implements Runnable {
    
    public final DeferredInit init;

    public DeferredInitRunnable(DeferredInit init) {
        this.init = init;
    }
    
    @Override
    public void run() {
        AdViewUtil.init(this.init.context, this.init.callback, this.init.adManager.getProperties());
    }
        
}
