package com.meituan.msi.lifecycle;

import com.meituan.msi.dispather.IContainerEvent;

/**
 * The base of whatever listens to a container's page events: the API manager, the page event
 * manager and its per-page holders, and the APIs and views that follow a page.
 */
public abstract class ApiInvokeBase implements IContainerEvent {
}
