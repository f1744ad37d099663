package com.meituan.msi.lifecycle;

import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.dispather.IContainerEvent;

/**
 * The base of whatever listens to a container's page events: the API manager, the page event
 * manager and its per-page holders, and the APIs and views that follow a page. It hears nothing by
 * default; a listener overrides the events it follows.
 */
public abstract class ApiInvokeBase implements IContainerEvent {
    @Override
    public void onActivityCreate(int activityCode, EventPayload extra) {
    }

    @Override
    public void onActivityStart(int activityCode, EventPayload extra) {
    }

    @Override
    public void onActivityResume(int activityCode, EventPayload extra) {
    }

    @Override
    public void onActivityPause(int activityCode, EventPayload extra) {
    }

    @Override
    public void onActivityStop(int activityCode, EventPayload extra) {
    }

    @Override
    public void onActivityDestroy(int activityCode, EventPayload extra) {
    }
}
