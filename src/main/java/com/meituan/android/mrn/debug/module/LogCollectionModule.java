/*
 * Gives JavaScript control over the shared LogCollector.collector under the name
 * MRNLogCollectionModule. JS can start it with optional per-key settings, pause it, resume it,
 * stop it, and query its started and working flags. The current CollectorConfig values are exposed
 * through the COLLECTOR_CONFIG constant, so JS can read them before calling start. stop runs on a
 * background executor and resolves with the path of the collector's log file. Each method resolves
 * a promise on success and rejects it with any thrown Throwable, and each first defers to
 * PatchProxy when a patch claims the call.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.logCollector.CollectorConfig;
import com.meituan.android.mrn.logCollector.LogCollector;
import com.meituan.android.mrn.utils.ReadableMapJsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.ExecutorFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LogCollectionModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNLogCollectionModule";
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogCollectionModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        Object[] objArr = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5599feecf2d3ff146955141678219642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5599feecf2d3ff146955141678219642");
        }
    }

    @Override // com.facebook.react.bridge.NativeModule
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4b95d4748a42cde20d14cb6169c2aab8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4b95d4748a42cde20d14cb6169c2aab8");
        }
        return MODULE_NAME;
    }

    @Override
    public Map<String, Object> getConstants() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a929fa2891e94384431f737e38ee789f", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a929fa2891e94384431f737e38ee789f");
        }
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        for (Map.Entry<String, Object> entry : CollectorConfig.getAll().entrySet()) {
            hashMap2.put(entry.getKey(), entry.getValue());
        }
        hashMap.put("COLLECTOR_CONFIG", Arguments.makeNativeMap(hashMap2));
        return hashMap;
    }

    @ReactMethod
    public void start(ReadableMap readableMap, Promise promise) {
        Map map;
        Object[] objArr = {readableMap, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1b44b68244b44effbdd12923e3a7ee0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1b44b68244b44effbdd12923e3a7ee0");
            return;
        }
        try {
            // A null options map is passed on to the collector as null. Otherwise each top-level
            // value must itself be an object, because it is cast to Map: {a: {x: 1}} passes
            // through as a mapped to {x: 1}, while {a: 1} throws ClassCastException and the
            // promise is rejected.
            if (readableMap != null) {
                map = new HashMap();
                for (Map.Entry<String, Object> entry : ReadableMapJsonUtils.toMap(readableMap).entrySet()) {
                    map.put(entry.getKey(), (Map) entry.getValue());
                }
            } else {
                map = null;
            }
            // Passes the current activity, which is null when no activity is attached.
            LogCollector.collector.start(getCurrentActivity(), map);
            promise.resolve(Boolean.TRUE);
        } catch (Throwable th) {
            promise.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void pause(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1f9afe53846f7e93bef724ed3ff79de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1f9afe53846f7e93bef724ed3ff79de");
            return;
        }
        try {
            // This module does no state check of its own: what pause() does when nothing was
            // started decides the outcome, and any throw becomes a rejection.
            LogCollector.collector.pause();
            promise.resolve(Boolean.TRUE);
        } catch (Throwable th) {
            promise.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void resume(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "77ede93b4c1916fc427e2f5f3b040df2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "77ede93b4c1916fc427e2f5f3b040df2");
            return;
        }
        try {
            // Like pause, this resolves true as soon as the collector's resume() returns without
            // throwing.
            LogCollector.collector.resume();
            promise.resolve(Boolean.TRUE);
        } catch (Throwable th) {
            promise.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void stop(final Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05226e496b7c26372d956a6bf6ad1ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05226e496b7c26372d956a6bf6ad1ad7");
            return;
        }
        try {
            // Stopping writes the log file, so it runs off the calling thread
            ExecutorFactory.newExecutor(MODULE_NAME).execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect3, false, "53cb2dfb5ec2c7b0eb9ae8b62d276396", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect3, false, "53cb2dfb5ec2c7b0eb9ae8b62d276396");
                        return;
                    }
                    try {
                        LogCollector.collector.stop();
                        File logFile = LogCollector.collector.getLogFile();
                        // Resolves with the log file's path string, or with null when the
                        // collector reports no file.
                        promise.resolve(logFile == null ? null : logFile.toString());
                    } catch (Throwable th) {
                        promise.reject(th);
                        th.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {
            promise.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void isStarted(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f37e9901d59a7b67e9dbbaabc184eb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f37e9901d59a7b67e9dbbaabc184eb1");
            return;
        }
        try {
            // Resolves with the collector's started flag, which is queried separately from the
            // working flag returned by isWorking.
            promise.resolve(Boolean.valueOf(LogCollector.collector.isStarted()));
        } catch (Throwable th) {
            promise.reject(th);
            th.printStackTrace();
        }
    }

    @ReactMethod
    public void isWorking(Promise promise) {
        Object[] objArr = {promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9ccfbd9ce0b22842b1ba5f9fb4870c35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9ccfbd9ce0b22842b1ba5f9fb4870c35");
            return;
        }
        try {
            // Resolves with the collector's working flag as a Boolean; like every method here, any
            // throw is turned into a rejection.
            promise.resolve(Boolean.valueOf(LogCollector.collector.isWorking()));
        } catch (Throwable th) {
            promise.reject(th);
            th.printStackTrace();
        }
    }
}
