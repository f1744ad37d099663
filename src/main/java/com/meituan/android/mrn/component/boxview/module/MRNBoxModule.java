/*
 * A native module named MRNBoxModule that JavaScript can call through three methods: getTime
 * resolves a promise with the device clock, toast writes its text to the log, and sum adds two
 * numbers synchronously. The constructor keeps the React context in mContext.
 * canOverrideExistingModule lets this module replace one already registered under the same name.
 */
package com.meituan.android.mrn.component.boxview.module;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@ReactModule(name = MRNBoxModule.MODULE_NAME)
public class MRNBoxModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String MODULE_NAME = "MRNBoxModule";
    /**
     * Assigned in the constructor unless the PatchProxy branch returns first, and no method shown
     * here reads it.
     */
    public ReactApplicationContext mContext;

    public MRNBoxModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, false,
                "8e8498bb4bc92e661d0190938e7050d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, false,
                    "8e8498bb4bc92e661d0190938e7050d0");
            return;
        }
        mContext = reactContext;
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "fce043b70a22f06339798858ffee375d", 4611686018427387904L)) {
            return (String) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, false, "fce043b70a22f06339798858ffee375d");
        }
        return MODULE_NAME;
    }

    @ReactMethod
    public void getTime(Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, false,
                "e93f48ce6331079c117c08d41d9522c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, false,
                    "e93f48ce6331079c117c08d41d9522c6");
            return;
        }
        // The log line and the result each read the clock separately, so the two times can differ
        // slightly.
        FLog.i("[MRNBoxModule@getTime]", "time of getTime() called: " + System.currentTimeMillis());
        WritableMap result = Arguments.createMap();
        // Milliseconds since the epoch, widened to double because JavaScript numbers are doubles.
        // Values below 2^53 convert exactly, so current times lose no precision.
        double deviceTime = System.currentTimeMillis();
        result.putDouble("deviceTime", deviceTime);
        promise.resolve(result);
    }

    @ReactMethod
    public void toast(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false,
                "fb7ec074a1130a3907c365403dea066a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false,
                    "fb7ec074a1130a3907c365403dea066a");
            return;
        }
        FLog.i("[MRNBoxModule@toast]", "time of toast() called: " + System.currentTimeMillis() + ", content: " + content);
    }

    /**
     * A blocking synchronous method runs on the JavaScript thread and returns its value directly
     * instead of through a promise or callback.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public double sum(double a, double b) {
        if (PatchProxy.isSupport(new Object[]{a, b}, this, changeQuickRedirect, false,
                "5a0defbb11f1d4448478af0e3b171b9c", 4611686018427387904L)) {
            return (double) PatchProxy
                    .accessDispatch(new Object[]{a, b}, this, changeQuickRedirect, false, "5a0defbb11f1d4448478af0e3b171b9c");
        }
        // This is plain double addition: 0.1 + 0.2 gives 0.30000000000000004, and very large
        // inputs can overflow to Infinity.
        double c = a + b;
        FLog.i("[MRNBoxModule@sum]", "c: " + c);
        return c;
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }
}
