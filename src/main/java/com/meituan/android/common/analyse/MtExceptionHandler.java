/*
 * Installs itself as the process-wide default uncaught-exception handler, wrapping whatever
 * handler was the default before. On a crash it renders the stack trace to text, logs it as a
 * "crash" event through MtAnalyzer, and then passes the same thread and throwable to the wrapped
 * handler. The version and activity name are added to the event only after setVersionName has been
 * called on the installed instance. registerExceptionHandler does not return that instance.
 */
package com.meituan.android.common.analyse;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class MtExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is the handler that was the default before registration. It is null if there was none.
     */
    private final Thread.UncaughtExceptionHandler mExceptionHandler;

    private String appVersion;
    private String crashActivityName;

    public MtExceptionHandler(Thread.UncaughtExceptionHandler originalHandler) {
        mExceptionHandler = originalHandler;
    }

    /**
     * Either value may be null, and insertCrashEvent then leaves its key out of the event.
     */
    public void setVersionName(String versionName, String crashActivityName) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{versionName, crashActivityName}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{versionName, crashActivityName}, this, changeQuickRedirect, false);
        } else {
            this.appVersion = versionName;
            this.crashActivityName = crashActivityName;
        }
    }

    /**
     * The instanceof check stops a second registration from wrapping an existing
     * MtExceptionHandler, which would log each crash twice. A null context throws at the next
     * line.
     */
    public static void registerExceptionHandler(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true);
        } else {
            context.getApplicationContext();

            Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();

            if (!(originalHandler instanceof MtExceptionHandler)) {
                Thread.setDefaultUncaughtExceptionHandler(new MtExceptionHandler(originalHandler));
            }
        }
    }

    public Thread.UncaughtExceptionHandler getWrappedExceptionHandler() {
        return mExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{t, e}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{t, e}, this, changeQuickRedirect, false);
        } else {
            // printStackTrace writes into the StringWriter, so the full trace text, including
            // causes, ends up in log.
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            final String log = result.toString();

            // The event is logged before delegating, because the wrapped handler may end the
            // process.
            insertCrashEvent(log);

            // With no earlier default handler, the crash is only logged and nothing else handles
            // it.
            if (mExceptionHandler != null) {
                mExceptionHandler.uncaughtException(t, e);
            }
        }
    }

    private void insertCrashEvent(String log) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{log}, this, changeQuickRedirect, false);
        } else {
            // The "log" key is always present. "c_activity_name" and "c_version" are added only
            // when set.
            final Map<String, Object> valMap = new HashMap<>();
            valMap.put("log", log);

            if (crashActivityName != null) {
                valMap.put("c_activity_name", crashActivityName);
            }
            if (appVersion != null) {
                valMap.put("c_version", appVersion);
            }

            MtAnalyzer.getInstance().getAnalyzer().logEvent("crash", valMap);
        }
    }
}
