/*
 * Holds the rows found per feature and renders them as one JSON object, each feature name mapped
 * to an array of its rows' column objects.
 */
package com.meituan.android.common.aidata.entity;

import com.meituan.android.common.aidata.cache.result.ResultRow;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The rows found for each feature asked for, by feature name.
 */
public class FeatureResult {
    private final Map<String, List<ResultRow>> data;

    public FeatureResult(Map<String, List<ResultRow>> data) {
        this.data = data;
    }

    public Map<String, List<ResultRow>> getData() {
        return data;
    }

    /**
     * A null map gives "{}"; a null row list gives an empty array, so {"f": null} renders as
     * {"f":[]}.
     */
    public String getJsonString() {
        JSONObject json = new JSONObject();
        if (data != null) {
            for (Map.Entry<String, List<ResultRow>> entry : data.entrySet()) {
                JSONArray rows = new JSONArray();
                if (entry.getValue() != null) {
                    for (ResultRow row : entry.getValue()) {
                        rows.put(row.toJSONObject());
                    }
                }
                // If the put fails for one entry, only that feature is dropped and the rest are
                // kept.
                try {
                    json.put(entry.getKey(), rows);
                } catch (Exception ignored) {
                }
            }
        }
        return json.toString();
    }
}
