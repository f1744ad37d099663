/*
 * Formats the location SDK's log lines, sends them to ConsoleLogger, and handles caught
 * exceptions. log builds one tab-separated line holding the level, the message and the current
 * time. It then hands the line to ConsoleLogger.log when saveCache is set, or otherwise picks a
 * ConsoleLogger method by level. reportException reads ExceptionConfig to decide, in order,
 * whether to rethrow, write a short cached log, write a full cached log with the stack trace, and
 * send a report map through MTLocationReport. Every method first asks PatchProxy whether a
 * redirect exists for it; if one does, the call is dispatched there and the method's own body is
 * skipped.
 */
package com.sankuai.meituan.location.core.logs;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.config.ExceptionConfig;
import com.sankuai.meituan.location.core.report.MTLocationReport;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;

import java.util.concurrent.ConcurrentHashMap;

public class LocateLog {
    public static final int DEBUG = 0;
    public static final String TAG = "LocateSDK:";
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Never caches, so the line always goes through the level switch below.
     */
    public static void log(int level, String msg) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level), msg}, null, changeQuickRedirect, 6426337)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level), msg}, null, changeQuickRedirect, 6426337);
            return;
        }
        log(level, msg, false);
    }

    public static void log(int level, String msg, boolean saveCache) {
        if (PatchProxy.isSupport(new Object[]{new Integer(level), msg, saveCache ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 15150291)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(level), msg, saveCache ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 15150291);
            return;
        }
        // Example for level 6 and msg "x": "LocateSDK:\tlevel:6\tmsg=x\tlocal timestamp(ms):
        // 1234", where the last number is the wall-clock time in milliseconds.
        StringBuilder builder = new StringBuilder();
        
        builder.append("LocateSDK:\t");
        builder.append("level:");
        builder.append(level);
        builder.append("\t");
        
        builder.append("msg=");
        builder.append(msg);
        builder.append("\t");
        
        builder.append("local timestamp(ms): ");
        builder.append(System.currentTimeMillis());
        
        // Cached lines skip the level switch, so a level the switch ignores is still written when
        // saveCache is true.
        if (saveCache) {
            ConsoleLogger.log(builder.toString(), 46);
            return;
        }
        // Levels follow the android.util.Log numbering, from 2 for verbose to 6 for error. Debug
        // (3) is merged into info, and any level outside 2–6 produces no output.
        switch (level) {
            case 2:
                ConsoleLogger.verbose(builder.toString());
                break;
            case 3:
            case 4:
                ConsoleLogger.info(builder.toString());
                break;
            case 5:
                ConsoleLogger.warn(builder.toString());
                break;
            case 6:
                ConsoleLogger.error(builder.toString());
                break;
        }
    }

    public static void d(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 9191292)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 9191292);
            return;
        }
        // Uses level 3, so the line comes out through ConsoleLogger.info.
        log(3, msg, false);
    }

    public static void reportException(String sourceClass, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{sourceClass, e}, null, changeQuickRedirect, 10543438)) {
            PatchProxy.accessDispatch(new Object[]{sourceClass, e}, null, changeQuickRedirect, 10543438);
            return;
        }
        // A null throwable is ignored with no log or report.
        if (e == null) {
            return;
        }
        // When the config lists this exception's class name, the exception is rethrown inside an
        // unchecked RuntimeException whose stack trace is replaced by the original's. None of the
        // logging or reporting below runs in that case.
        if (ExceptionConfig.getInstance().isThrow(e.getClass().getName())) {
            RuntimeException runtimeException = new RuntimeException(e);
            runtimeException.setStackTrace(e.getStackTrace());
            throw runtimeException;
        }
        // The three flags are checked independently, so one exception can produce a short log, a
        // full log with its trace, and a report.
        if (ExceptionConfig.getInstance().isSimpleLogan()) {
            log(6, "Exception::simple log " + sourceClass + ":" + e.getMessage(), true);
        }
        // Computed once and shared by the full log and the report's trace field.
        String errorMsg = Log.getStackTraceString(e);
        if (ExceptionConfig.getInstance().isReportLogan()) {
            log(6, "Exception::" + sourceClass + ":" + e.getMessage() + ":" + errorMsg, true);
        }
        if (ExceptionConfig.getInstance().isReportBabel()) {
            // Every value is a String: the crash time is the current millisecond count turned into
            // text, and the exception is recorded by class name only.
            ConcurrentHashMap hashMap = new ConcurrentHashMap();
            hashMap.put("logType", "exception");
            hashMap.put("sdkVersion", "2.1252.4");
            hashMap.put("crashTime", System.currentTimeMillis() + "");
            hashMap.put("exception", e.getClass().getName());
            hashMap.put("sourceClass", sourceClass);
            hashMap.put("trace", errorMsg);
            MTLocationReport.reportToBabelRT("maplocatesdksnapshot", "maplocatesdksnapshot", hashMap);
        }
    }
}
