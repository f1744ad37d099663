/*
 * Keeps one shared ConfigReporter plus a map from an EnvTracker token to a BabelReporter built for
 * config-monitor logs. obtainConfigReporter creates the singleton on first use and registers a
 * reporter for the tracker's token if there is none yet. reportConfigData later looks up that same
 * token and forwards the log list. A token must therefore pass through obtainConfigReporter before
 * its logs can be sent; otherwise they are dropped silently.
 */
package com.meituan.android.common.babel.config;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.babel.BabelReporter;
import com.meituan.android.common.babel.EnvTracker;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigReporter {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so the double-checked creation below publishes a fully built instance to other
     * threads.
     */
    private static volatile ConfigReporter mConfig = null;
    /**
     * Concurrent map keyed by EnvTracker.obtainToken. Entries are added here and never removed, so
     * each distinct token keeps one reporter for the life of the process.
     */
    private static final Map<String, BabelReporter> configReporters = new ConcurrentHashMap<>();

    synchronized static ConfigReporter obtainConfigReporter(Context context, EnvTracker envTracker) {
        if (PatchProxy.isSupport(new Object[]{context, envTracker}, null, changeQuickRedirect, true, 9493,
                                 new Class[]{Context.class, EnvTracker.class}, ConfigReporter.class)) {
            return (ConfigReporter) PatchProxy.accessDispatch(new Object[]{context, envTracker}, null,
                                                              changeQuickRedirect, true, 9493,
                                                              new Class[]{Context.class, EnvTracker.class},
                                                              ConfigReporter.class);
        }
        // The method already holds the class lock, so the inner block re-enters the same monitor.
        // The second null check limits creation to one instance.
        if (mConfig == null) {
            synchronized (ConfigReporter.class) {
                if (mConfig == null) {
                    mConfig = new ConfigReporter();
                }
            }
        }

        // A null tracker or an empty token skips registration but still returns the singleton. Any
        // Throwable from the builder is swallowed, which leaves that token unregistered.
        try {
            if (envTracker != null) {
                String token = envTracker.obtainToken();
                if (!TextUtils.isEmpty(token)) {
                    BabelReporter reporter = configReporters.get(token);
                    if (reporter == null) {
                        // Reporter sends on channel "fe_config_report" with type "config_monitor",
                        // the same type PushComp gives its log records.
                        BabelReporter.Builder builder = new BabelReporter.Builder(context);
                        builder.envTracker(envTracker).switchChannel("fe_config_report");
                        reporter = builder.type("config_monitor").build();
                        configReporters.put(token, reporter);
                    }
                }
            }
        } catch (Throwable e) {
        }
        return mConfig;
    }

    /**
     * Private, so instances come only from obtainConfigReporter.
     */
    private ConfigReporter() {
    }

    /**
     * Sends logList through the reporter registered for the tracker's current token. A null
     * tracker, an empty token or an unregistered token makes this a no-op, and any thrown error is
     * swallowed.
     */
    void reportConfigData(List<Log> logList, EnvTracker envTracker) {
        if (PatchProxy.isSupport(new Object[]{logList, envTracker}, this, changeQuickRedirect, false, 9494,
                                 new Class[]{List.class, EnvTracker.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{logList, envTracker}, this, changeQuickRedirect, false, 9494,
                                      new Class[]{List.class, EnvTracker.class}, void.class);
            return;
        }
        try {
            if (configReporters == null || envTracker == null) {
                return;
            }
            String token = envTracker.obtainToken();
            if (!TextUtils.isEmpty(token)) {
                BabelReporter reporter = configReporters.get(token);
                if (reporter != null) {
                    reporter.report(logList);
                }
            }

        } catch (Throwable e) {
        }
    }


}
