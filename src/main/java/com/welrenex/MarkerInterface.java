package com.welrenex;

/**
 * Marker interface.
 */
public interface MarkerInterface {
    // This is an interface with no methods meant to be just a marker of a certain class.
}
