/*
 * A node that hands back an object through get() and its tree's root node through getRootNode().
 */
package com.welrenex;

public interface ViewNode {
    Object get();
    ViewNode getRootNode();
}
