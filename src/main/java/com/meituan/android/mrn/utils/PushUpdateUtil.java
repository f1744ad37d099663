/*
 * Subscribes to the "mrn_push_update_android" Horn configuration and, whenever the push arrives
 * enabled, starts a bundle update check. A push payload may carry a JSON object with a startTime
 * in epoch milliseconds. When it does, the delay from then to the SNTP-corrected current time is
 * reported in seconds to two monitors before the check is scheduled. A Gson instance built in the
 * static initializer is shared through getGson, and parseLongOrDefault turns the startTime text
 * into a number.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.monitor.PushDelayReporter;
import com.meituan.android.mrn.monitor.PushUpdateMonitor;
import com.meituan.android.mrn.update.UpdateThread;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PushUpdateUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Gson gson;

    public static long parseLong(String string, long defaultValue) {
        return parseLongOrDefault(string, 0l);
    }

    static {
        // When PatchProxy reports a redirect for this initializer, the call is forwarded to it and
        // the shared Gson is not built here.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2dbd767b922d47ada2cbea33993b41c7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2dbd767b922d47ada2cbea33993b41c7", new Class[0], Void.TYPE);
        } else {
            gson = new Gson();
        }
    }

    public static Gson getGson() {
        return gson;
    }

    public static void initPushUpdate(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "24dbfc18d1203cdc5ff3f87ceb8a516e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "24dbfc18d1203cdc5ff3f87ceb8a516e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Horn must be initialized with the context before register is called.
        Horn.init(context);
        Horn.register("mrn_push_update_android", new HornCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(boolean enable, String str) {
                // A boolean is forwarded to PatchProxy boxed as a Byte of 1 or 0.
                if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "e2672825e2e48e37f3dbc4af1e9a1e14", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "e2672825e2e48e37f3dbc4af1e9a1e14", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                } else if (enable) {
                    // An empty payload skips delay reporting but still reaches the update check
                    // below.
                    if (!TextUtils.isEmpty(str)) {
                        try {
                            Config config = PushUpdateUtil.getGson().fromJson(str, Config.class);
                            // Without a config object or a startTime, nothing is reported.
                            if (!(config == null || TextUtils.isEmpty(config.getStartTime()))) {
                                long parseLongOrDefault = PushUpdateUtil.parseLong(config.getStartTime(), 0);
                                // Zero means the text was absent or unparseable, so only positive
                                // start times are reported.
                                if (parseLongOrDefault > 0) {
                                    // Integer division truncates to whole seconds: a start of
                                    // 1,000,000 ms and a clock of 1,004,500 ms give 4.
                                    long currentTimeMillis = (SntpClock.currentTimeMillis() - parseLongOrDefault) / 1000;
                                    PushUpdateMonitor.getInstance().reportPushDelay(currentTimeMillis);
                                    PushDelayReporter.report(currentTimeMillis);
                                }
                            }
                        } catch (Throwable unused) {
                        }
                    }
                    // The check is deferred until business initialization is done rather than
                    // started from inside the callback.
                    MRNBundleManager.sharedInstance().executeWhenBusinessInitialized(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ec3910b3f6b1b663ada26c412849178", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ec3910b3f6b1b663ada26c412849178", new Class[0], Void.TYPE);
                                return;
                            }
                            UpdateThread.getInstance().checkUpdate(5000);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns defaultValue for null or empty text, for text that is only whitespace, and for
     * anything Long.parseLong rejects. Surrounding whitespace is trimmed first, so " 42 " gives 42
     * and "abc" gives the default.
     */
    private static long parseLongOrDefault(String string, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{string, new Long(defaultValue)}, null, changeQuickRedirect, true, "d3d382de36b3ca6faa47ab10416a2722", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{string, new Long(defaultValue)}, null, changeQuickRedirect, true, "d3d382de36b3ca6faa47ab10416a2722", new Class[]{String.class, Long.TYPE}, Long.TYPE)).longValue();
        } else if (TextUtils.isEmpty(string)) {
            return defaultValue;
        } else {
            String trim = string.trim();
            try {
                return TextUtils.isEmpty(trim) ? defaultValue : Long.parseLong(trim);
            } catch (Exception unused) {
                return defaultValue;
            }
        }
    }

    @Keep
    private static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String startTime;

        public Config() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9862221a4e4bcb5f84490131fb02d51b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9862221a4e4bcb5f84490131fb02d51b", new Class[0], Void.TYPE);
            }
        }

        public String getStartTime() {
            return this.startTime;
        }
    }
}
