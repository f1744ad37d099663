package com.meituan.android.common.weaver.interfaces;

import org.json.JSONObject;

/**
 * One event of the page-render measurement; it can be written to and read back from JSON.
 */
public interface WeaverEvent {

    /**
     * @return the event type, the key its parser is found by
     */
    String getType();

    /**
     * @return the time the event was made, in milliseconds
     */
    long createMs();

    JSONObject toJson();

    void fromJson(String type, JSONObject json, long createMs);
}
