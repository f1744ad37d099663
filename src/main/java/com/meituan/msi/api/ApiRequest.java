package com.meituan.msi.api;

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
}
