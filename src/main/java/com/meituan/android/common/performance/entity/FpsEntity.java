package com.meituan.android.common.performance.entity;

import com.meituan.android.common.performance.statistics.Entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One scroll's frame rate: the frames per second drawn while a list scrolled, the activity it
 * scrolled in and when the scroll ended.
 */
public class FpsEntity extends Entity {
    private double val;
    private String activity;
    private long ts;

    public void setVal(double val) {
        this.val = val;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("val", val);
            obj.put("activity", activity);
            obj.put("ts", ts);
        } catch (JSONException e) {
            // the value is a finite number
        }
        return obj;
    }
}
