package com.meituan.android.common.weaver.impl.ffp;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.ffp.ContainerEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Tags that a page's own steps (the native router's, ...) give for the page's render report, with
 * the id of the activity they belong to (null where they are not tied to one). The event's time is
 * the extra ContainerEvent.EXTRA_CREATE_MS where given, else the time it was made.
 */
public class CustomTagsEvent implements WeaverEvent {
    public static final String TYPE = "ffp_custom_tags";

    public String activity;
    public long createMs;
    public Map<String, Object> extra = new HashMap<>();
    /** Set once a rule has joined the tags to a page's report. */
    public boolean isConsumed;

    public CustomTagsEvent(String activity) {
        this.activity = activity;
        this.createMs = FFPUtil.currentTimeMillis();
    }

    public CustomTagsEvent withExtra(Map<String, Object> extra) {
        if (extra != null) {
            this.extra.putAll(extra);
            Object createMs = extra.get(ContainerEvent.EXTRA_CREATE_MS);
            if (createMs instanceof Number) {
                this.createMs = ((Number) createMs).longValue();
            }
        }
        return this;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public long createMs() {
        return createMs;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = FFPUtil.map2Json(extra);
        FFPUtil.safePut(json, "activity", activity);
        return json;
    }

    @Override
    public void fromJson(String type, JSONObject json, long createMs) {
        this.createMs = createMs;
        this.extra = FFPUtil.json2Map(json);
        Object activityValue = extra.remove("activity");
        this.activity = activityValue instanceof String ? (String) activityValue : null;
    }
}
