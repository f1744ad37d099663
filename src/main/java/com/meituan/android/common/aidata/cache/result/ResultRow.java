package com.meituan.android.common.aidata.cache.result;

import org.json.JSONObject;

import java.util.ArrayList;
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

    /** The value of the row's column at the given place, in the order read. */
    public Object getValueAtIndex(int index) {
        return new ArrayList<>(columns.values()).get(index);
    }

    public JSONObject toJSONObject() {
        return new JSONObject(columns);
    }
}
