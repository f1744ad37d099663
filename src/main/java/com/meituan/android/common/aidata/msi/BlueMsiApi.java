/*
 * Bridges MSI "blue" API calls to the AIData SDK: starting and stopping services by business name,
 * fetching features, running ML model predictions, and managing CEP rule subscriptions. Each
 * handler checks its MSI param and turns the bridge's Gson-serializable objects into org.json
 * objects through a JSON string round trip. It then calls AIData and reports back through
 * ApiCallback2 with onSuccess, or onFail using the error codes declared below. CEP listeners live
 * in a static concurrent map keyed by subscriber and container IDs: startCEPSubscriber adds or
 * replaces them, and stopCEPSubscriber removes and unsubscribes them. Rule matches are packed into
 * a JSON event and dispatched on the blue scope.
 */
package com.meituan.android.common.aidata.msi;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.aidata.AIData;
import com.meituan.android.common.aidata.ai.mlmodel.predictor.IPredictionJsonListener;
import com.meituan.android.common.aidata.cep.CustomCepContext;
import com.meituan.android.common.aidata.cep.ICustomCepServiceListener;
import com.meituan.android.common.aidata.data.rule.CEPSubscriberConfig;
import com.meituan.android.common.aidata.entity.FeatureResult;
import com.meituan.android.common.aidata.feature.GetFeatureRequest;
import com.meituan.android.common.aidata.feature.IFeatureListener;
import com.meituan.android.common.aidata.feature.JSFeatureOutParamsCallback;
import com.meituan.android.common.aidata.utils.GsonProvider;
import com.meituan.android.common.aidata.utils.JSONUtils;
import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.api.EventListener2;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.blue.base.ExecuteMLModelParam;
import com.meituan.msi.blue.base.ExecuteMLModelResponse;
import com.meituan.msi.blue.base.GetFeatureParam;
import com.meituan.msi.blue.base.GetFeatureResponse;
import com.meituan.msi.blue.base.IBaseBizAdaptor;
import com.meituan.msi.blue.base.KBlueMSIEventResponse;
import com.meituan.msi.blue.base.StartCEPSubscriberParam;
import com.meituan.msi.blue.base.StartServiceWithBizParam;
import com.meituan.msi.blue.base.StopCEPSubscriberParam;
import com.meituan.msi.blue.base.StopServiceWithBizParam;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

public class BlueMsiApi extends IBaseBizAdaptor {
    /**
     * 标记blue作用域
     */
    public static final String BLUE_MSI_SCOPE = "blue";

    /**
     * blue通道信令名称
     */
    public static final String BLUE_MSI_EVENT_NAME = "kBlueMSIEvent";

    /**
     * 非法参数
     */
    public static final int ERROR_INVALID_PARAM = 10001;

    /**
     * 非法结果
     */
    public static final int ERROR_INVALID_RESULT = 10002;

    /**
     * 特征数据获取失败
     */
    public static final int ERROR_GET_FEATURE_FAILED = 10003;

    /**
     * 模型预测失败
     */
    public static final int ERROR_MODEL_PREDICT_FAILED = 10004;

    public static final String TAG = "BlueMsiApi";

    /**
     * key: CEPSubscribeKey
     * value: ICustomCepServiceListener
     *
     * 订阅者维护
     */
    public static final Map<CEPSubscribeKey, ICustomCepServiceListener> CEP_SERVICE_SUBSCRIBERS = new ConcurrentHashMap<>();

    @Override
    public void startServiceWithBiz(ApiContext msiContext, StartServiceWithBizParam param, ApiCallback2<EmptyResponse>
            callback) {
        // A null param becomes an empty biz name, which is still passed to AIData without further
        // checks.
        String bizName = param != null ? param.bizName : "";

        String logMsg = "startServiceWithBiz " + bizName;
        AIData.startServiceWithBiz(bizName);

        // Success is reported as soon as AIData.startServiceWithBiz returns; the call gives no
        // outcome to check.
        callback.onSuccess(EmptyResponse.INSTANCE);
    }

    @Override
    public void stopServiceWithBiz(ApiContext msiContext, StopServiceWithBizParam param, ApiCallback2<EmptyResponse>
            callback) {
        // Same null handling as startServiceWithBiz: an empty name is forwarded, and success
        // follows unconditionally.
        String bizName = param != null ? param.bizName : "";

        String logMsg = "stopServiceWithBiz " + bizName;
        AIData.stopServiceWithBiz(bizName);

        callback.onSuccess(EmptyResponse.INSTANCE);
    }

    @Override
    public void getFeature(ApiContext msiContext, GetFeatureParam param, ApiCallback2<GetFeatureResponse> callback) {
        // A null param is rejected here, so later reads of param fields in this method cannot hit
        // a null param.
        List<Object> configList = param != null ? param.configList : null;
        List<GetFeatureRequest> realConfigList;
        if (configList == null || configList.isEmpty()) {
            // configList为空
            callback.onFail(ERROR_INVALID_PARAM, "invalid getFeature param");
            return;
        } else {
            // Each item is serialized with Gson and reparsed as a JSONObject so that map- or
            // bean-shaped items can be read by key. Items without featureName, or whose conversion
            // throws, are dropped silently. For example,
            // [{"featureName":"a","needRealTimeProduce":true},{"x":1}] yields one request for "a"
            // with isRealTime true.
            realConfigList = new ArrayList<>(configList.size());
            for (Object configItem : configList) {
                try {
                    String jsonStr = GsonProvider.getInstance().toJson(configItem);
                    JSONObject configJson = JSONUtils.parseToJSONObject(jsonStr);
                    String feature = configJson.optString("featureName");
                    if (!TextUtils.isEmpty(feature)) {
                        GetFeatureRequest request = new GetFeatureRequest();
                        request.feature = feature;
                        // optBoolean yields false when the key is missing or not boolean-like.
                        request.isRealTime = configJson.optBoolean("needRealTimeProduce");
                        realConfigList.add(request);
                    }
                } catch (Exception e) {
                    String errorMsg = "parse getFeature configList error: " + e;
                }
            }
            // Fails only when every item was dropped; a partially valid list proceeds with the
            // valid items alone.
            if (realConfigList.isEmpty()) {
                // 所有特征均非法
                callback.onFail(ERROR_INVALID_PARAM, "invalid getFeature configList param");
                return;
            }
        }

        JSFeatureOutParamsCallback jsFeatureOutParamsCallback = null;
        // A failure to build the JS parameter callback is swallowed, and the fetch continues with
        // a null callback.
        try {
            jsFeatureOutParamsCallback = generateJSFeatureOutParamsCallback(param.jsFeatureParam);
        } catch (Exception e) {
            String errorMsg = "parse getFeature jsFeatureParam error: " + e;
        }
        String logMsg = "start getFeature for " + GsonProvider.getInstance().toJson(realConfigList);
        AIData.getFeature(realConfigList, jsFeatureOutParamsCallback, new IFeatureListener() {
            @Override
            public void onSuccess(FeatureResult featureResult) {
                // A null result is mapped to ERROR_INVALID_RESULT rather than to the feature-fetch
                // failure code.
                if (featureResult == null) {
                    // FeatureResult为空
                    callback.onFail(ERROR_INVALID_RESULT, "getFeature result null");
                    return;
                }
                GetFeatureResponse getFeatureResponse = new GetFeatureResponse();
                // The SDK's JSON string is parsed into a Gson JsonObject, because the response
                // field carries a Gson tree.
                getFeatureResponse.featureResult = GsonProvider.getInstance().fromJson(featureResult.getJsonString(),
                        JsonObject.class);
                String resultMsg = "getFeature result: " + featureResult.getJsonString();
                callback.onSuccess(getFeatureResponse);
            }

            @Override
            public void onFailed(Exception e) {
                String errorMsg = "getFeature failed: " + e;
                callback.onFail(ERROR_GET_FEATURE_FAILED, errorMsg);
            }
        });
    }

    @Override
    public void executeMLModel(ApiContext msiContext, ExecuteMLModelParam param, ApiCallback2<ExecuteMLModelResponse>
            callback) {
        // A null param yields a null bundleName, which the check below rejects, so later param
        // field reads are safe.
        String bundleName = param != null ? param.bundleName : null;
        String logMsg = "start model predict for " + bundleName;
        if (bundleName == null || bundleName.isEmpty()) {
            // bundleName为空
            callback.onFail(ERROR_INVALID_PARAM, "invalid model predict param");
            return;
        }

        // As in getFeature, a bad jsFeatureParam only loses the callback and does not abort the
        // prediction.
        JSFeatureOutParamsCallback jsFeatureOutParamsCallback = null;
        try {
            jsFeatureOutParamsCallback = generateJSFeatureOutParamsCallback(param.jsFeatureParam);
        } catch (Exception e) {
            String errorMsg = "parse model predict jsFeatureParam error: " + e;
        }

        // outFeature is optional; if its conversion throws, externalFeature stays null and the
        // overload without external features is chosen below.
        JSONObject externalFeature = null;
        if (param.outFeature != null) {
            try {
                String jsonStr = GsonProvider.getInstance().toJson(param.outFeature);
                externalFeature = JSONUtils.parseToJSONObject(jsonStr, null);
                String featureMsg = "externalFeature: " + externalFeature;
            } catch (Exception e) {
                String errorMsg = "parse model predict external feature error: " + e;
            }
        }

        IPredictionJsonListener predictionListener = new IPredictionJsonListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject == null) {
                    String errorMsg = "predict result is null for " + bundleName;
                    callback.onFail(ERROR_INVALID_RESULT, errorMsg);
                    return;
                }
                // Only name, version and result are copied into the response; any other top-level
                // keys of the prediction are dropped.
                JSONObject realResult = new JSONObject();
                try {
                    if (jsonObject.has("name")) {
                        realResult.put("name", jsonObject.optString("name"));
                    }
                    if (jsonObject.has("version")) {
                        realResult.put("version", jsonObject.optString("version"));
                    }
                    if (jsonObject.has("output")) {
                        Object outputObj = jsonObject.opt("output");
                        // An output object holding a "result" key is unwrapped to that value;
                        // otherwise output is used as is. {"name":"m","output":{"result":[0.2]}}
                        // becomes {"name":"m","result":[0.2]}, and {"output":3} becomes
                        // {"result":3}.
                        if (outputObj instanceof JSONObject && ((JSONObject) outputObj).has("result")) {
                            realResult.put("result", ((JSONObject) outputObj).opt("result"));
                        } else {
                            realResult.put("result", outputObj);
                        }
                    }

                    ExecuteMLModelResponse modelResponse = new ExecuteMLModelResponse();
                    // The org.json result is reparsed into a Gson JsonObject for the MSI response
                    // type.
                    modelResponse.modelResult = GsonProvider.getInstance().fromJson(realResult.toString(),
                            JsonObject.class);
                    String resultMsg = "model predict result: " + realResult;

                    callback.onSuccess(modelResponse);
                } catch (Exception e) {
                    // JSON building or Gson parse errors are reported as ERROR_INVALID_RESULT, not
                    // as a prediction failure.
                    String errorMsg = "convert model predict result error: " + e;
                    callback.onFail(ERROR_INVALID_RESULT, errorMsg);
                    return;
                }
            }

            @Override
            public void onFailed(Exception e) {
                String errorMsg = "model predict failed: " + e;
                callback.onFail(ERROR_MODEL_PREDICT_FAILED, errorMsg);
            }
        };

        // The overload depends on whether outFeature produced a parsed object.
        if (externalFeature == null) {
            AIData.executeMLModel(bundleName, jsFeatureOutParamsCallback, predictionListener);
        } else {
            AIData.executeMLModel(externalFeature, bundleName, jsFeatureOutParamsCallback, predictionListener);
        }
    }

    @Override
    public void startCEPSubscriber(ApiContext msiContext, StartCEPSubscriberParam param, ApiCallback2<EmptyResponse>
            callback) {
        // subscriberID and a non-empty featureArray are required; containerID may be null and
        // still becomes part of the key.
        if (param == null || param.subscriberID == null || param.featureArray == null || param.featureArray.isEmpty()) {
            // 参数非法
            callback.onFail(ERROR_INVALID_PARAM, "invalid startCEPSubscriber param");
            return;
        }
        String logMsg = "startCEPSubscriber subscriberID=" + param.subscriberID + ", containerID=" + param.containerID
                + ", featureArray=" + param.featureArray;

        // The subscription config is built from the feature list alone; the IDs only identify the
        // subscriber locally.
        CEPSubscriberConfig config = new CEPSubscriberConfig.Builder().featureList(param.featureArray).build();
        // The listener captures msiContext and param, so every event it dispatches carries the IDs
        // and context of this start call.
        ICustomCepServiceListener cepServiceListener = new ICustomCepServiceListener() {
            @Override
            public void onRuleMatchSucceed(String feature, String cepId, List<StreamData> results, int curMatchTimes,
                                           CustomCepContext customCepContext) {
                dispatchCepEvent(msiContext, param, feature, cepId, results, customCepContext.getReturnResult(),
                        curMatchTimes);
            }
        };
        // The new listener is subscribed before the old one under the same key is removed, so
        // repeated starts with the same IDs replace the listener instead of stacking listeners.
        AIData.subscribeCepServiceCallback(config, cepServiceListener);
        ICustomCepServiceListener previousListener = CEP_SERVICE_SUBSCRIBERS.put(
                new CEPSubscribeKey(param.subscriberID, param.containerID), cepServiceListener);
        if (previousListener != null) {
            AIData.unsubscribeCepServiceCallback(previousListener);
        }

        callback.onSuccess(EmptyResponse.INSTANCE);
    }

    private void dispatchCepEvent(ApiContext msiContext, StartCEPSubscriberParam param, String feature,
                                  String cepId, List<StreamData> results, JSONObject returnValue, int curMatchTimes) {
        String logMsg = "dispatchCepEvent, subscriberID=" + param.subscriberID + ", containerID=" + param.containerID
                + ", feature=" + feature + ", cepId=" + cepId + ", returnValue=" + returnValue + ", results="
                + results + ", curMatchTimes=" + curMatchTimes;

        // content takes the shape {"times":n,"events":[...],"returnValue":...}. events is left out
        // when results is null or empty, and returnValue is left out when it is null or fails to
        // parse.
        JsonObject content = new JsonObject();
        content.addProperty("times", curMatchTimes);
        if (!CollectionUtils2.isListEmpty(results)) {
            JsonArray events = new JsonArray(results.size());
            for (StreamData streamData : results) {
                // Null entries and entries that fail to convert are skipped, so events can be
                // shorter than results or even empty.
                if (streamData != null) {
                    try {
                        JsonParser jsonParser = new JsonParser();
                        // StreamData's JSON is printed to a string and reparsed, turning the
                        // org.json value into a Gson element.
                        JsonElement result = jsonParser.parse(streamData.toJson().toString());
                        events.add(result);
                    } catch (Exception e) {
                        String errorMsg = "parse streamData to JsonObject error: " + e;
                    }
                }
            }
            content.add("events", events);
        }
        if (returnValue != null) {
            try {
                JsonParser jsonParser = new JsonParser();
                JsonElement returnObject = jsonParser.parse(returnValue.toString());
                content.add("returnValue", returnObject);
            } catch (Exception e) {
                String errorMsg = "parse returnValue to JsonObject error: " + e;
            }
        }

        // The envelope is {"eventType":"cepEvent","eventData":{containerID, subscriberID, feature,
        // cepId, content}}.
        JsonObject eventData = new JsonObject();
        eventData.addProperty("containerID", param.containerID);
        eventData.addProperty("subscriberID", param.subscriberID);
        eventData.addProperty("feature", feature);
        eventData.addProperty("cepId", cepId);
        eventData.add("content", content);

        JsonObject blueMsiEvent = new JsonObject();
        blueMsiEvent.addProperty("eventType", "cepEvent");
        blueMsiEvent.add("eventData", eventData);

        String dispatchMsg = "start dispatch cep event: " + blueMsiEvent;
        // Sent through the context captured at subscription time, under the blue scope and the
        // kBlueMSIEvent name.
        msiContext.dispatchEvent(BLUE_MSI_SCOPE, BLUE_MSI_EVENT_NAME, blueMsiEvent);
    }

    @Override
    public void stopCEPSubscriber(ApiContext msiContext, StopCEPSubscriberParam param, ApiCallback2<EmptyResponse>
            callback) {
        // Only a null param is rejected; null IDs still form a lookup key.
        if (param == null) {
            // 参数非法
            callback.onFail(ERROR_INVALID_PARAM, "invalid stopCEPSubscriber param");
            return;
        }
        String logMsg = "stopCEPSubscriber subscriberID=" + param.subscriberID + ", containerID=" + param.containerID;

        // The removed listener, possibly null when nothing was registered under the key, is handed
        // straight to AIData. Success is then reported without checking that a subscriber existed.
        AIData.unsubscribeCepServiceCallback(CEP_SERVICE_SUBSCRIBERS.remove(new CEPSubscribeKey(param.subscriberID,
                param.containerID)));

        callback.onSuccess(EmptyResponse.INSTANCE);
    }

    @Override
    public void addEventListener(ApiContext msiContext, EventListener2<KBlueMSIEventResponse> listener) {

    }

    /**
     * Returns null for a null input; otherwise the param is converted to a JSONObject once, when
     * the callback is built. getOutParams looks up the nested object named by the feature: for
     * {"f1":{"k":1}}, "f1" gives {"k":1} and "f2" gives null. Conversion errors propagate, and
     * callers catch them and continue with a null callback.
     */
    private JSFeatureOutParamsCallback generateJSFeatureOutParamsCallback(Object jsFeatureParamObj) throws Exception {
        if (jsFeatureParamObj == null) {
            return null;
        }
        String jsFeatureJsonStr = GsonProvider.getInstance().toJson(jsFeatureParamObj);
        final JSONObject jsFeatureParamJSONObject = JSONUtils.parseToJSONObject(jsFeatureJsonStr);
        String logMsg = "jsFeatureParam json format: " + jsFeatureParamJSONObject;
        return new JSFeatureOutParamsCallback() {
            @Override
            public JSONObject getOutParams(String feature) {
                return jsFeatureParamJSONObject.optJSONObject(feature);
            }
        };
    }
}
