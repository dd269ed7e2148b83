/*
 * Single-method callback that receives a result of type T.
 */
package com.valsafen.android.internal.util;

/**
 * Receives a result once it is known.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
