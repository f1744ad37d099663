package com.meituan.msc.jse.bridge;

/**
 * A Java function that the JS engine calls with its arguments and whose result it gets back.
 */
public interface JavaCallback {
    Object invoke(Object... args);
}
