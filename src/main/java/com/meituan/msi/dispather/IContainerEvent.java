package com.meituan.msi.dispather;

import com.meituan.msi.bean.EventPayload;

/**
 * The lifecycle events of one page (activity) of a container, keyed by the page's id. A listener
 * hears nothing by default and overrides the events it follows.
 */
public interface IContainerEvent {
    default void onActivityCreate(int activityCode, EventPayload extra) {
    }

    default void onActivityStart(int activityCode, EventPayload extra) {
    }

    default void onActivityResume(int activityCode, EventPayload extra) {
    }

    default void onActivityPause(int activityCode, EventPayload extra) {
    }

    default void onActivityStop(int activityCode, EventPayload extra) {
    }

    default void onActivityDestroy(int activityCode, EventPayload extra) {
    }
}
