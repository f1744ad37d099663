package com.meituan.msc.jse.bridge;

/**
 * Kind of a value read from a ReadableArray or ReadableMap.
 */
public enum ReadableType {
    Null,
    Boolean,
    Number,
    String,
    Map,
    Array
}
