/*
 * Lets owners release any engine the same way, through destroy.
 */
package com.welrenex;

/**
 * Something that shows an ad and holds resources until destroyed.
 */
public interface RenderEngine {
    void destroy();
}
