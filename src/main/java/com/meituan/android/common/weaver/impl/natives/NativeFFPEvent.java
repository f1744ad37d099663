package com.meituan.android.common.weaver.impl.natives;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A native page's render event: its start or its end, the id of the activity it belongs to and the
 * extras (experiment groups, custom-link times) that the checkers attach.
 */
public class NativeFFPEvent implements WeaverEvent {
    public static final String TYPE = "ffp_native";

    public boolean end;
    public String activity;
    public long createMs;
    public Map<String, Object> extras = new HashMap<>();
    /** Set once a rule has taken the event as a page's end. */
    public boolean isConsumed;

    public NativeFFPEvent(boolean end, String activity, long createMs) {
        this.end = end;
        this.activity = activity;
        this.createMs = createMs;
    }

    public boolean isEnd() {
        return end;
    }

    public NativeFFPEvent with(String key, Object value) {
        extras.put(key, value);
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
        JSONObject json = FFPUtil.map2Json(extras);
        FFPUtil.safePut(json, "end", end);
        FFPUtil.safePut(json, "activity", activity);
        return json;
    }

    @Override
    public void fromJson(String type, JSONObject json, long createMs) {
        this.createMs = createMs;
        this.extras = FFPUtil.json2Map(json);
        this.end = Boolean.TRUE.equals(extras.remove("end"));
        Object activityValue = extras.remove("activity");
        this.activity = activityValue instanceof String ? (String) activityValue : null;
    }
}
