/*
 * Start and stop callbacks, each passed the metric info it concerns.
 */
package com.meituan.metrics.lifecycle2;

import com.meituan.metrics.payload.AbstractMetricInfo;

/**
 * 生命周期监听器
 * 主要包含onStart 及onStop两步
 */
public interface LifecycleListener {
  void onStart(AbstractMetricInfo metricInfo);

  void onStop(AbstractMetricInfo metricInfo);
}
