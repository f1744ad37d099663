/*
 * Empty marker interface; implementing it only tags a type.
 */
package com.meituan.metrics;

public interface MetricsMarker {
}
