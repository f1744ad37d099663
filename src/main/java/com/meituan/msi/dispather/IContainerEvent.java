package com.meituan.msi.dispather;

import com.meituan.msi.bean.EventPayload;

/**
 * The lifecycle events of one page (activity) of a container, keyed by the page's id.
 */
public interface IContainerEvent {
    void onActivityCreate(int activityCode, EventPayload extra);

    void onActivityStart(int activityCode, EventPayload extra);

    void onActivityResume(int activityCode, EventPayload extra);

    void onActivityPause(int activityCode, EventPayload extra);

    void onActivityStop(int activityCode, EventPayload extra);

    void onActivityDestroy(int activityCode, EventPayload extra);
}
