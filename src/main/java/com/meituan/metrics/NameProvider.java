/*
 * Contract for any object that reports a single name string.
 */
package com.meituan.metrics;

public interface NameProvider {
    String getName();
}
