/*
 * Turns a log message into a string map, stamps it with the current time and sends it both as a
 * QoS event carrying the map as JSON and through QosLogger under the tag LiveCoreLog. log is the
 * entry point and feeds reportLog; each method first lets PatchProxy run an installed patch in
 * place of its own body.
 */
package com.sankuai.meituan.mtlive.core.log;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.core.LiveCoreProvider;
import com.sankuai.meituan.mtliveqos.QosLogger;
import com.sankuai.meituan.mtliveqos.QosMonitor;
import com.sankuai.meituan.mtliveqos.QosReporter;
import com.sankuai.meituan.mtliveqos.model.QosEvent;
import com.sankuai.meituan.mtliveqos.common.QosEventReporter;
import com.sankuai.meituan.mtliveqos.common.QosProbe;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LiveCoreLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when QosMonitor holds a probe and that probe reports debug mode; with no probe it
     * returns false.
     */
    private static boolean isQosEnabled() {
        if(PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,482231)){
            return (Boolean) PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,482231);
        }
        QosProbe probe = QosMonitor.getReporter();
        if (probe == null) {
            return false;
        }
        return probe.isDebug();
    }

    private static void reportLog(Map<String, String> map) {
        if(PatchProxy.isSupport(new Object[]{map},null,changeQuickRedirect,15297176)){
            PatchProxy.accessDispatch(new Object[]{map},null,changeQuickRedirect,15297176);
            return;
        }
        try {
            if (isQosEnabled()) {
                new StringBuilder().append("LiveCoreLog").append(":").append(map);
            }

            // Mutates the caller's map, so the timestamp is part of both the JSON payload and the
            // QosLogger entry.
            map.put("logTime", formatTimestamp());
            JSONObject jsonObject = new JSONObject(map);
            QosEvent event = new QosEvent();
            event.eventType = QosEventReporter.EventType2.UNKNOWN;
            event.statusType = QosEventReporter.StatusType.UNKNOW;
            // Called only from log, which never sets mtlive_event, so those events are named
            // engine_selector.
            String eventName = TextUtils.isEmpty(map.get("mtlive_event")) ? "engine_selector" : map.get("mtlive_event");
            new StringBuilder("reportEvent2Es: ").append(jsonObject.toString());
            QosReporter.reportEvent(LiveCoreProvider.getInstance().getContext(), event, eventName, jsonObject.toString());
            QosLogger.log(LiveCoreProvider.getInstance().getContext(), map, "LiveCoreLog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void log(String logMsg) {
        if(PatchProxy.isSupport(new Object[]{logMsg},null,changeQuickRedirect,10668644)){
            PatchProxy.accessDispatch(new Object[]{logMsg},null,changeQuickRedirect,10668644);
            return;
        }
        // Null or empty messages are dropped before any map or event is built.
        if (TextUtils.isEmpty(logMsg)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("logMsg", logMsg);
        reportLog(map);
    }

    private static String formatTimestamp() {
        if(PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,1298437)){
            return (String) PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,1298437);
        }
        // The pattern gives 24-hour local time with milliseconds after a colon, e.g. 09:05:03:007;
        // a new formatter per call means no SimpleDateFormat state is shared.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(System.currentTimeMillis());
    }
}
