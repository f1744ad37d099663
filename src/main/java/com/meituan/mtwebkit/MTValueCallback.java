package com.meituan.mtwebkit;

/**
 * A value the web kit answers later: the kit calls onReceiveValue once the value is there.
 */
public interface MTValueCallback<T> {
    void onReceiveValue(T value);
}
