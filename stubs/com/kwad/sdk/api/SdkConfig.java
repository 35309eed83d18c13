/*
 * Stand-in for the Kuaishou ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a scene with a position id and fails
 * with an error for one without; a show puts up a plain view and reports start, end and dismissal.
 */
package com.kwad.sdk.api;

public class SdkConfig {
    SdkConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            // The app id and other settings are dropped, while the real builder keeps them for
            // init.
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
