/*
 * Callback with a single method that receives one value of type T.
 */
package com.meituan.android.mrn.utils;

public interface ValueCallback2<T> {
    void onValue(T value);
}
