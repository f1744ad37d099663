/*
 * Contract for supplying named metrics whose values are long integers.
 */
package com.meituan.metrics;

import java.util.Map;

public interface LongMetricsProvider {
    Map<String, Long> getLongMetrics();
}
