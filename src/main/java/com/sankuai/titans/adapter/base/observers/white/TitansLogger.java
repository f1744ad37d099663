/*
 * Maps the checker's logging levels onto android.util.Log using the caller's tag. On each call,
 * error also asks the service manager for its statistics service and reports the tag as the class
 * name and the message as the method name. With no manager or no service, it only writes to the
 * log.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.util.Log;

import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.services.IStatisticsService;

import java.util.Map;

/**
 * The white-screen checker's logger inside a Titans container: lines go to the log, errors are
 * also handed to the container's statistics service.
 */
public class TitansLogger implements ILogger {
    private final IServiceManager serviceManager;

    public TitansLogger(IServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
        // Looked up on every call rather than cached, so the service the manager returns at that
        // moment is used.
        IStatisticsService statisticsService = serviceManager == null ? null : serviceManager.getStatisticsService();
        if (statisticsService != null) {
            statisticsService.reportClassError(tag, msg, t);
        }
    }

    @Override
    public void report(String type, double value, Map<String, Object> tags) {
        // The type becomes the log tag. For example, report("load", 0.5, {a=1}) logs "0.5 {a=1}"
        // at info level; the order of the tags follows the map's own toString.
        Log.i(type, value + " " + tags);
    }
}
