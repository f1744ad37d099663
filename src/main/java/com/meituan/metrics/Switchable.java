package com.meituan.metrics;

/**
 * Contract for any object that reports whether it is enabled.
 */
public interface Switchable {
    boolean isEnabled();
}
