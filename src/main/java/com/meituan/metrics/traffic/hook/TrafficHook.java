package com.meituan.metrics.traffic.hook;

/**
 * A traffic hook that attaches itself to a network client builder it knows.
 */
public interface TrafficHook {
    void onWrapper(Object clientHook);
}
