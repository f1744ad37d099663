/*
 * Contract for starting FFP at a time and matching a start/end range with a parameter map.
 */
package com.meituan.metrics;

import java.util.Map;

public interface FFPProvider {
    public static final String IMPL_KEY_NET = "net";

    void ffpMatch(long startTime, long endTime, Map<String, Object> map);

    void ffpStart(long startTime);
}
