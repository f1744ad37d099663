/*
 * Holds an event's business fields in a mutable map and turns them into a JSON object on request.
 */
package com.meituan.android.common.statistics.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件附带的业务字段
 */
public class BusinessInfo {
    public Map<String, Object> custom = new HashMap<>();

    public JSONObject toJson() {
        return new JSONObject(custom);
    }
}
