/*
 * Holds the fields of one statistics event and turns them into an org.json JSONObject for
 * reporting. The constructor sets only the sync flag to false and the sequence to -1, leaving
 * every other field at its Java default. toJson writes string and map fields only when they are
 * non-empty, converts maps through JsonUtil.mapToJSONObject and business info through its own
 * toJson, and always writes the numeric and timing fields. A JSONException while building is
 * logged, and the partly filled object is returned instead of the exception being thrown.
 */
package com.meituan.android.common.statistics.entity;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Serialized through its toString, under "nm".
     */
    public EventName nm;
    public String val_cid;
    public String val_ref;
    public BusinessInfo val_val;
    public String val_act;
    public Map<String, Object> val_lab;


    public String val_bid;
    /**
     * Written under the key "lx_val_lab", not under its own name.
     */
    public Map<String, Object> eventExtraData;

    public String element_id;
    public Map<String, Object> tag;
    public String req_id;
    public String refer_req_id;
    public String event_type;
    public String index;
    public EventLevel level;
    public int isAuto;   //是否点击事件发送lx接口，0:非点击自动上报, 1:点击自动上报 2:业务级自动补全
    public long tm;
    public long stm; /* 打点时间向服务器端的时间进行统一，减少本地时间端不准对打点时间的影响 */
    /**
     * Serialized as "stm_sync"; false until something sets it.
     */
    public boolean isStmSynced;
    /**
     * Not included in toJson output.
     */
    public long seq;

    public String lat;
    public String lng;
    public int nt;
    public int report_num;
    public String tagName;
    public boolean sf;         //soft flag,软规模前端逻辑标识，只有在sf:true的时候才会上报
    /**
     * Serialized under "page_info_key".
     */
    public String pageInfoKey; //page_info_key
    public String category;    //用于区分自动打点，手动打点，曝光事件值
    public EventInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = EventInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1a00b76959be81a9eeb4b380d8e07e59",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1a00b76959be81a9eeb4b380d8e07e59");
            return;
        }
        isStmSynced = false;
        // seq starts at -1 rather than 0.
        seq = -1L;
    }
    
    public JSONObject toJson() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = EventInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "35700cc6b4baad24846ddce6723b9175",
                4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(args, this, redirect, false,
                    "35700cc6b4baad24846ddce6723b9175");
        }
        JSONObject json = new JSONObject();
        try {
            if (nm != null) {
                json.put("nm", nm.toString());
            }
            if (!TextUtils.isEmpty(val_cid)) {
                json.put("val_cid", val_cid);
            }
            if (!TextUtils.isEmpty(val_ref)) {
                json.put("val_ref", val_ref);
            }
            if (val_val != null) {
                json.put("val_val", val_val.toJson());
            }
            if (!TextUtils.isEmpty(val_act)) {
                json.put("val_act", val_act);
            }
            // An empty map is left out entirely instead of being written as {}; the same holds for
            // eventExtraData and tag.
            if (val_lab != null && val_lab.size() > 0) {
                json.put("val_lab", JsonUtil.mapToJSONObject(val_lab));
            }
            if (eventExtraData != null && eventExtraData.size() > 0) {
                json.put("lx_val_lab", JsonUtil.mapToJSONObject(eventExtraData));
            }
            if (!TextUtils.isEmpty(val_bid)) {
                json.put("val_bid", val_bid);
            }
            if (!TextUtils.isEmpty(element_id)) {
                json.put("element_id", element_id);
            }
            if (!TextUtils.isEmpty(index)) {
                json.put("index", index);
            }
            if (!TextUtils.isEmpty(event_type)) {
                json.put("event_type", event_type);
            }
            if (!TextUtils.isEmpty(req_id)) {
                json.put("req_id", req_id);
            }
            if (!TextUtils.isEmpty(refer_req_id)) {
                json.put("refer_req_id", refer_req_id);
            }
            if (tag != null && tag.size() > 0) {
                json.put("tag", JsonUtil.mapToJSONObject(tag));
            }
            if (!TextUtils.isEmpty(lat)) {
                json.put("lat", lat);
            }
            if (!TextUtils.isEmpty(lng)) {
                json.put("lng", lng);
            }
            // These six keys are always written, so a fresh EventInfo still yields isauto 0, nt 0,
            // tm 0, stm 0, stm_sync false and report_num 0.
            json.put("isauto", isAuto);
            json.put("nt", nt);
            json.put("tm", tm);
            json.put("stm", stm);
            json.put("stm_sync", isStmSynced);
            json.put("report_num", report_num);
            if(!TextUtils.isEmpty(tagName)){
                json.put("tagName",tagName);
            }
            // Only a true flag is written; with sf false the key never appears in the output.
            if(sf) {
                json.put("sf", sf);
            }

            if(!TextUtils.isEmpty(pageInfoKey)){
                json.put("page_info_key", pageInfoKey);
            }
            if(!TextUtils.isEmpty(category)){
                json.put("category", category);
            }

        } catch (JSONException e) {
            // Keys put before the failure stay in the returned object and later ones are missing,
            // so callers always get a non-null JSONObject.
            LogUtil.e("statistics", "EventInfo - toJson:" + e.getMessage(), e);
        }
        return json;
    }
}
