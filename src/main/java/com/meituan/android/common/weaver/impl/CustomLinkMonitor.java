/*
 * Tracks pages opened from a URI that carries a custom-link start-time query parameter, and
 * reports how long each took from that start time. getCustomLinkStartTime reads the parameter.
 * isCustomLinkSample decides from remote config and the value whether a page qualifies.
 * addCustomLinkStartTimeForEvent attaches the value to native or container events. report later
 * works out the elapsed time and sends it to Babel. A set of recently reported start times,
 * guarded by lock and capped at pageLimit, stops a start time from being reported twice while it
 * remains in the set.
 */
package com.meituan.android.common.weaver.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.weaver.impl.natives.NativeFFPEvent;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.WeaverEvent;
import com.meituan.android.common.weaver.interfaces.ffp.ContainerEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

import java.util.LinkedHashSet;
import java.util.Map;

public class CustomLinkMonitor {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards ffpStartTimeSet, which report and isCustomLinkSample can touch from different
     * threads.
     */
    public Object lock;

    /**
     * The most start times remembered; once the set grows past this, the oldest entry is dropped.
     */
    public int pageLimit;

    /**
     * A LinkedHashSet keeps insertion order, so iterator().next() yields the oldest start time for
     * eviction.
     */
    public LinkedHashSet<Long> ffpStartTimeSet;

    public static final String FFP_CUSTOM_LINK_START_TIME = "ffp_custom_link_start_time";

    public static final String REPORT_TYPE = "ffp_custom_link";

    /**
     * The holder class is initialized only on first access, so the single instance is created
     * lazily when getInstance is first called.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CustomLinkMonitor INSTANCE = new CustomLinkMonitor();
    }

    public CustomLinkMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10143471)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10143471);
            return;
        }
        lock = new Object();
        pageLimit = 5;
        ffpStartTimeSet = new LinkedHashSet<>();
    }

    public static CustomLinkMonitor getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11125268)) {
            return (CustomLinkMonitor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11125268);
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * Does nothing unless valueInfo carries the start-time key. If that key maps to null, the
     * report is still sent with a value of 0.
     */
    public void report(long nowMillis, long fspTime, Map<String, Object> options, Map<String, Object> valueInfo, String details) {
        if (PatchProxy.isSupport(new Object[]{new Long(nowMillis), new Long(fspTime), options, valueInfo, details}, this, changeQuickRedirect, 7376827)) {
            PatchProxy.accessDispatch(new Object[]{new Long(nowMillis), new Long(fspTime), options, valueInfo, details}, this, changeQuickRedirect, 7376827);
            return;
        }
        if (valueInfo.containsKey(FFP_CUSTOM_LINK_START_TIME)) {
            long customLinkStartTime = 0L;
            Object startTimeValue = valueInfo.get(FFP_CUSTOM_LINK_START_TIME);
            if (startTimeValue != null) {
                synchronized (lock) {
                    // The stored value must be a boxed Long; any other type makes this cast throw
                    // ClassCastException.
                    long startTime = (long)startTimeValue;
                    // A start time already in the set was reported before, so the whole report is
                    // skipped.
                    if (ffpStartTimeSet.contains(startTime)) {
                        return;
                    }
                    ffpStartTimeSet.add(startTime);
                    // With pageLimit 5, adding a sixth start time evicts the first one added. That
                    // evicted time could then be reported again.
                    if (ffpStartTimeSet.size() > pageLimit) {
                        Long first = ffpStartTimeSet.iterator().next();
                        ffpStartTimeSet.remove(first);
                    }
                    // Elapsed time since the link started, e.g. nowMillis 10500 and startTime
                    // 10000 give 500.
                    customLinkStartTime = nowMillis - startTime;
                }
            }
            // Copies valueInfo entries into options without overwriting keys options already has,
            // so caller-supplied options win.
            for (String key : valueInfo.keySet()) {
                if (!options.containsKey(key)) {
                    options.put(key, valueInfo.get(key));
                }
            }
            // Always overwrites any ffp_value taken from valueInfo.
            options.put("ffp_value", fspTime);
            Logger.getLogger().d("long link report:", "options: ", options, "value: ", customLinkStartTime, "details: ", details);
            Babel.logRT(new Log.Builder("")
                    .reportChannel("prism-report-fsp")
                    .lv4LocalStatus(true)
                    .tag(REPORT_TYPE)
                    .optional(options)
                    .details(details)
                    .value(customLinkStartTime)
                    .build());
        }
    }

    /**
     * Only checks the set and does not add to it; report records the start time when it sends.
     */
    public boolean isCustomLinkSample(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 2462739)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 2462739);
        }
        if (!RemoteConfig.sConfig.customLinkEnable) {
            return false;
        }
        String startTimeStr = getCustomLinkStartTime(activity);
        if (TextUtils.isEmpty(startTimeStr)) {
            return false;
        }
        // An unparseable string falls back to 0 and is rejected just below.
        long startTime = SafeParser.parseLongOrDefault(startTimeStr, 0L);
        //和当前时间比较，超过当前时间则过滤掉
        if (startTime <= 0 || startTime > FFPUtil.currentTimeMillis()) {
            return false;
        }
        synchronized (lock) {
            return !ffpStartTimeSet.contains(startTime);
        }
    }

    /**
     * Returns the raw query value, which is null when the URI lacks the parameter, or an empty
     * string when there is no intent or data URI.
     */
    public String getCustomLinkStartTime(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 2003807)) {
            return (String) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 2003807);
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                return uri.getQueryParameter(FFP_CUSTOM_LINK_START_TIME);
            }
        }
        return "";
    }


    public void addCustomLinkStartTimeForEvent(Activity activity, WeaverEvent event) {
        if (PatchProxy.isSupport(new Object[]{activity, event}, this, changeQuickRedirect, 13529336)) {
            PatchProxy.accessDispatch(new Object[]{activity, event}, this, changeQuickRedirect, 13529336);
            return;
        }
        String startTimeStr = getCustomLinkStartTime(activity);
        long startTime = SafeParser.parseLongOrDefault(startTimeStr, 0L);
        // Unlike isCustomLinkSample, there is no config check here and no check against the
        // current time, so any non-zero value is attached.
        if (startTime != 0) {
            // Events of any other type are left unchanged.
            if (event instanceof NativeFFPEvent) {
                ((NativeFFPEvent) event).with(FFP_CUSTOM_LINK_START_TIME, startTime);
            } else if (event instanceof ContainerEvent) {
                ((ContainerEvent) event).addInfo(FFP_CUSTOM_LINK_START_TIME, startTime);
            }
        }
    }
}
