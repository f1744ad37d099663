/*
 * Builds an MSI portal bound to one bundle's container info and an Activity source, then runs hook
 * nodes through it singly or in batch. Before each call, template expressions inside the node's
 * params are resolved, and the sync response or async callback is turned into an ApiInvocation.
 * Async calls are awaited on a CountDownLatch with a configured timeout, so callers block until
 * every call finishes or the wait expires. getDynamicValue reads "key=>path" expressions, reuses a
 * cached invocation or runs the API on demand, and then extracts a value from the Gson result. The
 * activity field is shared between the constructor's ActivityContext and later lookups, and may be
 * replaced by the current top Activity.
 */
package com.meituan.android.mrn.msi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;

import com.facebook.common.logging.FLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.mrn.config.horn.BatchTimeoutConfig;
import com.meituan.android.mrn.config.horn.CommonParamConfig;
import com.meituan.android.mrn.config.horn.MRNDataPrefetchConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.expression.ExpressionResolver;
import com.meituan.android.mrn.module.msi.MRNContainerInfoProvider;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.utils.NavigationUtils;
import com.meituan.msi.MSIApiPortal;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.bean.ApiRequest;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.dispather.EventDispatcher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 代理 MSI 的单个及批量 API 调用。
 * 依赖 MRNContainerInfoProvider 获取容器信息。
 */
public final class MsiApiManager {

    /**
     * Built once in the constructor; every sync and async call in this class goes through this
     * portal.
     */
    public MSIApiPortal msiApi;
    /**
     * Fallback Activity cache, null until the ActivityContext first needs it; it is refilled from
     * the navigation stack when empty, when its Activity has been collected, or when the
     * force-update switch is on.
     */
    public WeakReference<Activity> activity;

    /**
     * The parameter `activity` shadows the field. The anonymous ActivityContext captures the
     * parameter, so a live passed-in Activity always wins over the field.
     */
    public MsiApiManager(@Nullable WeakReference<Activity> activity, MRNBundle bundle) {
        MSIApiPortal.Builder builder = new MSIApiPortal.Builder();
        builder.setContainerInfoProvider(new MRNContainerInfoProvider(bundle));
        builder.setActivityContext(new ActivityContext() {
            @Override
            public Activity getActivity() {
                // 优先使用传入的 Activity，否则退回到当前顶部 Activity
                try {
                    if (activity != null && activity.get() != null) {
                        return activity.get();
                    }
                    // Refresh when nothing is cached, the cached Activity has been collected, or
                    // config forces a refresh on every call; otherwise the cached Activity is
                    // reused as is.
                    if (MsiApiManager.this.activity == null || MsiApiManager.this.activity.get() == null || MRNDataPrefetchConfig.INSTANCE.isForceUpdateTopActivity()) {
                        Activity currentActivity = NavigationUtils.getCurrentActivity();
                        // If there is no current Activity, the field then holds an empty reference
                        // and this call returns null.
                        MsiApiManager.this.activity = new WeakReference<>(currentActivity);
                    }
                    return MsiApiManager.this.activity.get();
                } catch (Throwable throwable) {
                    // Any Throwable from the lookup or the config read is logged, and the method
                    // falls through to return null.
                    FLog.e("MsiApiManager", "MsiApiManager#getActivity catch error");
                }
                return null;
            }

            @Override
            public Context getContext() {
                // Always the application context, whether or not an Activity is available.
                return AppContextHolder.getAppContext();
            }

            @Override
            public void onActivityResult(int i, Intent intent, ActivityResultCallback resultCallback) {

            }

            @Override
            public Lifecycle.State getLifecycleState() {
                return null;
            }
        });

        builder.setEventDispatcher(new EventDispatcher() {
            @Override
            public void dispatch(EventType eventType, String s, String s1, BroadcastEvent broadcastEvent) {

            }

            @Override
            public void dispatchInner(String s, String s1) {

            }
        });

        // Reports only whether the passed-in reference held a live Activity at construction time;
        // the later top-Activity fallback is not counted.
        MsiActivityReporter.reportActivityAvailability(activity != null && activity.get() != null, bundle);

        this.msiApi = builder.build();
    }

    /**
     * Stamps the request with the current time as its native start time and returns the portal's
     * raw response string.
     */
    private String invokeMsiSync(String request) {
        return msiApi.callSync(new ApiRequest.Builder()
                .nativeStartTime(System.currentTimeMillis())
                .requestData(request)
                .build());
    }

    /**
     * Same request wrapping as the sync variant; the result arrives later through the callback.
     */
    private void invokeMsiAsync(String request, ApiCallback callback) {
        msiApi.callAsync(new ApiRequest.Builder()
                .nativeStartTime(System.currentTimeMillis())
                .requestData(request)
                .build(), callback);
    }

    /**
     * 执行单个MSI调用，并整理执行结果
     */
    public ApiInvocation invokeApi(@Nullable MRNApiHookNode node, @Nullable Uri uri) {
        // Always takes the Gson path, so successful results are stored through succeedWithGson.
        return invokeApiInternal(node, uri, true);
    }

    /**
     * Returns null for a null node; otherwise it resolves the params, builds and serializes the
     * request, runs it sync or async, and returns the filled invocation.
     */
    private <T> ApiInvocation invokeApiInternal(@Nullable MRNApiHookNode node, @Nullable Uri uri, boolean useGson) {
        if (node == null) {
            return null;
        }
        ApiInvocation apiHookResult = new ApiInvocation(node);
        apiHookResult.startStep(System.currentTimeMillis());
        // resolve parm exp
        JsonElement realParams = resolveJsonElement(node.params, uri);
        // 使用realParams，即实际的入参
        MSIApiRequestNode requestNode = MSIApiRequestNode.create(node.name, node.scope, realParams);
        // With the switch on, null args are replaced by an empty JSONObject before serialization;
        // with it off, null args go out unchanged.
        if (MRNDataPrefetchConfig.INSTANCE.isFixMSIArgsNullEnabled() && requestNode.args == null) {
            FLog.i("[MsiApiManager@getResponseData]", String.format("origin msiApi args is null, name: %s", requestNode.name));
            requestNode.args = new JSONObject();
        }
        String request = JsonUtils2.toJson(requestNode);
        // The sync path parses the response in place and needs no latch.
        if (node.isSync) {
            String responseString = invokeMsiSync(request);
            applyResponseToResult(responseString, node, apiHookResult, useGson);
        } else {
            // A latch of one is released by whichever callback fires first, success or failure.
            CountDownLatch latch = new CountDownLatch(1);
            invokeMsiAsync(request, new ApiCallback() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onSuccess(Object data) {
                    // useGson is true from the only caller, so the Gson branch is the one taken.
                    if (useGson) {
                        apiHookResult.succeedWithGson(parseResponseToJsonObject(data));
                    } else {
                        apiHookResult.succeedWithJson(parseResponseToJSONObject(data));
                    }
                    latch.countDown();
                }

                @Override
                public void onFailure(Object errMsg) {
                    apiHookResult.failWithMessage(errMsg.toString());
                    latch.countDown();
                    FLog.i("[MsiApiManager@getResponseData]", " Failed: " + errMsg.toString());
                }
            });
            try {
                // The timeout is looked up per API name. A false return from await is not checked,
                // so on timeout the invocation is returned unfinished, and a late callback can
                // still update it afterward.
                latch.await(CommonParamConfig.INSTANCE.getMsiTimeout(node.name), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // An interruption ends the wait, is logged, and the partly filled invocation is
                // returned.
                FLog.i("[MsiApiManager@getResponseData]", "api time out");
            }
        }
        return apiHookResult;
    }

    /**
     * Makes a deep copy of the params tree. Objects and arrays are rebuilt recursively, and each
     * string primitive is passed through the template resolver. For example, {"a":["s",1]} yields
     * a new object holding a new array whose "s" may be replaced, while 1 is kept as is.
     */
    private JsonElement resolveJsonElement(@Nullable JsonElement node, @Nullable Uri uri) {
        if (node == null) {
            return null;
        } else if (node instanceof JsonObject) {
            JsonObject resultObj = new JsonObject();
            Set<Map.Entry<String, JsonElement>> entries = ((JsonObject) node).entrySet();
            // An empty object still produces a new, empty JsonObject rather than the original
            // instance.
            if (entries != null && entries.size() > 0) {
                for (Map.Entry<String, JsonElement> entry : entries) {
                    JsonElement valueEle = resolveJsonElement(entry.getValue(), uri);
                    resultObj.add(entry.getKey(), valueEle);
                }
            }
            return resultObj;
        } else if (node instanceof JsonArray) {
            JsonArray jsonArray = (JsonArray) node;
            JsonArray arrayEle = new JsonArray();
            for (JsonElement subEle : jsonArray) {
                JsonElement ele = resolveJsonElement(subEle, uri);
                if (ele != null) {
                    arrayEle.add(ele);
                }
            }
            return arrayEle;
        } else if (node.isJsonPrimitive() && ((JsonPrimitive) node).isString()) {
            String strValue = node.getAsString();
            // The resolver receives this manager and the uri. A non-String result is dropped, and
            // the original string primitive is returned unchanged.
            Object result = ExpressionResolver.resolveTemplate(strValue, null, null, uri, this, null);
            if (result instanceof String) {
                return new JsonPrimitive((String) result);
            }
        }
        // Numbers, booleans, JsonNull and strings that did not resolve to a String are returned as
        // the same instance, not copied.
        return node;
    }


    /**
     * 批量执行MSI调用，并整理执行结果
     */
    public Map<String, ApiInvocation> invokeAllApis(@Nullable Map<String, MRNApiHookNode> apiHookMap, @Nullable Uri uri) {
        return invokeAllApisInternal(apiHookMap, uri, true);
    }

    private Map<String, ApiInvocation> invokeAllApisInternal(@Nullable Map<String, MRNApiHookNode> apiHookMap, @Nullable Uri uri, boolean useGson) {
        Map<String, ApiInvocation> resultMap = new ConcurrentHashMap<>();
        // A single timeout covers the whole batch, not each call.
        int timeout = BatchTimeoutConfig.INSTANCE.getBatchTimeout();
        if (apiHookMap != null && apiHookMap.size() > 0) {
            // The latch is sized to the entry count. Sync nodes count down inline and async nodes
            // in their callbacks, so the await returns once all are done or the batch timeout
            // elapses.
            CountDownLatch latch = new CountDownLatch(apiHookMap.size());
            for (Map.Entry<String, MRNApiHookNode> apiHookNodeEntry : apiHookMap.entrySet()) {
                MRNApiHookNode apiHookNode = apiHookNodeEntry.getValue();
                String key = apiHookNodeEntry.getKey();
                ApiInvocation apiHookResult = new ApiInvocation(apiHookNode);
                apiHookResult.startStep(System.currentTimeMillis());
                // Every key is present in the result before its call starts, so timed-out calls
                // still appear, in an unfinished state.
                resultMap.put(key, apiHookResult);

                JsonElement realParams = resolveJsonElement(apiHookNode.params, uri);
                // Unlike the single-call path, no empty-args substitution is applied here.
                String request = JsonUtils2.toJson(MSIApiRequestNode.create(apiHookNode.name, apiHookNode.scope, realParams));
                // Sync calls block the loop, so async calls for later entries start only after
                // them.
                if (apiHookNode.isSync) {
                    String responseString = invokeMsiSync(request);
                    applyResponseToResult(responseString, apiHookNode, apiHookResult, useGson);
                    latch.countDown();
                } else {
                    invokeMsiAsync(request, new ApiCallback() {
                        @Override
                        public void onSuccess(@NonNull Object data) {
                            if (useGson) {
                                apiHookResult.succeedWithGson(parseResponseToJsonObject(data));
                            } else {
                                apiHookResult.succeedWithJson(parseResponseToJSONObject(data));
                            }
                            latch.countDown();
                        }

                        @Override
                        public void onFailure(@NonNull Object errMsg) {
                            apiHookResult.failWithMessage(errMsg.toString());
                            latch.countDown();
                            FLog.i("[MsiApiManager@getResponseData]", " Failed: " + errMsg.toString());
                        }
                    });
                }
            }
            // A null or empty map skips the wait, and an empty result map is returned.
            try {
                latch.await(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                FLog.i("[MsiApiManager@getResponseData]", "api time out");
            }
        }
        return resultMap;
    }

    /**
     * Only String data is parsed; any other type, or a parse failure that is logged, yields null.
     */
    private JSONObject parseResponseToJSONObject(Object data) {
        MSIApiResponseNode msiApiResponseNode = null;
        if (data instanceof String) {
            try {
                msiApiResponseNode = JsonUtils2.parseResponseNode((String) data);
            } catch (Exception exception) {
                FLog.i("[MsiApiManager@]parserResponseBody", exception.getMessage());
            }
        }
        if (msiApiResponseNode != null) {
            return (JSONObject) msiApiResponseNode.responseBody;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private JsonObject parseResponseToJsonObject(Object data) {
        MSIApiResponseNode<JsonObject> msiApiResponseNode = null;
        if (data instanceof String) {
            try {
                TypeToken<MSIApiResponseNode<JsonObject>> typeToken = new TypeToken<MSIApiResponseNode<JsonObject>>() {
                };
                msiApiResponseNode = (MSIApiResponseNode<JsonObject>) JsonUtils2.fromJson((String) data, typeToken.getType());
            } catch (Exception exception) {
                FLog.i("[MsiApiManager@]parserResponseBody", exception.getMessage());
            }
        }
        if (msiApiResponseNode != null) {
            return msiApiResponseNode.responseBody;
        }
        return null;
    }

    /**
     * 解析并存储MSI的返回结果，并返回
     */
    private <T> ApiInvocation applyResponseToResult(String msiResponse, MRNApiHookNode hookNode, ApiInvocation resultLayout, boolean useGson) {
        if (!TextUtils.isEmpty(msiResponse) && hookNode != null) {
            MSIApiResponseNode responseNode = null;
            try {
                if (useGson) {
                    TypeToken<MSIApiResponseNode<JsonObject>> typeToken = new TypeToken<MSIApiResponseNode<JsonObject>>() {
                    };
                    responseNode = (MSIApiResponseNode) JsonUtils2.fromJson(msiResponse, typeToken.getType());
                } else {
                    responseNode = JsonUtils2.parseResponseNode(msiResponse);
                }
            } catch (Exception exception) {
                FLog.i("[MsiApiManager@]parserResponseBody", exception.getMessage());
            }

            // A status other than 200 marks failure with statusMsg, while an unparseable response
            // leaves the invocation unchanged, though it is still returned. For example,
            // statusCode 200 stores responseBody as the success result.
            if (responseNode == null || responseNode.statusCode != 200) {
                if (responseNode != null) {
                    resultLayout.failWithMessage(responseNode.statusMsg);
                }
            } else {
                if (useGson) {
                    resultLayout.succeedWithGson((JsonObject) responseNode.responseBody);
                } else {
                    resultLayout.succeedWithJson((JSONObject) responseNode.responseBody);
                }
            }
            return resultLayout;
        }
        return null;
    }

    /**
     * 构建MRNApiHookNode节点
     */
    private MRNApiHookNode findOrCreateHookNode(Map<String, MRNApiHookNode> apiHookMap, String msiName) {
        // A null hook map is allowed; the fallback node below is then built for the key.
        if (!TextUtils.isEmpty(msiName)) {
            if (!msiName.startsWith("MSI.")) {
                return null;
            }
            MRNApiHookNode apiHookNode = apiHookMap != null ? apiHookMap.get(msiName) : null;
            if (apiHookNode == null) {
                apiHookNode = new MRNApiHookNode();
                // 4 is the length of "MSI.".
                apiHookNode.name = msiName.substring(4); // 去掉"MSI."前缀
                apiHookNode.scope = "default";
                apiHookNode.isSync = false;
            }
            return apiHookNode;
        }
        return null;
    }

    /**
     * 获取动态msi返回或者从全局apiHookResult中获取返回
     */
    public Object getDynamicValue(String expression, @Nullable Map<String, ApiInvocation> apiResultMap, @Nullable Map<String, MRNApiHookNode> apiHookNodeMap, @Nullable Uri uri) {
        if (TextUtils.isEmpty(expression)) {
            return null;
        }
        // 不需要判断apiHookMap为空的情况，为空的时候说明需要动态执行msi，自动构建apiHookMap
        if (apiResultMap == null && apiHookNodeMap == null) {
            return null;
        }
        String[] array = expression.split("=>");
        if (array == null || (array.length != 1 && array.length != 2)) {
            return null;
        }

        // 匹配key，优先从apiHookResult中获取，不存在就同步调用，性能可能不好，约束同步调用的用法
        String key = array[0].trim();
        // Keys without the "MSI." prefix always return null.
        if (key.startsWith("MSI.")) {
            if (apiResultMap == null) {
                // When the caller passed null, this map is local, so an on-demand result is not
                // kept beyond this call.
                apiResultMap = new HashMap<>(); // 判空
            }
            ApiInvocation apiInvocation = apiResultMap.get(key);
            if (apiInvocation == null) {
                FLog.i("[MsiApiManager@getDynamicValue]", "Not found apiHookResult, start get ApiHookResult " + expression);
                MRNApiHookNode apiHookNode = findOrCreateHookNode(apiHookNodeMap, key);
                // Runs synchronously from the caller's thread and can block up to the MSI timeout;
                // the invocation is then stored under the key so later expressions with the same
                // key reuse it.
                apiInvocation = invokeApi(apiHookNode, uri);
                apiResultMap.put(key, apiInvocation);
            }

            // Only successful invocations give a value; failures and timeouts fall through to
            // null.
            if (apiInvocation != null && apiInvocation.isSuccess()) {
                try {
                    String path = array.length == 2 ? array[1].trim() : null;
                    if (TextUtils.isEmpty(path)) {
                        return apiInvocation.getGsonResult();
                    } else {
                        return ExpressionResolver.resolveJsonPath(path, apiInvocation.getGsonResult());
                    }
                } catch (Exception e) {
                    // Errors from path resolution are printed, and the method returns null.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
