/*
 * Formats the times written into a crash file, appends the last resumed and last stopped page
 * names to a crash's text, and sends a crash trace to the log server. The report takes the crash
 * handler's context and the process-wide guid, so it points at the file path that CrashFileManager
 * gives for that crash type.
 */
package com.meituan.snare;

import android.content.Context;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.babel.EnvTracker;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The crash file's times and closing section, and the crash's report: the trace goes to the log server as one
 * "crash" log with the crash's guid and file.
 */
public final class CrashInfoCollector {
    private static final CrashInfoCollector INSTANCE = new CrashInfoCollector();
    /**
     * Uses millisecond precision and Locale.US, so the digits and separators don't follow the
     * device's language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    /** When this process's crash capture was loaded. */
    public final String startTime = dateFormat.format(new Date());

    public static CrashInfoCollector getInstance() {
        return INSTANCE;
    }

    /** The pages the user was on, after the trace's own lines. */
    public String getExtraInfo(String trace, boolean java) {
        UserActionsProvider actions = UserActionsProvider.getInstance();
        return "Last resumed page\n" + actions.getCurrentResumeActivityName() + "\n"
                + "Last stopped page\n" + actions.getCurrentStoppedActivityName() + "\n";
    }

    /**
     * Without the handler's context no reporter can be built, so nothing is sent.
     */
    public void reportCrash(String trace, boolean traceWritten, boolean java) {
        Context context = CrashHandler.getInstance().context;
        if (context == null) {
            return;
        }
        // Any failure while building or sending the report is swallowed, so reporting never throws
        // back into the caller.
        try {
            BabelReporter reporter = new BabelReporter.Builder(context).envTracker(new EnvTracker() {
                @Override
                public String obtainToken() {
                    return "YOUR_BABEL_TOKEN";
                }

                @Override
                public String obtainDeviceId() {
                    return "snare_crash";
                }

                @Override
                public String obtainChannel() {
                    return "";
                }
            }).type("crash").build();
            Log.Builder builder = new Log.Builder();
            builder.type("crash");
            builder.ts(System.currentTimeMillis());
            builder.log(trace);
            Map<String, Object> optional = new HashMap<>();
            // The flag picks the tag Java-crash or Native-crash. The guid is the same for both
            // tags, while the file path differs by tag, for example Java-crash_<guid>.crash in the
            // snare folder.
            optional.put("guid", CrashFileManager.getInstance().getCrashGuid(java ? "Java-crash" : "Native-crash"));
            optional.put("crashFile", CrashFileManager.getInstance().getCrashFilePath(java ? "Java-crash" : "Native-crash"));
            optional.put("traceWritten", traceWritten);
            builder.optional(optional);
            reporter.report(builder.build(), null);
        } catch (Throwable ignored) {
        }
    }
}
