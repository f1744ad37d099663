/*
 * Holds three static settings driven by the remote config key "mrn_fakeapp": a fake-app flag, a
 * logger flag and createBetweenTime. The static initializer sets the defaults true, false and
 * 60000. init registers a callback that resets these defaults on every change. On a successful,
 * non-empty result, the callback logs the raw text, parses it with Gson into Config and copies
 * Config's three fields. Until init has been called and a callback has succeeded, the getters
 * return the defaults.
 */
package com.meituan.android.mrn.engine;

import android.content.Context;
import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mrn.monitor.MRNMonitorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MRNHornConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Gson instance is reused for every callback parse.
     */
    private static Gson gson;
    private static boolean fakeAppEnabled;
    private static boolean loggerEnabled;
    /**
     * No range check is applied, so any integer in the JSON is stored as is, including 0 or a
     * negative number.
     */
    private static int createBetweenTime;

    static {
        // If the dispatch path is taken here, the defaults are never assigned. The fields then
        // keep the Java defaults: gson null, both flags false and createBetweenTime 0.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "1c3e52d86e0b88eaeaeb02afee5484e3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "1c3e52d86e0b88eaeaeb02afee5484e3", new Class[0], Void.TYPE);
        } else {
            gson = new Gson();
            fakeAppEnabled = true;
            loggerEnabled = false;
            createBetweenTime = 60000;
        }
    }

    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f58c4b5496c4c45c23aa3801f9df7e38", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f58c4b5496c4c45c23aa3801f9df7e38", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Horn.init is called before register, so the key is registered on an initialised Horn.
        Horn.init(context);
        // The callback can run more than once. Each run starts again from the defaults, so values
        // from an earlier result never carry over.
        Horn.register("mrn_fakeapp", new HornCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.meituan.android.common.horn.HornCallback
            public final void onChanged(boolean success, String result) {
                if (PatchProxy.isSupport(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "4e662d62499bae8ddedc78687a94efa0", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "4e662d62499bae8ddedc78687a94efa0", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
                    return;
                }
                // Fall back to the defaults before applying the received config
                fakeAppEnabled = true;
                loggerEnabled = false;
                createBetweenTime = 60000;
                // A failed or empty result leaves the defaults just set in place. For example, if
                // an earlier result set fakeapp to false, a later failed callback makes
                // isFakeAppEnabled return true again.
                if (!success || TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    MRNMonitorLogger.log("MRNLogan", "mrn_fakeapp_hornresult:" + result);
                    // Gson matches JSON keys to Config's field names "fakeapp", "uselogger" and
                    // "createBetweenTime". A missing key leaves that field at false or 0. For
                    // example, {"fakeapp":false} yields false, false and 0, not 60000. A null
                    // parse result keeps the defaults.
                    Config config = gson.fromJson(result, Config.class);
                    if (config != null) {
                        fakeAppEnabled = config.useFakeApp();
                        loggerEnabled = config.useLogger();
                        createBetweenTime = config.getCreateBetweenTime();
                    }
                } catch (Throwable throwable) {
                    // Parsing finishes before any field is assigned, so malformed JSON lands here
                    // with all three settings still at their defaults.
                    MRNMonitorLogger.logError("MrnFakeAppInit", throwable);
                }
            }
        });
    }

    /**
     * Returns the value last written by the static initializer or the callback.
     */
    public static boolean isFakeAppEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "04ca07920dc50296ad0a134152581b4b", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "04ca07920dc50296ad0a134152581b4b", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return fakeAppEnabled;
    }

    public static boolean isLoggerEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d22e3ed5f3feb9d86634e4f2def884a4", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d22e3ed5f3feb9d86634e4f2def884a4", new Class[0], Boolean.TYPE)).booleanValue();
        }
        return loggerEnabled;
    }

    public static int getCreateBetweenTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6a9b2a45362605edab084a8c860a358b", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6a9b2a45362605edab084a8c860a358b", new Class[0], Integer.TYPE)).intValue();
        }
        return createBetweenTime;
    }

    @Keep
    private static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int createBetweenTime;
        private boolean fakeapp;
        private boolean uselogger;

        public Config() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "39aa5ed30dbc273159669dba610a930e", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "39aa5ed30dbc273159669dba610a930e", new Class[0], Void.TYPE);
            }
        }

        public boolean useFakeApp() {
            return this.fakeapp;
        }

        public boolean useLogger() {
            return this.uselogger;
        }

        public int getCreateBetweenTime() {
            return this.createBetweenTime;
        }
    }
}
