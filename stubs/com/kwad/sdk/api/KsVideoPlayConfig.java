/*
 * Stand-in for the Kuaishou ad SDK (not part of this project), with only the members the adapter
 * uses. A load succeeds asynchronously on the main looper for a scene with a position id and fails
 * with an error for one without; a show puts up a plain view and reports start, end and dismissal.
 */
package com.kwad.sdk.api;

/** How a video plays; the stand-in plays every video the same way. */
public class KsVideoPlayConfig {
}
