package com.meituan.android.common.performance.entity;

import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One memory sample: its offset in ms from the start time and its value.
 */
public class MemoryEntity extends Entity {
    private long offset;
    private long val;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public long getVal() {
        return val;
    }

    public void setVal(long val) {
        this.val = val;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("offset", offset);
            obj.put("val", val);
        } catch (JSONException e) {
            // both values are finite numbers
        }
        return obj;
    }
}
