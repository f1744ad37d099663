package com.meituan.msi.context;

import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.metrics.ApiStageMetrics;
import com.meituan.msi.metrics.ApiTraceSink;
import com.meituan.msi.provider.CallLimitProvider;
import com.meituan.msi.provider.IContainerInfoProvider;
import com.meituan.msi.provider.StorageProvider;
import com.meituan.msi.routing.CallLimiter;

/**
 * What a container gives the APIs it calls: its screen, its description, the sink of its events to
 * the front end and its files.
 */
public class ContainerContext {
    private final ActivityContext activityContext;
    private final IContainerInfoProvider containerInfoProvider;
    private final EventDispatcher eventDispatcher;
    private final StorageProvider fileProvider;
    private CallLimiter callLimiter;
    private final ApiStageMetrics traceReporter = new ApiStageMetrics();
    private PageContext pageContext;

    public ContainerContext(ActivityContext activityContext, IContainerInfoProvider containerInfoProvider,
            EventDispatcher eventDispatcher, StorageProvider fileProvider) {
        this.activityContext = activityContext;
        this.containerInfoProvider = containerInfoProvider;
        this.eventDispatcher = eventDispatcher;
        this.fileProvider = fileProvider;
    }

    public ActivityContext getActivityContext() {
        return activityContext;
    }

    public IContainerInfoProvider getContainerInfoProvider() {
        return containerInfoProvider;
    }

    public EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public StorageProvider getFileProvider() {
        return fileProvider;
    }

    /**
     * The container's sample rates of API calls (one {@link CallLimiter} per container, for the
     * container it describes).
     */
    public synchronized CallLimitProvider getCallLimitProvider() {
        if (callLimiter == null) {
            callLimiter = new CallLimiter();
            callLimiter.containerInfo = containerInfoProvider != null ? containerInfoProvider.getContainerInfo() : null;
        }
        return callLimiter;
    }

    /** Where the container's API call traces and timings go. */
    public ApiTraceSink getTraceReporter() {
        return traceReporter;
    }

    /** The page the container shows, null when it tells none. */
    public PageContext getPageContext() {
        return pageContext;
    }

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }
}
