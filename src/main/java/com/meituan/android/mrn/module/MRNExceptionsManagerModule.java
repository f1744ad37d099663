/*
 * Each of the five bridge methods first checks whether developer support is on. If it is, the call
 * goes unchanged to React Native's module. If it is not, the three report methods all lead into
 * report, which only logs a soft error; for a fatal one it also logs the engine's bundle name and
 * passes the error to EngineHelper.report. In that case the red-box update and dismiss calls do
 * nothing.
 */
package com.meituan.android.mrn.module;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.ExceptionsManagerModule;
import com.facebook.react.util.JSStackTrace;
import com.meituan.android.mrn.engine.EngineHelper;
import com.meituan.android.mrn.engine.MRNEngine;

/**
 * React Native's "ExceptionsManager" of an MRN engine (MRNShellPackage gives each engine one).
 * With the engine's developer support on, React Native shows the JS error in its red box; without
 * it (a release engine has no developer support manager), a fatal JS error is handed to the
 * engine's React context as a JavascriptException (its exception handler reports it), and a soft
 * one is logged.
 */
public class MRNExceptionsManagerModule extends ExceptionsManagerModule {
    private static final String TAG = "MRNExceptionsManager";

    private final ReactApplicationContext reactContext;
    private final MRNEngine engine;
    /**
     * Kept beside super's copy; it may be null, and a null manager counts as developer support
     * being off.
     */
    private final DevSupportManager devSupportManager;

    public MRNExceptionsManagerModule(ReactApplicationContext reactContext, MRNEngine engine, DevSupportManager devSupportManager) {
        super(devSupportManager);
        this.reactContext = reactContext;
        this.engine = engine;
        this.devSupportManager = devSupportManager;
    }

    private boolean devSupportEnabled() {
        return devSupportManager != null && devSupportManager.getDevSupportEnabled();
    }

    private void report(String message, ReadableArray stack, boolean fatal) {
        // With no stack the text is the bare message; otherwise JSStackTrace joins the message and
        // the frames into one string.
        String text = stack == null ? message : JSStackTrace.format(message, stack);
        if (!fatal) {
            FLog.w(TAG, text);
            return;
        }
        // A missing engine or bundle gives a null name, which appears as "null" in the log line.
        String bundle = engine != null && engine.bundle != null ? engine.bundle.name : null;
        FLog.e(TAG, "fatal JS error in " + bundle + ": " + text);
        EngineHelper.report(reactContext, new JavascriptException(text));
    }

    @ReactMethod
    @Override
    public void reportFatalException(String message, ReadableArray stack, int id) {
        if (devSupportEnabled()) {
            super.reportFatalException(message, stack, id);
        } else {
            report(message, stack, true);
        }
    }

    @ReactMethod
    @Override
    public void reportSoftException(String message, ReadableArray stack, int id) {
        if (devSupportEnabled()) {
            super.reportSoftException(message, stack, id);
        } else {
            report(message, stack, false);
        }
    }

    @ReactMethod
    @Override
    public void reportException(ReadableMap data) {
        if (devSupportEnabled()) {
            super.reportException(data);
            return;
        }
        // A payload missing keys is still reported: no message gives an empty one, no stack gives
        // the bare message, and no isFatal flag makes the error soft.
        String message = data.hasKey("message") ? data.getString("message") : "";
        ReadableArray stack = data.hasKey("stack") ? data.getArray("stack") : null;
        boolean fatal = data.hasKey("isFatal") && data.getBoolean("isFatal");
        report(message, stack, fatal);
    }

    @ReactMethod
    @Override
    public void updateExceptionMessage(String message, ReadableArray stack, int id) {
        // Without developer support no red box was shown, so there is nothing to update here or to
        // dismiss below.
        if (devSupportEnabled()) {
            super.updateExceptionMessage(message, stack, id);
        }
    }

    @ReactMethod
    @Override
    public void dismissRedbox() {
        if (devSupportEnabled()) {
            super.dismissRedbox();
        }
    }
}
