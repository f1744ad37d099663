package com.meituan.metrics.laggy.response;

/**
 * A monitor of the pages' response times, on while its switch says so.
 */
public abstract class ResponseMonitor {
    public abstract boolean isEnabled();
}
