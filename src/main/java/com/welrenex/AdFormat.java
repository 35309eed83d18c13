/*
 * Names the ad formats the SDK handles, and VAST video is the only one.
 */
package com.welrenex;

public enum AdFormat {
    VAST
}
