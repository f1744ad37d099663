package com.meituan.android.common.aidata;

import android.content.Context;

import com.meituan.android.common.aidata.ai.mlmodel.predictor.IPredictionJsonListener;
import com.meituan.android.common.aidata.cep.ICustomCepServiceListener;
import com.meituan.android.common.aidata.data.rule.CEPSubscriberConfig;
import com.meituan.android.common.aidata.feature.GetFeatureRequest;
import com.meituan.android.common.aidata.feature.IFeatureListener;
import com.meituan.android.common.aidata.feature.JSFeatureOutParamsCallback;
import com.meituan.android.common.aidata.jsengine.AbsJSExecuteObserver;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Entry to the on-device data engine. The engine that produces features, runs JS bundles and
 * models and matches CEP rules over the event stream is not part of this build, so feature, model
 * and JS requests fail, written events reach no stream, subscribed CEP listeners are kept but
 * never match, and no business service or auto-run registration is started.
 */
public final class AIData {
    private static volatile Context sContext;

    private AIData() {
    }

    /** Keeps the application's context, which the engine's storage opens its databases with. */
    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void getFeature(List<GetFeatureRequest> requests, IFeatureListener listener) {
        if (listener != null) {
            listener.onFailed(new Exception("feature engine not available"));
        }
    }

    /** CEP subscribers with the features they subscribed. */
    private static final Map<ICustomCepServiceListener, CEPSubscriberConfig> CEP_LISTENERS = new ConcurrentHashMap<>();

    public static void getFeature(List<GetFeatureRequest> requests, JSFeatureOutParamsCallback outParams,
                                  IFeatureListener listener) {
        getFeature(requests, listener);
    }

    public static void executeMLModel(String bundleName, JSFeatureOutParamsCallback outParams,
                                      IPredictionJsonListener listener) {
        if (listener != null) {
            listener.onFailed(new Exception("model engine not available"));
        }
    }

    public static void executeMLModel(JSONObject externalFeature, String bundleName,
                                      JSFeatureOutParamsCallback outParams, IPredictionJsonListener listener) {
        executeMLModel(bundleName, outParams, listener);
    }

    public static void executeJSBundle(String bundleId, Object params, AbsJSExecuteObserver observer) {
        if (observer != null) {
            observer.onFail(new Exception("JS engine not available"));
        }
    }

    public static void subscribeCepServiceCallback(CEPSubscriberConfig config, ICustomCepServiceListener listener) {
        if (config != null && listener != null) {
            CEP_LISTENERS.put(listener, config);
        }
    }

    public static void unsubscribeCepServiceCallback(ICustomCepServiceListener listener) {
        if (listener != null) {
            CEP_LISTENERS.remove(listener);
        }
    }

    public static void startServiceWithBiz(String bizName) {
    }

    public static void stopServiceWithBiz(String bizName) {
    }

    public static void writeCustomEvent(String nm, String pageInfoKey, String bid, Map<String, Object> valLab,
                                        String cid, String category, boolean isLocal) {
    }

    public static void writeModuleEvent(EventName eventName, String pageInfoKey, String bid,
                                        Map<String, Object> valLab, String cid, String category, boolean isLocal) {
    }

    public static void removeAutoRunJSObserver(String resourceId) {
    }

    public static void removeAutoRunJSInterceptor(String resourceId) {
    }

    public static void removeAutoPredictObserver(String resourceId) {
    }
}
