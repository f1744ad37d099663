package com.meituan.msi.context;

import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.provider.IContainerInfoProvider;
import com.meituan.msi.provider.StorageProvider;

/**
 * What a container gives the APIs it calls: its screen, its description, the sink of its events to
 * the front end and its files.
 */
public class ContainerContext {
    private final ActivityContext activityContext;
    private final IContainerInfoProvider containerInfoProvider;
    private final EventDispatcher eventDispatcher;
    private final StorageProvider fileProvider;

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
}
