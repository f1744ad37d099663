/*
 * Records a timestamped step from one layer (business, container, SDK or router), plus optional
 * named timestamps, and later writes them into a page-load event as offsets from the load's start.
 * Events are built through the create factories, or rebuilt from JSON by the parser registered in
 * the static block for any type with the "ps:" prefix. addPageStep is the consumer side and runs
 * only once per instance because of the consumed flag.
 */
package com.meituan.android.common.weaver.impl;

import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.WeaverParser;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepLayer;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.android.common.weaver.interfaces.ffp.WithActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageStepEvent implements WeaverEvent, WithActivity {

    public static final String TYPE_PREFIX = "ps:";
    public static final String TYPE_BIZ = "ps:biz";
    public static final String TYPE_CONTAINER = "ps:container";
    public static final String TYPE_FFP = "ps:ffp";
    public static final String TYPE_ROUTER = "ps:router";
    public long millis;
    public String type;
    public String name;
    public String pagePath;
    public String activity;
    /**
     * Set by addPageStep on every call, including the early returns, so each event contributes to
     * at most one page load.
     */
    public boolean consumed;

    /**
     * Maps step names to absolute timestamps; only Number values are used, converted into offsets
     * from the start event.
     */
    public Map<String, Object> steps;

    static {
        // Registration happens when this class is initialized, so JSON events of these types can
        // only be rebuilt after PageStepEvent has been loaded.
        WeaverParser.register(new WeaverParser() {
            @Override
            public WeaverEvent fromJson(String type, JSONObject json, long millis) throws JSONException {
                if (type.startsWith(TYPE_PREFIX)) {
                    PageStepEvent event = new PageStepEvent();
                    event.fromJson(type, json, millis);
                    return event;
                }
                return null;
            }
        });
    }

    private PageStepEvent() {

    }

    public static PageStepEvent create(PageStepLayer layer, String name, long millis) {
        final PageStepEvent event = new PageStepEvent();
        // A layer not listed here leaves type null, and such an event later matches no step object
        // in addPageStep.
        switch (layer) {
            case BIZ:
                event.type = TYPE_BIZ;
                break;
            case CONTAINER:
                event.type = TYPE_CONTAINER;
                break;
            case FFP:
                event.type = TYPE_FFP;
                break;
            case ROUTER:
                event.type = TYPE_ROUTER;
                break;
            default:
                break;
        }
        event.name = name;
        event.millis = millis;
        return event;
    }

    public static PageStepEvent create(PageStepLayer layer, final String pagePath, final String activity, long millis, Map<String, Object> steps) {
        final PageStepEvent event = new PageStepEvent();
        switch (layer) {
            case BIZ:
                event.type = TYPE_BIZ;
                break;
            case CONTAINER:
                event.type = TYPE_CONTAINER;
                break;
            case FFP:
                event.type = TYPE_FFP;
                break;
            case ROUTER:
                event.type = TYPE_ROUTER;
                break;
            default:
                break;
        }
        event.pagePath = pagePath;
        event.activity = activity;
        event.millis = millis;
        // steps is copied, so it must be non-null, and later changes to the caller's map do not
        // affect the event.
        event.steps = new HashMap<>(steps);
        return event;
    }

    @Override
    public void fromJson(String type, JSONObject json, long millis) {
        this.type = type;
        this.millis = millis;
        // optString returns an empty string for missing keys, so round-tripped fields come back as
        // "" rather than null.
        name = json.optString("n");
        pagePath = json.optString("p");
        activity = json.optString("a");
        JSONObject sJson = json.optJSONObject("s");
        steps = FFPUtil.json2Map(sJson);
    }

    @Override
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();
        try {
            json.put("n", name);
            json.put("p", pagePath);
            json.put("a", activity);
            // The "s" key is omitted for empty steps, and because put with a null value removes
            // the key, null fields are also left out.
            if (steps != null && !steps.isEmpty()) {
                json.put("s", FFPUtil.map2Json(steps));
            }
        } catch (Throwable ignored) {
        }
        return json;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public long createMs() {
        return millis;
    }

    public String getName() {
        return name;
    }

    /**
     * Mutates the passed event JSON in place. It only acts when this step's time lies within
     * [start, finish]. For example, with start at 1000 and this event at 1250, the name is
     * recorded as 250.
     */
    public void addPageStep(WeaverEvent start, WeaverEvent finish, JSONObject event, Map<String, Object> pageInfo) {
        try {
            if (consumed) {
                return;
            }
            if (this.millis < start.createMs()) {
                return;
            }
            if (this.millis > finish.createMs()) {
                return;
            }
            JSONObject stepObject = null;
            // The step type picks which nested object of the page event receives the data; if that
            // object is missing, nothing is written.
            if (TYPE_BIZ.equals(type)) {
                stepObject = event.optJSONObject("ffp_biz_step");
            } else if (TYPE_CONTAINER.equals(type)) {
                stepObject = event.optJSONObject("ffp_container_step");
            } else if (TYPE_FFP.equals(type)) {
                stepObject = event.optJSONObject("ffp_sdk_step");
            } else if (TYPE_ROUTER.equals(type)) {
                stepObject = event.optJSONObject("ffp_router_step");
            }

            if (stepObject == null) {
                return;
            }
            // Existing keys are never overwritten, so the first step recorded under a name wins.
            if (!TextUtils.isEmpty(name) && !stepObject.has(name)) {
                stepObject.put(name, (this.millis - start.createMs()));
            }
            if (steps == null || steps.isEmpty()) {
                return;
            }
            // page info check
            // 如果finish is WithActivity and activity not equals to pageevent's activity
            // ignore
            if (!TextUtils.isEmpty(activity) && finish instanceof WithActivity && !TextUtils.equals(activity, ((WithActivity) finish).activity())) {
                return;
            }
            if (!TextUtils.isEmpty(pagePath)) {
                Object eventPagePath = pageInfo.get("pagePath");
                // check pagePath
                if (!pagePath.equals(eventPagePath)) {
                    return;
                }
            }
            for (String key : steps.keySet()) {
                if (!TextUtils.isEmpty(key) && !stepObject.has(key)) {
                    Object valueObject = steps.get(key);
                    if (valueObject instanceof Number) {
                        // Each absolute timestamp is turned into an offset from start; for
                        // example, a value of 1800 with start 1000 is stored as 800.
                        stepObject.put(key, ((Number) valueObject).longValue() - start.createMs());
                    }
                }
            }
        } catch (Throwable t) {
            Logger.getLogger().d("!!!", "PageStepEvent.addPageStep");
        } finally {
            consumed = true;
        }
    }

    @Override
    public String activity() {
        return activity;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
