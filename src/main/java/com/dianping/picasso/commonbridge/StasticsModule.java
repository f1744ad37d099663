/*
 * Forwards script-side tracking calls to the Statistics library. trackMGE writes a custom event,
 * trackMV and trackMC write model view and model click records, and trackPV resets the page name
 * and value labels before it writes a page view. Each method copies a JSON object of extra fields
 * into a map, keys every record by the page info key generated from the host context, and writes
 * to the named channel, or to the default channel when "channel" is missing or empty. None of the
 * methods reports a result back to the script.
 */
package com.dianping.picasso.commonbridge;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.vc.VCHost;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@ModuleName(name = "statistics", shared = true)
public class StasticsModule {

    @ModuleMethod(name = "trackMGE")
    public void trackMGE(VCHost host, JSONObject params) {
        String elementId = params.optString("elementId");
        String eventType = params.optString("eventType");

        EventInfo eventInfo = new EventInfo();
        eventInfo.element_id = elementId;

        String channel = params.optString("channel");
        // A missing "index" becomes Integer.MAX_VALUE, which is stored as the string "2147483647".
        int index = params.optInt("index", Integer.MAX_VALUE);
        String cid = params.optString("cid");
        JSONObject userInfo = params.optJSONObject("userInfo");

        // Values are copied as opt returns them, so nested objects and arrays enter the map as
        // JSONObject and JSONArray instances.
        Map<String, Object> map = new HashMap<>();
        if (null != userInfo) {
            for (Iterator it = userInfo.keys(); it.hasNext();) {
                String key = (String) it.next();
                map.put(key, userInfo.opt(key));
            }
        }

        eventInfo.nm = EventName.MGE;
        eventInfo.isAuto = 4;
        // val_bid is built only when elementId is non-empty, joining the current page name, the
        // element id and the event type with underscores, with "click" written as "tap"; for
        // example page "home", element "btn" and type "click" give "home_btn_tap".
        if (!TextUtils.isEmpty(eventInfo.element_id)) {
            eventInfo.val_bid = Statistics.getPageName() + "_" + eventInfo.element_id + "_" + ("click".equals(eventType) ? "tap" : eventType);
        }
        // event_type keeps the original value, so "click" stays "click" here even though val_bid
        // uses "tap".
        eventInfo.event_type = eventType;
        eventInfo.index = String.valueOf(index);
        eventInfo.val_cid = cid;
        eventInfo.val_lab = map;
        Context context = host.getContext();
        if (TextUtils.isEmpty(channel)) {
            Statistics.getChannel().writeEvent(AppUtil.generatePageInfoKey(context), eventInfo);
        } else {
            Statistics.getChannel(channel).writeEvent(AppUtil.generatePageInfoKey(context), eventInfo);
        }
    }

    @ModuleMethod(name = "trackMV")
    public void trackMV(VCHost host, JSONObject params) {
        // A missing "bid" or "cid" is passed on as an empty string, because optString returns ""
        // rather than null for absent keys.
        String bid = params.optString("bid");
        String channel = params.optString("channel");
        String cid = params.optString("cid");
        JSONObject valLabObj = params.optJSONObject("val_lab");

        Map<String, Object> map = new HashMap<>();
        if (null != valLabObj) {
            for (Iterator it = valLabObj.keys(); it.hasNext();) {
                String key = (String) it.next();
                map.put(key, valLabObj.opt(key));
            }
        }

        Context context = host.getContext();
        if (TextUtils.isEmpty(channel)) {
            Statistics.getChannel().writeModelView(AppUtil.generatePageInfoKey(context), bid, map, cid);
        } else {
            Statistics.getChannel(channel).writeModelView(AppUtil.generatePageInfoKey(context), bid, map, cid);
        }
    }

    @ModuleMethod(name = "trackMC")
    public void trackMC(VCHost host, JSONObject params) {
        String bid = params.optString("bid");
        String channel = params.optString("channel");
        String cid = params.optString("cid");
        JSONObject valLabObj = params.optJSONObject("val_lab");

        Map<String, Object> map = new HashMap<>();
        if (null != valLabObj) {
            for (Iterator it = valLabObj.keys(); it.hasNext();) {
                String key = (String) it.next();
                map.put(key, valLabObj.opt(key));
            }
        }

        Context context = host.getContext();
        if (TextUtils.isEmpty(channel)) {
            Statistics.getChannel().writeModelClick(AppUtil.generatePageInfoKey(context), bid, map, cid);
        } else {
            Statistics.getChannel(channel).writeModelClick(AppUtil.generatePageInfoKey(context), bid, map, cid);
        }
    }

    @ModuleMethod(name = "trackPV")
    public void trackPV(VCHost host, JSONObject params) {
        String channel = params.optString("channel");
        String cid = params.optString("cid");
        JSONObject valLabObj = params.optJSONObject("val_lab");

        Map<String, Object> map = new HashMap<>();
        if (null != valLabObj) {
            for (Iterator it = valLabObj.keys(); it.hasNext();) {
                String key = (String) it.next();
                map.put(key, valLabObj.opt(key));
            }
        }

        // The page name and value labels are set under the same page info key before the page view
        // is written, so the record written below is made after them.
        Statistics.resetPageName(AppUtil.generatePageInfoKey(host.getContext()), cid);
        Statistics.setValLab(AppUtil.generatePageInfoKey(host.getContext()), map);
        Context context = host.getContext();
        if (TextUtils.isEmpty(channel)){
            Statistics.getChannel().writePageView(AppUtil.generatePageInfoKey(context), cid, map);
        } else {
            Statistics.getChannel(channel).writePageView(AppUtil.generatePageInfoKey(context), cid, map);
        }
    }
}
