/*
 * Keeps one shared reporter for crashes caught inside the logging code itself. Its BabelReporter
 * is built once with a fixed token, the device id "babel_crash", an empty channel and the type
 * "catchexception". reportLocalCrash turns a Throwable's stack trace into a Log with a random guid
 * and sends it through that reporter, ignoring both the outcome and any error raised while
 * sending.
 */
package com.meituan.android.common.babel;

import android.content.Context;

import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LocalCrashReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static LocalCrashReporter localReporter;
    private BabelReporter reporter;


    /**
     * The whole method holds the class lock, so only the first caller builds the instance; later
     * calls get that same instance whatever context they pass.
     */
    synchronized static LocalCrashReporter obtainLocalReporter(Context context) {
        // When PatchProxy reports a redirect for this method id, the dispatched result is returned
        // and the body below is skipped; the same pattern opens every method with this check.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 9455, new Class[]{Context.class}, LocalCrashReporter.class)) {
            return (LocalCrashReporter) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 9455, new Class[]{Context.class}, LocalCrashReporter.class);
        }
        if (localReporter == null) {
            synchronized (LocalCrashReporter.class) {
                if (localReporter == null) {
                    localReporter = new LocalCrashReporter(context);
                }
            }
        }
        return localReporter;
    }

    private LocalCrashReporter(Context context) {
        // The context is used only to create the builder; the token and device id come from the
        // fixed tracker below, not from the app.
        BabelReporter.Builder builder = new BabelReporter.Builder(context);
        builder.envTracker(new EnvTracker() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String obtainToken() {
                return "YOUR_BABEL_TOKEN";
            }

            @Override
            public String obtainDeviceId() {
                return "babel_crash";
            }

            @Override
            public String obtainChannel() {
                return "";
            }
        });
        // The reporter type matches the Log type set in reportLocalCrash, so both carry
        // "catchexception".
        reporter = builder.type("catchexception").build();
    }

    void reportLocalCrash(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 9456, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 9456, new Class[]{Throwable.class}, Void.TYPE);
            return;
        } else {
            // Everything runs inside a catch of Throwable, so reporting never throws back to the
            // caller, not even for a null throwable.
            try {
                // The full stack trace is printed into an in-memory writer and becomes the log
                // text.
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                Log.Builder builder = new Log.Builder();
                builder.type("catchexception");
                builder.ts(System.currentTimeMillis());
                builder.log(writer.toString());
                Map<String, Object> optional = new HashMap<>();
                // A new random UUID is made for each report, so two reports of the same crash get
                // different guids.
                optional.put("guid", UUID.randomUUID().toString());
                optional.put("c_activity_name", "babel crash");
                optional.put("crashVersion", "1.0.30");
                builder.optional(optional);
                // The callback does nothing, so whether the upload succeeded is never checked.
                reporter.report(builder.build(), new BabelReporter.ReportCallback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void done(boolean success) {

                    }
                });
            } catch (Throwable ignored) {

            }

        }
    }

}
