package com.meituan.android.common.weaver.interfaces.ffp;

import com.meituan.android.common.weaver.interfaces.WeaverEvent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A render event that a page container (KNB, MSC) reports for the page it holds: the container's name
 * (its type), the id of the activity it runs in, the container's own id and the page's tags.
 */
public class ContainerEvent implements WeaverEvent {
    public static final String CONTAINER_NAME_KNB = "knb";
    public static final String CONTAINER_NAME_MSC = "msc";
    /** The extra that gives an event's time (milliseconds) where it is not the time the event is made. */
    public static final String EXTRA_CREATE_MS = "createMs";

    public String containerName;
    public String activity;
    public String containerId;
    public Map<String, Object> map;
    public long createMs;
    /** Set once a rule has taken the event as a page's end. */
    public boolean isConsumed;

    public ContainerEvent(String containerName, String activity, String containerId, Map<String, Object> map,
            long createMs) {
        this.containerName = containerName;
        this.activity = activity;
        this.containerId = containerId;
        this.map = map != null ? map : new HashMap<String, Object>();
        this.createMs = createMs;
    }

    public String getContainerName() {
        return containerName;
    }

    public String getContainerId() {
        return containerId;
    }

    /**
     * The page's id in its container: the container's id and the page's path (e.g. "app1/pages/home").
     */
    public String getPageId() {
        return containerId + "/" + map.get("pagePath");
    }

    public String activity() {
        return activity;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void addInfo(String key, Object value) {
        map.put(key, value);
    }

    @Override
    public String getType() {
        return containerName;
    }

    @Override
    public long createMs() {
        return createMs;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = FFPUtil.map2Json(map);
        FFPUtil.safePut(json, "activity", activity);
        FFPUtil.safePut(json, "containerId", containerId);
        return json;
    }

    @Override
    public void fromJson(String type, JSONObject json, long createMs) {
        this.containerName = type;
        this.createMs = createMs;
        this.map = FFPUtil.json2Map(json);
        Object activityValue = map.remove("activity");
        this.activity = activityValue instanceof String ? (String) activityValue : null;
        Object idValue = map.remove("containerId");
        this.containerId = idValue instanceof String ? (String) idValue : null;
    }
}
