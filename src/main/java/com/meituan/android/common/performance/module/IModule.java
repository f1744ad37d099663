package com.meituan.android.common.performance.module;

/**
 * A monitor module run by MonitorHelper: execute() starts it, finish() stops it.
 */
public interface IModule {
    boolean isRunning();

    boolean execute();

    void finish();
}
