/*
 * A one-method callback used across the SDK, often as ResultCallback<Void, Void>, where onResult
 * receives null.
 */
package com.welrenex;

/**
 * Hands a value of type A to its receiver, which may answer with an R.
 */
public interface ResultCallback<R, A> {
    R onResult(A a);
}
