package com.meituan.android.common.performance.statistics;

/**
 * A system status sampler (CPU, memory, crash) with its life cycle.
 */
public interface ISystemStatusManager {
    void init();

    void start();

    void release();

    void stopWithConfig();
}
