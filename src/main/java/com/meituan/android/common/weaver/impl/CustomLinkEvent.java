/*
 * Records a named custom link with its start time, creation time and extra fields, and writes them
 * into another event's tag map once, within a time window. Loading the class registers a parser
 * that rebuilds these events from JSON whose type starts with TYPE_BASE. getType returns that same
 * prefix, so serialized events pass the check. toJson writes only the name, start time and extras.
 * fromJson takes createMs from its caller, and consumed starts false again after a round trip.
 */
package com.meituan.android.common.weaver.impl;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.WeaverParser;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomLinkEvent implements WeaverEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TYPE_BASE = "cl:e";

    static {
        WeaverParser.register(new WeaverParser() {
            @Override
            public final WeaverEvent fromJson(String type, JSONObject json, long createMs) throws JSONException {
                // Returning null tells the caller this parser does not handle the type. A matching
                // type gets a blank instance filled by fromJson.
                if (!type.startsWith(CustomLinkEvent.TYPE_BASE)) {
                    return null;
                } else {
                    CustomLinkEvent customLinkEvent = new CustomLinkEvent();
                    customLinkEvent.fromJson(type, json, createMs);
                    return customLinkEvent;
                }
            }
        });
    }

    /**
     * Set once by patchCustomTag and never cleared, so one instance tags at most one event map.
     */
    public boolean consumed;
    public long createMs;
    public Map<String, Object> extras;
    public long ffpCustomLinkStartTime;
    public String linkName;

    /**
     * All fields keep their defaults, extras included, which stays null. The registered parser
     * uses this constructor and then fills the fields through fromJson.
     */
    public CustomLinkEvent() {
    }

    public CustomLinkEvent(String linkName, long ffpCustomLinkStartTime) {
        Object[] objArr = {linkName, new Long(ffpCustomLinkStartTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8172099)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8172099);
            return;
        }
        this.linkName = linkName;
        this.ffpCustomLinkStartTime = ffpCustomLinkStartTime;
        this.createMs = FFPUtil.currentTimeMillis();
        // A fresh mutable map is created so withExtra can add to it.
        this.extras = new HashMap<>();
    }

    public CustomLinkEvent withExtra(Map<String, Object> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14289203)) {
            return (CustomLinkEvent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14289203);
        }
        // Keys already in extras are overwritten by values from map. Returning this allows chained
        // calls after the constructor.
        this.extras.putAll(map);
        return this;
    }

    @Override
    public void fromJson(String type, JSONObject json, long createMs) {
        Object[] objArr = {type, json, new Long(createMs)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5983628)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5983628);
            return;
        }
        // Assigned before the try, so it holds even when parsing fails. Fields read before a
        // failing key take the new values and later ones keep their old ones. For example, a
        // missing "e" still sets linkName and ffpCustomLinkStartTime.
        this.createMs = createMs;
        try {
            this.linkName = json.getString("ln");
            this.ffpCustomLinkStartTime = json.getLong("fcl");
            this.extras = FFPUtil.json2Map(json.getJSONObject("e"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12585827)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12585827);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("ln", this.linkName);
            json.put("fcl", this.ffpCustomLinkStartTime);
            json.put("e", FFPUtil.map2Json(this.extras));
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public void patchCustomTag(WeaverEvent weaverEvent, Map<String, Object> map, Map<String, Object> map2) {
        Object[] objArr = {weaverEvent, map, map2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5016127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5016127);
        } else if (!map2.containsKey("ffp_custom_link_start_time") || map2.get("ffp_custom_link_start_time") == null || ((Long) map2.get("ffp_custom_link_start_time")).longValue() == this.ffpCustomLinkStartTime) {
            // The event applies only once, and only when it was created within the inclusive
            // window from the link start to the target event's creation. With a start of 1000 and
            // a creation of 1500, a target created at 2000 qualifies, but one created at 1400 does
            // not.
            if (!this.consumed && this.createMs >= this.ffpCustomLinkStartTime && this.createMs <= weaverEvent.createMs()) {
                this.consumed = true;
                // link_name is written whatever the map already holds. Extras only fill keys that
                // are absent, so an extra named link_name is skipped, and existing tags win over
                // extras.
                map.put("link_name", this.linkName);
                for (String key : this.extras.keySet()) {
                    if (!map.containsKey(key)) {
                        map.put(key, this.extras.get(key));
                    }
                }
            }
        }
    }

    public boolean isConsumed() {
        return this.consumed;
    }

    @Override
    public long createMs() {
        return this.createMs;
    }

    @Override
    public String getType() {
        return TYPE_BASE;
    }
}
