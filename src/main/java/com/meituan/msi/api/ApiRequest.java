package com.meituan.msi.api;

import com.google.gson.JsonObject;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.context.ContainerContext;

/**
 * One call of an MSI API: which API (scope and name), who calls it (source), its arguments as the
 * API's request object, the container it comes from, the callback that gets its answer and its
 * timings.
 */
public class ApiRequest<T> {
    /** The call's arguments, parsed into the request class of the API's method. */
    public static class Body<T> {
        public T data;
    }

    /** When the stages of the call ran (ms since the epoch). */
    public static class Metrics {
        public long nativeMethodStartTime;
    }

    private final String scope;
    private final String name;
    private final String source;
    private final ContainerContext containerContext;
    public Body<T> bodyData;
    public final Metrics metrics = new Metrics();
    public ApiCallback callback;
    /** The call's trace: its id, the container's stage, whether the call is synchronous, the trace
     *  object that the front end sent ($sr, its start times) and when the native side got it. */
    public String traceId;
    public String containerStage;
    public boolean syncApi;
    public JsonObject traceObj;
    /** What the container sends beside the args for its own use ("innerArgs": a task id and such). */
    public JsonObject innerArgs;
    public final long nativeStartTime = System.currentTimeMillis();

    public ApiRequest(String scope, String name, String source, ContainerContext containerContext, ApiCallback callback) {
        this.scope = scope;
        this.name = name;
        this.source = source;
        this.containerContext = containerContext;
        this.callback = callback;
    }

    public String getScope() {
        return scope;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public ContainerContext getContainerContext() {
        return containerContext;
    }

    /**
     * Who calls: the id of the calling container (an MRN page's bundle name), null when the
     * container gives no information.
     */
    public String getReferrer() {
        if (containerContext == null || containerContext.getContainerInfoProvider() == null) {
            return null;
        }
        ContainerInfo info = containerContext.getContainerInfoProvider().getContainerInfo();
        return info != null ? info.containerId : null;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getContainerStage() {
        return containerStage;
    }

    public boolean isSyncApi() {
        return syncApi;
    }

    public JsonObject getTraceObj() {
        return traceObj;
    }

    public long getNativeStartTime() {
        return nativeStartTime;
    }
}
