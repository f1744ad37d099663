/*
 * Holds one measured indicator: its start and end events, a tag map, a JSON detail tree, a numeric
 * value and a custom link map, all set by the constructor. Callers enrich it through addTags and
 * the add*Details methods, which add only keys that are not already present and do nothing once
 * setConsumed(true) has run. The mutators share the object's monitor, so each addition and each
 * change of the consumed flag happens atomically. setConsumed also stamps how long attaching data
 * took, and traceDetail hands the start event and the detail tree to the global tracer.
 */
package com.meituan.android.common.weaver.impl.rules;

import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class IndicatorData {
    public WeaverEvent start;
    public WeaverEvent end;
    public Map<String, Object> extra;
    public Map<String, Object> customLinkMap;
    public JSONObject detail;
    public long value ;
    /**
     * Once true, addTags and addDetails become no-ops. It is read and written under the object
     * lock.
     */
    public boolean consumed;
    /**
     * Millisecond timestamp set through setAttachDataStartTime. Zero or a negative value means
     * setConsumed records no attach cost.
     */
    public long attachDataStartTime;
    public static final int INVALID_TRACE_VALUE = -1;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores the given maps and JSON object by reference. extra must be non-null before addTags
     * receives a non-empty map or setConsumed writes into it.
     */
    public IndicatorData(WeaverEvent start, WeaverEvent end,
                         Map<String, Object> extra, JSONObject detail, long value, Map<String, Object> customLinkMap) {
        if (PatchProxy.isSupport(new Object[]{start, end, extra, detail, new Long(value), customLinkMap}, this, changeQuickRedirect, 12190348)) {
            PatchProxy.accessDispatch(new Object[]{start, end, extra, detail, new Long(value), customLinkMap}, this, changeQuickRedirect, 12190348);
            return;
        }
        this.start = start;
        this.end = end;
        this.extra = extra;
        this.detail = detail;
        this.value = value;
        this.customLinkMap = customLinkMap;
    }

    synchronized public void setAttachDataStartTime(long attachDataStartTime) {
        if (PatchProxy.isSupport(new Object[]{new Long(attachDataStartTime)}, this, changeQuickRedirect, 12879585)) {
            PatchProxy.accessDispatch(new Object[]{new Long(attachDataStartTime)}, this, changeQuickRedirect, 12879585);
            return;
        }
        this.attachDataStartTime = attachDataStartTime;
    }

    public synchronized void addTags(Map<String, Object> tags) {
        if (PatchProxy.isSupport(new Object[]{tags}, this, changeQuickRedirect, 15567412)) {
            PatchProxy.accessDispatch(new Object[]{tags}, this, changeQuickRedirect, 15567412);
            return;
        }
        if (consumed) {
            return;
        }
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Existing keys win: for extra {a:1} and tags {a:2, b:3}, the result is {a:1, b:3}.
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            if (!extra.containsKey(entry.getKey())) {
                extra.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public synchronized void addBizDetails(Map<String, Object> details) {
        if (PatchProxy.isSupport(new Object[]{details}, this, changeQuickRedirect, 15991912)) {
            PatchProxy.accessDispatch(new Object[]{details}, this, changeQuickRedirect, 15991912);
            return;
        }
        if (detail == null) return;
        // optJSONObject yields null when the detail tree lacks this sub-object, and addDetails
        // then returns without any change.
        JSONObject bizDetail = detail.optJSONObject("ffp_biz_step");
        addDetails(bizDetail, details);

    }

    public synchronized void addContainerDetails(Map<String, Object> details) {
        if (PatchProxy.isSupport(new Object[]{details}, this, changeQuickRedirect, 8284098)) {
            PatchProxy.accessDispatch(new Object[]{details}, this, changeQuickRedirect, 8284098);
            return;
        }
        if (detail == null) return;
        JSONObject containerDetail = detail.optJSONObject("ffp_container_step");
        addDetails(containerDetail, details);
    }

    public synchronized void addSdkDetails(Map<String, Object> details) {
        if (PatchProxy.isSupport(new Object[]{details}, this, changeQuickRedirect, 9417743)) {
            PatchProxy.accessDispatch(new Object[]{details}, this, changeQuickRedirect, 9417743);
            return;
        }
        if (detail == null) return;
        JSONObject containerDetail = detail.optJSONObject("ffp_sdk_step");
        addDetails(containerDetail, details);
    }

    public synchronized void addDetails(JSONObject jsonObject, Map<String, Object> details) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, details}, this, changeQuickRedirect, 16126195)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, details}, this, changeQuickRedirect, 16126195);
            return;
        }
        if (consumed) return;
        if (jsonObject == null || details == null || details.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Object> entry : details.entrySet()) {
            if (entry != null) {
                String key = entry.getKey(); //这里的key已是String类型
                Object value = entry.getValue(); //value有可能是Long、Boolean等类型
                // The guard skips empty keys, null values and keys that already hold a nested JSON
                // object. A key that holds a plain value is not skipped and is passed to
                // FFPUtil.safePut again.
                if (!TextUtils.isEmpty(key) && value != null && jsonObject.optJSONObject(key) == null) {
                    FFPUtil.safePut(jsonObject, key, value);
                }
            }
        }
    }

    /**
     * Returns the live map itself, so changes made through the returned map bypass both the lock
     * and the consumed check.
     */
    synchronized public Map<String, Object> getTags() {
        return extra;
    }

    public WeaverEvent getStart() {
        return start;
    }
    public WeaverEvent getEnd() {
        return end;
    }

    public String getDetail()
    {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 633880)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 633880);
        }
        try {
            // Serialization failures are logged and reported as an empty string, the same result
            // as a missing detail tree.
            return detail == null ? "" : detail.toString();
        } catch (Throwable th) {
            Logger.getLogger().d("catch IndicatorData.getDetail ");
        }
        return "";
    }

    public long getValue()
    {
        return value;
    }

    public synchronized void setConsumed(boolean consumed) {
        if (PatchProxy.isSupport(new Object[]{new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4577243)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4577243);
            return;
        }
        this.consumed = consumed;
        // Records the elapsed time on every call, including setConsumed(false). Example: an attach
        // start of 1000 and a current time of 1250 give an ffp_attach_data_cost of 250.
        if (attachDataStartTime > 0) {
            extra.put("ffp_attach_data_cost", System.currentTimeMillis() - attachDataStartTime);
        }
    }

    public Map<String, Object> getCustomLinkMap() {
        return customLinkMap;
    }

    public void traceDetail() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16645616)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16645616);
            return;
        }
        // Sends the start event, not the end event, together with the full detail tree to the
        // tracer returned by Weaver.getTracer.
        Weaver.getTracer().traceDetail(start, detail);
    }

}
