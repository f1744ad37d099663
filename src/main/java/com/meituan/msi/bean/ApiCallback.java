package com.meituan.msi.bean;

import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.context.PageContext;
import com.meituan.msi.metrics.ApiTraceSink;

/**
 * The callback the MSI dispatcher hands to an API method, with the call ({@link #request}) it
 * answers; null when it answers no dispatched call.
 */
public abstract class ApiCallback implements MsiApiCallback {
    public ApiRequest request;

    private ContainerContext containerContext() {
        return request != null ? request.getContainerContext() : null;
    }

    /** The screen of the call's container; null without a call or a screen. */
    public ActivityContext getActivityContext() {
        ContainerContext context = containerContext();
        return context != null ? context.getActivityContext() : null;
    }

    /** Where the call's container takes its API call traces; null without a call. */
    public ApiTraceSink getTraceReporter() {
        ContainerContext context = containerContext();
        return context != null ? context.getTraceReporter() : null;
    }

    /** The page the call comes from; null when the container tells none. */
    public PageContext getPageContext() {
        ContainerContext context = containerContext();
        return context != null ? context.getPageContext() : null;
    }
}
