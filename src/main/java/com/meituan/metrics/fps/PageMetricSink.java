/*
 * Contract for receiving a value, a page name, or a page name with a parameter map, plus inherited
 * MemoryLifecycleListener callbacks.
 */
package com.meituan.metrics.fps;

import com.meituan.metrics.sampler.MemoryLifecycleListener;

import java.util.Map;

public interface PageMetricSink extends MemoryLifecycleListener {
    void recordValue(Object value);

    void recordPage(String pageName);

    void recordPageWithParams(String pageName, Map<String, Object> pageParams);
}
