package com.meituan.android.common.weaver.interfaces.ffp;

import java.util.Map;

/**
 * Receives the data a {@link TimedAttachDataCallback} attaches to a page's render report, within
 * the time the report waits for it.
 */
public interface TimedAttachDataListener {

    /**
     * @return how long the report waits for the data, in milliseconds
     */
    int getTimeoutMills();

    void onTagsReady(Map<String, Object> tags);

    void onContainerDetailsReady(Map<String, Object> details);
}
