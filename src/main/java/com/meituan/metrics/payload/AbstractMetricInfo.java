/*
 * Defines the base for a metric record: subclasses supply a value, title, detail and their own
 * JSON fields, while the base holds the shared key, state, tags, attributes, level, timestamp and
 * type. toString builds a fresh JSONObject and lets the subclass's fillJson populate it. The
 * constructor, toJson and toString first check for an installed patch and, if one exists, return
 * its result instead of running their body.
 */
package com.meituan.metrics.payload;

import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractMetricInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String key;
    public int state;
    public Map<String, Object> tags;
    public Map<String, Object> attributes;
    public int level;
    public long timestamp;
    public String type;

    public AbstractMetricInfo() {
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11995147)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11995147);
            return;
        }
        // Defaults are set at construction; the fields are public, so subclasses or callers may
        // overwrite them afterwards.
        timestamp = TimeUtil.currentTimeMillisSNTP();
        level = 2;
        state = -1;
    }

    public abstract double getValue();

    public abstract String getTitle();

    public abstract String getDetail();

    /**
     * Only toJson calls this here, handing it an empty object to fill.
     */
    public abstract void fillJson(JSONObject j) throws JSONException;

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final String getKey() {
        return key;
    }

    public final int getState() {
        return state;
    }

    private JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14333920)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14333920);
        }
        JSONObject json = new JSONObject();
        try {
            fillJson(json);
        } catch (JSONException e) {
            // The possibly partly filled object is still returned, so toString never fails on a
            // JSON error.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10679663) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10679663) : toJson().toString();
    }

    /**
     * The base class accepts every instance.
     */
    public boolean isValid() {
        return true;
    }
}
