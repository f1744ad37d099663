package com.meituan.android.common.aidata.cache.result;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of a feature table, its columns by name in the order read.
 */
public class ResultRow {
    private final Map<String, Object> columns = new LinkedHashMap<>();

    public void put(String column, Object value) {
        columns.put(column, value);
    }

    public JSONObject toJSONObject() {
        return new JSONObject(columns);
    }
}
