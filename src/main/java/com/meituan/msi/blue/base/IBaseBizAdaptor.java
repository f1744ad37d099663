/*
 * Turns each business operation into a blue-scoped MSI API. Every annotated msi* method hands its
 * request and the ApiContext to an abstract method that a subclass implements. It also passes an
 * ApiCallback2 that relays onSuccess data to context.onSuccess, and the onFail code and message to
 * context.onError. The caller gets no answer until the implementation invokes one of those two
 * methods. Events take a separate path: addEventListener registers an EventListener2 whose events
 * are dispatched as kBlueMSIEvent, and the registration itself is reported as successful at once.
 */
package com.meituan.msi.blue.base;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.api.EventListener2;
import com.meituan.msi.bean.EmptyResponse;
import com.meituan.msi.bean.ApiContext;

// 业务层需要对这里的每个方法提供实现才能正常使用
public abstract class IBaseBizAdaptor implements IMsiCustomApi {
    /**
     * The annotation binds the API name executeMLModel to this method and names its request and
     * response types; the actual work and its timing belong to the subclass's executeMLModel.
     */
    @MsiApiMethod(name = "executeMLModel", request = ExecuteMLModelParam.class, response = ExecuteMLModelResponse.class, scope = "blue")
    public void msiExecuteMLModel(ExecuteMLModelParam param, final ApiContext context) {
        // The anonymous callback captures context, so the result can be relayed whenever the
        // subclass calls back, even after this method has returned.
        executeMLModel(context, param, new ApiCallback2<ExecuteMLModelResponse>() {
            @Override
            public void onSuccess(ExecuteMLModelResponse data) {
                context.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                context.onError(code, msg);
            }
        });
    }

    /**
     * Unlike executeMLModel and getFeature, no response class is named here; on success the
     * implementation supplies an EmptyResponse.
     */
    @MsiApiMethod(name = "startServiceWithBiz", request = StartServiceWithBizParam.class, scope = "blue")
    public void msiStartServiceWithBiz(StartServiceWithBizParam param, final ApiContext context) {
        startServiceWithBiz(context, param, new ApiCallback2<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                context.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                context.onError(code, msg);
            }
        });
    }

    @MsiApiMethod(name = "stopServiceWithBiz", request = StopServiceWithBizParam.class, scope = "blue")
    public void msiStopServiceWithBiz(StopServiceWithBizParam param, final ApiContext context) {
        stopServiceWithBiz(context, param, new ApiCallback2<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                context.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                context.onError(code, msg);
            }
        });
    }

    @MsiApiMethod(name = "getFeature", request = GetFeatureParam.class, response = GetFeatureResponse.class, scope = "blue")
    public void msiGetFeature(GetFeatureParam param, final ApiContext context) {
        getFeature(context, param, new ApiCallback2<GetFeatureResponse>() {
            @Override
            public void onSuccess(GetFeatureResponse data) {
                context.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                context.onError(code, msg);
            }
        });
    }

    @MsiApiMethod(name = "startCEPSubscriber", request = StartCEPSubscriberParam.class, scope = "blue")
    public void msiStartCEPSubscriber(StartCEPSubscriberParam param, final ApiContext context) {
        startCEPSubscriber(context, param, new ApiCallback2<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                context.onSuccess(data);
            }

            @Override
            public void onFail(int code, String msg) {
                context.onError(code, msg);
            }
        });
    }

    @MsiApiMethod(name = "stopCEPSubscriber", request = StopCEPSubscriberParam.class, scope = "blue")
    public void msiStopCEPSubscriber(StopCEPSubscriberParam param, final ApiContext context) {
        stopCEPSubscriber(context, param, new ApiCallback2<EmptyResponse>() {
            @Override
            public void onSuccess(EmptyResponse data) {
                context.onSuccess(data);
            }
            @Override
            public void onFail(int code, String msg) {
                context.onError(code, msg);
            }
        });
    }
    /**
     * Takes no request parameter; the context is used both for the immediate reply and for
     * dispatching later events.
     */
    @MsiApiMethod(name = "addEventListener", scope = "blue")
    public void msiAddEventListener(final ApiContext context) {
        addEventListener(context, new EventListener2<KBlueMSIEventResponse>() {
            @Override
            public void onEvent(KBlueMSIEventResponse data) {
                // Each event the implementation emits is forwarded in the blue scope under the
                // name kBlueMSIEvent, which matches the callback declared below.
                context.dispatchEvent("blue", "kBlueMSIEvent", data);
            }
        });
        // Success with an empty string is sent as soon as addEventListener returns, whether or not
        // any event has been produced, so it acknowledges only the registration.
        context.onSuccess("");
    }

    /**
     * The body is empty; the annotation marks kBlueMSIEvent as a callback whose payload type is
     * KBlueMSIEventResponse, the type the dispatchEvent call above sends.
     */
    @MsiApiMethod(isCallback = true, name = "kBlueMSIEvent", response = KBlueMSIEventResponse.class, scope = "blue")
    public void kBlueMSIEvent(final ApiContext context) {
    }

    /**
     * The subclass keeps the listener and calls onEvent for each event; nothing in this class
     * removes it.
     */
    public abstract void addEventListener(ApiContext context, final EventListener2<KBlueMSIEventResponse> callback2);

    /**
     * Implementations report through callback2 rather than a return value, and the other abstract
     * methods below follow the same pattern.
     */
    public abstract void executeMLModel(ApiContext context, ExecuteMLModelParam param, final ApiCallback2<ExecuteMLModelResponse> callback2);

    public abstract void getFeature(ApiContext context, GetFeatureParam param, ApiCallback2<GetFeatureResponse> callback2);

    public abstract void startServiceWithBiz(ApiContext context, StartServiceWithBizParam param, ApiCallback2<EmptyResponse> callback2);

    public abstract void stopServiceWithBiz(ApiContext context, StopServiceWithBizParam param, ApiCallback2<EmptyResponse> callback2);

    public abstract void startCEPSubscriber(ApiContext context, StartCEPSubscriberParam param, ApiCallback2<EmptyResponse> callback2);

    public abstract void stopCEPSubscriber(ApiContext context, StopCEPSubscriberParam param, ApiCallback2<EmptyResponse> callback2);

}
