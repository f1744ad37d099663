/*
 * Lifecycle listener that also receives onResume with the metric info.
 */
package com.meituan.metrics.lifecycle2;

import com.meituan.metrics.payload.AbstractMetricInfo;

/**
 * 生命周期监听器 另含onResume
 */
public interface ExtendedLifecycleListener extends LifecycleListener {
    void onResume(AbstractMetricInfo info);
}
