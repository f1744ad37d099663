package com.sankuai.meituan.mapsdk.mt.overlay;

/**
 * A map object backed by a native object of the render engine: created on an engine, removed
 * with its native object.
 */
public interface IMTJNIObject {
    void initJNIInstance(long enginePtr);

    void remove();
}
