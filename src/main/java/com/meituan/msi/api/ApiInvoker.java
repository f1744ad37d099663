/*
 * Wraps one API object together with its reflective method descriptor so a request can be
 * dispatched by reflection. invoke chooses arguments from the method's parameter count and stamps
 * the native start time on the request's metrics. It then unwraps InnerDataResult, converts the
 * value through the container when one is set, and hands the response to an intercepting callback.
 * Every failure surfaces as ApiException, and an ApiException thrown by the target passes through
 * with its own code. getPermissions, onActivityResult and the getters read the same api and
 * apiInfo fields, and onActivityResult reuses the container stored by the latest invoke.
 */
package com.meituan.msi.api;

import android.content.Intent;

import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.bean.ApiException;
import com.meituan.msi.bean.InnerDataResult;
import com.meituan.msi.bean.InvocationContext;
import com.meituan.msi.bean.LoganRule;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.handler.BaseMovieDetailFragment;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.SamplingHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ApiInvoker {
    /**
     * Receiver of the reflective call; getApi casts it to IMsiApi.
     */
    public Object api;
    /**
     * The getters tolerate null here, but invoke reads its method without a check, so invoke
     * requires it to be non-null.
     */
    public TagClickListener apiInfo;
    /**
     * Only true lets getLimit return a sampling rate.
     */
    public boolean sync;
    /**
     * Overwritten by each invoke and reused by onActivityResult, so a result that arrives before
     * any invoke builds its context with a null container.
     */
    public BaseMovieDetailFragment<?> container;

    public ApiInvoker(Object api, TagClickListener tagClickListener, boolean sync) {
        this.api = api;
        this.apiInfo = tagClickListener;
        this.sync = sync;
    }

    /**
     * Arguments depend on arity. No parameters means no arguments. A single InvocationContext,
     * ApiContext, MsiContext, ApiCallback or MsiApiCallback parameter gets a context. Any other
     * single parameter gets the body data. Two parameters get body data, then a context. Any other
     * count is rejected with 400.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final ApiResponse invoke(BaseMovieDetailFragment container,final ApiRequest apiRequest, final ApiCallback apiCallback) throws ApiException {
        this.container = container;
        try {
            if (api instanceof CIPSMetrics) {
                InvocationContext apiCallback2 = new InvocationContext(container,apiRequest, apiCallback);
            }
            Method method = apiInfo.method;
            Class[] paramTypes = method.getParameterTypes();
            Object response = null;
            // Stamped before the reflective call, so it is recorded even when the call then
            // throws.
            apiRequest.metrics.nativeMethodStartTime = System.currentTimeMillis();
            if(paramTypes.length == 0) {
                response = method.invoke(api);
            } else if(paramTypes.length == 1 && (paramTypes[0] == InvocationContext.class || paramTypes[0] == ApiContext.class || paramTypes[0] == MsiContext.class || paramTypes[0] == com.meituan.msi.bean.ApiCallback.class || paramTypes[0] == MsiApiCallback.class)) {
                ApiContext apiContext = null;
                InvocationContext apiCallback3 = new InvocationContext(container,apiRequest, apiCallback);
                // IMsiCustomApi implementations receive an ApiContext wrapper instead of the raw
                // InvocationContext; the same split applies in the two-parameter branch.
                if (api instanceof IMsiCustomApi) {
                    apiContext = new ApiContext(apiCallback3);
                    response = method.invoke(api, apiContext);
                } else {
                    response = method.invoke(api, apiCallback3);
                }
            } else if(paramTypes.length == 1) {
                // A single parameter that is not a context type receives the decoded body, so
                // bodyData must be present here.
                response = method.invoke(api, apiRequest.bodyData.data);
            } else if(paramTypes.length == 2) {
                InvocationContext apiCallback3 = new InvocationContext(container,apiRequest, apiCallback);
                if (api instanceof IMsiCustomApi) {
                    ApiContext apiContext = new ApiContext(apiCallback3);
                    response = method.invoke(api, apiRequest.bodyData.data, apiContext);
                } else {
                    response = method.invoke(api, apiRequest.bodyData.data, apiCallback3);
                }
            } else {
                throw new ApiException(400, "api 参数定义不合法");
            }

            // Void methods report through the callback, so no synchronous response is built.
            if (method.getReturnType() == void.class) {
                return null;
            }
            // Skipped only when the callback is a HotSurroundingAdapter that says it is
            // intercepted; in that case null is returned.
            if (!(apiCallback instanceof HotSurroundingAdapter) || !((HotSurroundingAdapter) apiCallback).isIntercepted()) {
                Map innerData = null;
                // InnerDataResult splits into side data attached to the response and the value
                // actually returned to the caller.
                if (response instanceof InnerDataResult) {
                    innerData = ((InnerDataResult) response).innerData;
                    response = ((InnerDataResult) response).response;
                }
                ApiResponse resp = ApiResponse.positiveResponse(apiRequest,
                        container != null ? container.convertResult(apiRequest, response) : response,
                        ApiResponse.ResponseType.returnValue);
                resp.setInnerData(innerData);
                // An adapter callback also receives the JSON form, in addition to the returned
                // response.
                if ((apiCallback instanceof HotSurroundingAdapter)) {
                    ((HotSurroundingAdapter) apiCallback).onResponse(resp.toJson());
                }
                MsiLogger.logSuccess(resp);
                return resp;
            }
            return null;
        } catch (Exception e) {
            // Already-mapped exceptions are rethrown as they are, so their codes survive.
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }else if(e instanceof InvocationTargetException) {
                InvocationTargetException invE = (InvocationTargetException) e;
                Throwable t = invE.getTargetException();
                t.printStackTrace();
                if (t instanceof ApiException) {
                    throw (ApiException) t;
                } else {
                    throw new ApiException(ApiResponse.API_EXCEPTION, ((InvocationTargetException) e).getTargetException().getLocalizedMessage(), e);
                }
            } else {
                // Access errors and argument mismatches from reflection end up here.
                throw new ApiException(ApiResponse.API_EXCEPTION, e.getMessage(), e);
            }
        }
    }

    /**
     * Union of three permission sources. Duplicates collapse, and the set is empty when no source
     * contributes. PermissionProvider is consulted only when body data exists.
     */
    public final Set<String> getPermissions(ApiRequest<?> request) {
        Set<String> permissions = new HashSet<>();
        if (api instanceof CIPSMetrics) {
            // Looked up by request name only; a null array adds nothing.
            String[] permissionArray = ((CIPSMetrics) api).getPermissions(request.getName());
            if (permissionArray != null) {
                permissions.addAll(Arrays.asList(permissionArray));
            }
        }
        if (api instanceof PermissionProvider && request.bodyData != null) {
            String[] tmp = ((PermissionProvider) api).getPermissions(request.getName(),
                    request.bodyData.data);
            if (tmp != null) {
                permissions.addAll(Arrays.asList(tmp));
            }
        }
        // Static permissions declared with the API info; the order of adding is irrelevant because
        // the result is a set.
        if (apiInfo != null && apiInfo.permissions != null) {
            permissions.addAll(apiInfo.permissions);
        }
        return permissions;
    }

    /**
     * Forwards only to APIs implementing ActivityResultListener, passing a fresh context built
     * from the stored container and the request's own callback.
     */
    public final void onActivityResult(int requestCode, Intent data, ApiRequest<?> request) {
        if (api instanceof ActivityResultListener) {
            ((ActivityResultListener) api).onActivityResult(requestCode, data,
                    new InvocationContext(container,request, request.callback));
        }
    }
    /**
     * The cast throws ClassCastException if the instance does not implement IMsiApi.
     */
    @SuppressWarnings("rawtypes")
    public final IMsiApi getApi() {
        return (IMsiApi) api;
    }

    /**
     * Defaults to 1.0 when no API info is attached.
     */
    public final float getScale() {
        if (apiInfo == null) {
            return 1.0f;
        }
        return apiInfo.scale;
    }

    public final boolean isSync() {
        return sync;
    }

    /**
     * Null when no API info is attached.
     */
    public final LoganRule getLogRule() {
        if(apiInfo == null) {
            return null;
        }
        return apiInfo.logRule;
    }

    /**
     * Returns the sampling rate for the API name only for sync invokers that have info, and -1
     * otherwise.
     */
    public final int getLimit() {
        if (sync && apiInfo != null) {
            return SamplingHelper.getSampleRate(apiInfo.apiName);
        } else {
            return -1;
        }
    }

    public final TagClickListener getApiInfo() {
        return apiInfo;
    }
}
