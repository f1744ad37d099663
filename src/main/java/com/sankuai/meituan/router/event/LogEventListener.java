package com.sankuai.meituan.router.event;

/**
 * Hears each route log event, successful or failed.
 */
public interface LogEventListener {
    void onEvent(LogEvent event);
}
