package com.meituan.msc.jse.bridge;

/**
 * Iterates over the keys of a ReadableMap.
 */
public interface ReadableMapKeySetIterator {
    boolean hasNextKey();

    String nextKey();
}
