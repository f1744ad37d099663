/*
 * Bridges the app's analytics client interface to the Statistics and Analyse libraries. Page calls
 * (resetPageInfo, writePageView, addPageInfo) go to Statistics, keyed by page identifiers. Event
 * calls build an Mge object from Analyse.obtainMge and send it through Analyse. The logMge
 * overloads funnel toward the fuller forms, and the map-only overload reaches the four-argument
 * version with isForce false. advancedLogMge can first write event parameters into the Statistics
 * channel tag under CHANNEL and then sends the event to one of two destinations chosen by page
 * name.
 */
package com.sankuai.common.serviceimpl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class IAnalyseClientImpl implements IAnalyseClient {
    /**
     * Used both as the default channel name for a reset page and as the channel key whose tag
     * advancedLogMge updates.
     */
    public static final String CHANNEL = "movie";
    /**
     * Static hook passed to PatchProxy by every method; when PatchProxy.isSupport reports a patch,
     * accessDispatch handles the call and the body below it does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 重置页面名称，并在参数不为空时设置页面参数
     */
    @Override
    public void resetPageInfo(Activity activity, String pageName, Map<String, Object> pageInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, pageName, pageInfo}, this, changeQuickRedirect, 12987677)) {
            PatchProxy.accessDispatch(new Object[]{activity, pageName, pageInfo}, this, changeQuickRedirect, 12987677);
            return;
        }
        // Name and default channel are both set against this one key, so they stay attached to the
        // same page entry.
        String renewPageId = AppUtil.generatePageInfoKey(activity);
        Statistics.resetPageName(renewPageId, pageName);
        Statistics.setDefaultChannelName(renewPageId, CHANNEL);
        if (pageInfo != null) {
            // The null check means setValLab is called only when there are page parameters to
            // attach.
            Statistics.setValLab(AppUtil.generatePageInfoKey(activity), pageInfo);
        }
    }

    @Override
    public void logMge(String eventId) {
        if (PatchProxy.isSupport(new Object[]{eventId}, this, changeQuickRedirect, 7767019)) {
            PatchProxy.accessDispatch(new Object[]{eventId}, this, changeQuickRedirect, 7767019);
        } else {
            Analyse.sendEvent(eventId);
        }
    }

    @Override
    public void logMge(String eventId, boolean isForce) {
        // The boolean is passed in the patch argument array as byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{eventId, isForce ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7173375)) {
            PatchProxy.accessDispatch(new Object[]{eventId, isForce ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 7173375);
        } else {
            Analyse.sendEventFlagged(eventId, isForce);
        }
    }

    @Override
    public void logMge(String eventId, Map<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{eventId, extras}, this, changeQuickRedirect, 10833770)) {
            PatchProxy.accessDispatch(new Object[]{eventId, extras}, this, changeQuickRedirect, 10833770);
        } else {
            // Map-only events are sent non-forced by delegating with isForce false.
            logMge(eventId, false, extras);
        }
    }

    @Override
    public void logMge(String eventId, boolean isForce, Map<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{eventId, isForce ? (byte) 1 : (byte) 0, extras}, this, changeQuickRedirect, 15959025)) {
            PatchProxy.accessDispatch(new Object[]{eventId, isForce ? (byte) 1 : (byte) 0, extras}, this, changeQuickRedirect, 15959025);
            return;
        }
        // A fresh Mge is filled with id, extras and flag and then handed to Analyse.sendMge; this
        // method builds no other event state.
        Mge mge = Analyse.obtainMge();
        mge.eventId = eventId;
        mge.extras = extras;
        mge.setFlag(isForce);
        Analyse.sendMge(mge);
    }

    /**
     * 需要时先把参数写入渠道标签，再上报事件
     */
    @Override
    public void advancedLogMge(AnalyseEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 4044485)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 4044485);
            return;
        }
        if (event == null) {
            return;
        }
        // Only immediate events update the channel tag; every event is still sent below.
        if (event.isImmediate()) {
            // Params are copied into a new map so that adding "bid" leaves the event's own map
            // unchanged; for params {a=1}, pageId "p" and pageName "n", the tag becomes {n={a=1,
            // bid=p}}.
            Map<String, Object> params = new HashMap<>();
            if (event.getParams() != null && event.getParams().size() > 0) {
                params.putAll(event.getParams());
            }
            params.put("bid", event.getPageId());
            Map<String, Object> map = new HashMap<>();
            // With an empty page name the map stays empty, and updateTag is still called with it.
            if (!TextUtils.isEmpty(event.getPageName())) {
                map.put(event.getPageName(), params);
            }
            Statistics.getChannel().updateTag(CHANNEL, map);
        }

        Mge mge = Analyse.obtainMge();
        // The Mge carries the event's original params, without the "bid" entry added to the tag
        // copy.
        mge.extras = event.getParams();
        mge.label = event.getPageName();
        mge.eventId = event.getPageId();
        mge.action = event.getEventName();

        // 该页面的事件单独上报到 rediantong 渠道
        if ("c_hw1gt8n5".equals(event.getPageName())) {
            Analyse.sendEventToChannel("rediantong", mge);
        } else {
            Analyse.sendMge(mge);
        }
    }

    @Override
    public void writePageView(String pageName, String renewPageId, Map<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{pageName, renewPageId, params}, this, changeQuickRedirect, 8858413)) {
            PatchProxy.accessDispatch(new Object[]{pageName, renewPageId, params}, this, changeQuickRedirect, 8858413);
        } else {
            Statistics.getChannel().writePageView(pageName, renewPageId, params);
        }
    }

    @Override
    public void addPageInfo(String pageName, String key) {
        if (PatchProxy.isSupport(new Object[]{pageName, key}, this, changeQuickRedirect, 7300789)) {
            PatchProxy.accessDispatch(new Object[]{pageName, key}, this, changeQuickRedirect, 7300789);
        } else {
            // The key argument is passed as the new page name for the page identified by pageName.
            Statistics.resetPageName(pageName, key);
        }
    }

    @Override
    public void init(Context context) {
    }
}
