package com.meituan.msc.jse.bridge;

/**
 * A value of a ReadableArray or ReadableMap whose kind is decided when it is read.
 */
public interface Dynamic {
    ReadableType getType();

    boolean isNull();
}
