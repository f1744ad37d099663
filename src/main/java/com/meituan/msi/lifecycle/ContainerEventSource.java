package com.meituan.msi.lifecycle;

import com.meituan.msi.dispather.IContainerEvent;

/**
 * An API that hands the container's page events to a listener of its own.
 */
public interface ContainerEventSource {
    IContainerEvent getContainerEvent();
}
