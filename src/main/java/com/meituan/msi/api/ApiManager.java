/*
 * Resolves API requests for one container to cached API instances and passes container and
 * activity lifecycle events on to those instances. findApi looks up the API info by scope plus
 * name and by source, and prefers whichever of the primary or fallback class is already
 * instantiated. It then checks the caller's source and, when required, an attached activity,
 * before creating or reusing one instance per class name. apiInstances is the shared state:
 * findApi fills it under a lock and every lifecycle method iterates it, so events reach only APIs
 * that have been looked up at least once. Native view APIs are wired to the page event manager and
 * view callback on every lookup.
 */
package com.meituan.msi.api;

import androidx.lifecycle.Lifecycle;

import com.meituan.msi.bean.ApiException;
import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.dispather.IContainerEvent;
import com.meituan.msi.lifecycle.ApiInvokeBase;
import com.meituan.msi.lifecycle.ContainerEventSource;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.lifecycle.PageCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.SamplingHelper;
import com.meituan.msi.view.MsiNativeViewApi;
import com.meituan.msi.view.PageEventManager;
import com.meituan.msi.view.ViewCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 当前container的API管理器
 */
public final class ApiManager extends ApiInvokeBase implements IContainerEvent, ContainerLifecycle{
    /**
     * Keyed by the API class's fully qualified name, holding one instance per class for this
     * manager; getApiInstance reads with the same key.
     */
    public Map<String, Object> apiInstances = new ConcurrentHashMap<>();
    /**
     * Injected into every MsiNativeViewApi on each lookup.
     */
    public PageEventManager viewContainer;
    /**
     * Optional; native view APIs receive it only when it is non-null.
     */
    public ViewCallback viewCallback;
    public ApiManager(PageEventManager viewContainer, ViewCallback viewCallback){
        super();
        this.viewContainer = viewContainer;
        this.viewCallback = viewCallback;
    }

    /**
     * Returns null for an unknown but supported API or a disallowed source, and throws for an
     * unsupported host or a missing activity. Instantiation failures are logged and fall through
     * to the unsupported check.
     */
    public final <T extends Object> ApiInvoker findApi(ApiRequest<T> apiRequest) throws ApiException{
        ApiSupportChecker.ensureLoaded();
        // Scope and name are concatenated with no separator, e.g. scope "a" and name "b" give the
        // key "ab".
        TagClickListener apiInfo = ApiSupportChecker.getApiInfo(apiRequest.getScope() + apiRequest.getName(),
                apiRequest.getSource());
        if (apiInfo != null) {
            boolean use_fallback = false;
            TagClickListener curInfo = null;
            // An existing instance wins: the primary class if it is cached, else the fallback if
            // cached, so a manager keeps using whichever class it built first.
            if (apiInstances.containsKey(apiInfo.apiClass.getName())) {
                curInfo = apiInfo;
            } else if(apiInfo.fallback != null && apiInstances.containsKey(apiInfo.fallback.apiClass.getName())) {
                curInfo = apiInfo.fallback;
                use_fallback = true;
            }

            // Nothing is cached yet. The fallback is chosen only when one exists and sampling is
            // enabled for this API name; otherwise the primary is used.
            if (curInfo == null) {
                if(apiInfo.fallback != null && SamplingHelper.isEnabled(apiInfo.apiName)) {
                    curInfo = apiInfo.fallback;
                    use_fallback = true;
                } else {
                    curInfo = apiInfo;
                }
            }

            //判断调用方是否允许调用此api
            if(curInfo.sources != null && !curInfo.sources.contains(apiRequest.getSource())) {
                // A null sources set allows every caller; a disallowed caller gets null, the same
                // result as an unknown API.
                return null;
            }

            // Needs an activity that is attached and in at least the CREATED state; otherwise
            // IgnoreApiException with code 57897 is thrown.
            if (curInfo.requiresActivity) {
                ActivityContext context = apiRequest.getContainerContext().getActivityContext();
                boolean success = false;
                if(context != null && context.getActivity() != null) {
                    Lifecycle.State state = context.getLifecycleState();
                    if(state != null && state.isAtLeast(Lifecycle.State.CREATED)) {
                        success = true;
                    }
                }
                if(!success) {
                    throw new IgnoreApiException("no activity attached, api " + apiRequest.getName() + " returns fallback value", 57897);
                }
            }
            try {
                Object api;
                String apiClassName = curInfo.apiClass.getName();
                // The lock makes check-then-create atomic, so concurrent lookups share one
                // instance per class; the concurrent map alone would not stop two newInstance
                // calls.
                synchronized (apiInstances) {
                    if(apiInstances.containsKey(apiClassName)) {
                        api = apiInstances.get(apiClassName);
                    } else {
                        // Needs an accessible no-argument constructor; any failure goes to the
                        // catch below.
                        api = curInfo.apiClass.newInstance();
                        apiInstances.put(apiClassName, api);
                    }
                }
                // Reapplied on every lookup, so a cached view API always points at this manager's
                // page event manager.
                if (api instanceof MsiNativeViewApi) {
                    ((MsiNativeViewApi) api).setPageEventManager(viewContainer);
                    if(viewCallback != null){
                        ((MsiNativeViewApi) api).setViewCallback(viewCallback);
                    }
                }
                return new ApiInvoker(api, curInfo, use_fallback);
            } catch (Exception e) {
                // Logged with code 57994 and not rethrown, so control continues to the unsupported
                // check and the caller gets null or that exception.
                e.printStackTrace();
                //api 无法实例化
                ApiResponse apiResp = ApiResponse.negativeResponse(null, e,
                        ApiResponse.ResponseType.callbackValue, MsiErrors.withException(e, MsiErrors.fromCode(57994)));
                MsiLogger.logError(apiResp);
            }
        }
        // Reached for unknown APIs and failed instantiations: names marked unsupported throw, and
        // all others return null.
        if (ApiSupportChecker.isUnsupported(apiRequest.getScope()+apiRequest.getName())) {
            throw new ApiException("The host is not yet supported", 2, 57899);
        }
        return null;
    }

    /**
     * Uses the class-name key that findApi stores under; returns null if no instance was created.
     */
    public final Object getApiInstance(String apiName) {
        return apiInstances.get(apiName);
    }

    @Override
    public final void onCreate() {
        // Only instances created so far are notified; iterating the concurrent map tolerates
        // findApi inserting at the same time.
        for (Object api : apiInstances.values()) {
            if(api instanceof ContainerLifecycle) {
                ((ContainerLifecycle) api).onCreate();
            }
        }
    }

    @Override
    public final void onShow() {
        for(Object api: apiInstances.values()) {
            if(api instanceof ContainerLifecycle) {
                ((ContainerLifecycle) api).onShow();
            }
        }
    }

    @Override
    public final void onHide() {
        for(Object api: apiInstances.values()) {
            if(api instanceof ContainerLifecycle) {
                ((ContainerLifecycle) api).onHide();
            }
        }
    }

    @Override
    public final void onDestroy() {
        for(Object api: apiInstances.values()) {
            if(api instanceof ContainerLifecycle) {
                ((ContainerLifecycle) api).onDestroy();
            }
        }
    }

    @Override
    public final void onActivityCreate(int activityCode, EventPayload extra) {
        // Activity events go through each source's getContainerEvent rather than to the instance
        // itself.
        for (Object api : apiInstances.values()) {
            if( api instanceof ContainerEventSource){
                ((ContainerEventSource) api).getContainerEvent().onActivityCreate(activityCode, extra);
            }
        }
    }

    @Override
    public final void onActivityStart(int activityCode, EventPayload extra) {
        for (Object api : apiInstances.values()) {
            if( api instanceof ContainerEventSource){
                ((ContainerEventSource) api).getContainerEvent().onActivityStart(activityCode, extra);
            }
        }
    }

    @Override
    public final void onActivityResume(int activityCode, EventPayload extra) {
        // PageCallback APIs also receive resume, but only those that are not ContainerEventSource,
        // so no API is notified twice.
        for (Object api : apiInstances.values()) {
            if (api instanceof ContainerEventSource) {
                ((ContainerEventSource) api).getContainerEvent().onActivityResume(activityCode, extra);
            } else if (api instanceof PageCallback) {
                ((PageCallback) api).onPageResume(activityCode);
            }
        }
    }

    @Override
    public final void onActivityPause(int activityCode, EventPayload extra) {
        // Same split as resume; PageCallback gets only the activity code and the payload is
        // dropped.
        for (Object api : apiInstances.values()) {
            if( api instanceof ContainerEventSource){
                ((ContainerEventSource) api).getContainerEvent().onActivityPause(activityCode, extra);
            } else if (api instanceof PageCallback) {
                ((PageCallback) api).onPagePause(activityCode);
            }
        }
    }

    @Override
    public final void onActivityStop(int activityCode, EventPayload extra) {
        // Stop and destroy have no PageCallback path.
        for (Object api : apiInstances.values()) {
            if(api instanceof ContainerEventSource){
                ((ContainerEventSource) api).getContainerEvent().onActivityStop(activityCode, extra);
            }
        }
    }

    @Override
    public final void onActivityDestroy(int activityCode, EventPayload extra) {
        for (Object api : apiInstances.values()) {
            if(api instanceof ContainerEventSource){
                ((ContainerEventSource) api).getContainerEvent().onActivityDestroy(activityCode, extra);
            }
        }
    }
}
