package com.meituan.msi;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.ApiRequest;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.metrics.ApiStageMetrics;
import com.meituan.msi.metrics.ApiStageStatisticData;
import com.meituan.msi.provider.IContainerInfoProvider;

import org.json.JSONObject;

/**
 * A container's entry into MSI: it takes a request JSON, calls the API that the request's scope
 * and name select through MSI's dispatcher (in the container's context: its activity, its info and
 * its event sink) and answers with the API's response JSON.
 */
public class MSIApiPortal {

    private final ApiDispatcher dispatcher;

    private MSIApiPortal(Builder builder) {
        ContainerContext containerContext = new ContainerContext(builder.activityContext, builder.containerInfoProvider,
                builder.eventDispatcher, null);
        this.dispatcher = new ApiDispatcher(new ApiManager(null, null), containerContext, null);
        this.dispatcher.start();
    }

    /**
     * The response JSON of the call; an API that answers only through a callback gives null.
     */
    public String callSync(ApiRequest request) {
        ApiResponse response = invoke(request, null);
        return response == null ? null : response.toJson();
    }

    /**
     * The callback gets the response JSON: onSuccess for a call that succeeded (code 0), else
     * onFailure.
     */
    public void callAsync(ApiRequest request, final ApiCallback callback) {
        ApiResponse response = invoke(request, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (callback != null) {
                    callback.onSuccess(data instanceof ApiResponse ? ((ApiResponse) data).toJson() : data);
                }
            }

            @Override
            public void onFailure(Object failureData) {
                if (callback != null) {
                    callback.onFailure(failureData instanceof ApiResponse ? ((ApiResponse) failureData).toJson() : failureData);
                }
            }
        });
        if (response != null && callback != null) {
            if (response.code == 0) {
                callback.onSuccess(response.toJson());
            } else {
                callback.onFailure(response.toJson());
            }
        }
    }

    /**
     * The container is gone: the calls that come after are refused.
     */
    public void release() {
        dispatcher.stop();
    }

    /**
     * The container's API calls (the synchronous ones, or the others) that ran between the two
     * times, counted per API.
     */
    public ApiStageStatisticData getApiStageStatisticData(boolean isSync, long startTime, long endTime) {
        return ((ApiStageMetrics) dispatcher.containerContext.getTraceReporter()).getApiStageStatisticData(isSync, startTime, endTime);
    }

    private ApiResponse invoke(ApiRequest request, ApiCallback callback) {
        String scope = null;
        String name = null;
        String source = null;
        String args = null;
        JsonObject innerArgs = null;
        if (request != null && !TextUtils.isEmpty(request.requestData)) {
            try {
                JSONObject json = new JSONObject(request.requestData);
                scope = json.optString("scope", null);
                name = json.optString("name", null);
                source = json.optString("source", null);
                Object argsValue = json.opt("args");
                args = argsValue == null || argsValue == JSONObject.NULL ? null : argsValue.toString();
                JSONObject inner = json.optJSONObject("innerArgs");
                innerArgs = inner == null ? null : new JsonParser().parse(inner.toString()).getAsJsonObject();
            } catch (Exception e) {
                name = null;
            }
        }
        return dispatcher.invoke(scope, name, source, args, innerArgs, callback);
    }

    public static class Builder {
        private IContainerInfoProvider containerInfoProvider;
        private ActivityContext activityContext;
        private EventDispatcher eventDispatcher;

        public Builder setContainerInfoProvider(IContainerInfoProvider containerInfoProvider) {
            this.containerInfoProvider = containerInfoProvider;
            return this;
        }

        public Builder setActivityContext(ActivityContext activityContext) {
            this.activityContext = activityContext;
            return this;
        }

        public Builder setEventDispatcher(EventDispatcher eventDispatcher) {
            this.eventDispatcher = eventDispatcher;
            return this;
        }

        public MSIApiPortal build() {
            return new MSIApiPortal(this);
        }
    }
}
