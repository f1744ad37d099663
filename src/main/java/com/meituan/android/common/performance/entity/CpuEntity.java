package com.meituan.android.common.performance.entity;

import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cpu sample: its offset in ms from the start time and its value.
 */
public class CpuEntity extends Entity {
    private long offset;
    private double val;

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public double getVal() {
        return val;
    }

    public void setVal(double val) {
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
