/*
 * Stand-in type for the channel SDK's result callback (the channel SDK is not part of this
 * project); defineSplitter only holds a reference of this type.
 */
package thirdparty.sdk.open.callback;

public interface SdkCallback {
}
