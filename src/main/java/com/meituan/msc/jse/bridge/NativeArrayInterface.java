package com.meituan.msc.jse.bridge;

/**
 * An array whose contents live on the native side of the bridge.
 */
public interface NativeArrayInterface {
    @Override
    String toString();
}
