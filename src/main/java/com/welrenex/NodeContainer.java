package com.welrenex;

/**
 * What a ViewNode belongs to.
 */
public interface NodeContainer {
}
