/*
 * Keeps web page start events keyed by trace id and turns each into a log event, either when the
 * web first-screen source reports a negative render rate for that trace or when its activity is
 * destroyed. The single instance loads the source service once; if exactly one is found, it gets a
 * LinkedHashMap and a main-looper Handler, otherwise an immutable empty map and no handler, which
 * leaves every public entry point inert. recordStartEvent stores an event and registers
 * onWebFSPDataReceive as the source's listener the first time. Received data is checked, its
 * trigger metric is mapped through RemoteConfig to a sample type, and dispatchLogEvent runs
 * dispatchLogEventNow on the main thread. dispatchLogEventNow removes the start event and sends
 * the log through Weaver's extension.
 */
package com.meituan.android.common.weaver.impl.web;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.feedbackblock.IWebFSPStatusDispatcher;
import com.meituan.android.common.weaver.interfaces.feedbackblock.IWebFSPStatusListener;
import com.meituan.android.common.weaver.interfaces.ffp.FFPLogEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebLogEventDispatcher {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nested holder, so INSTANCE is built when getInstance first touches Holder, and JVM class
     * initialisation runs that constructor only once.
     */
    static class Holder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public static final WebLogEventDispatcher INSTANCE = new WebLogEventDispatcher();
    }

    public static WebLogEventDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    private static void notifyLogEvent(FFPLogEvent logEvent) {
        if (PatchProxy.isSupport(new Object[]{logEvent}, null, changeQuickRedirect, 16591990)) {
            PatchProxy.accessDispatch(new Object[]{logEvent}, null, changeQuickRedirect, 16591990);
            return;
        }
        Weaver.getExtension().ffpLog(logEvent);
    }

    public IWebFSPStatusDispatcher webFSPSource;
    public IWebFSPStatusListener listener;
    /**
     * A second start event with the same trace id replaces the first, so only the latest one can
     * be logged.
     */
    public Map<String, FFPStartEvent> startEventMap;

    public Handler mainThreadHandler;

    private WebLogEventDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8142595)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8142595);
            return;
        }
        // 尝试获取web FSP事件源服务
        List<IWebFSPStatusDispatcher> dispatcherList = ServiceMetaLoader.loadServices(IWebFSPStatusDispatcher.class, "fb_web_fsp_source");
        // Only exactly one registered source enables the dispatcher; zero or two sources both give
        // null.
        webFSPSource = dispatcherList.size() == 1 ? dispatcherList.get(0) : null;
        if (webFSPSource != null) {
            startEventMap = new LinkedHashMap<>();
            mainThreadHandler = new Handler(Looper.getMainLooper());
        } else {
            // Immutable, which works because recordStartEvent, dispatchLogEvent and
            // onActivityDestroy all check isDisable before the map is touched.
            startEventMap = Collections.emptyMap();
            mainThreadHandler = null;
        }
    }

    private boolean isDisable() {
        return webFSPSource == null;
    }

    private void onWebFSPDataReceive(Map<String, Object> dataMap) {
        if (PatchProxy.isSupport(new Object[]{dataMap}, this, changeQuickRedirect, 4354065)) {
            PatchProxy.accessDispatch(new Object[]{dataMap}, this, changeQuickRedirect, 4354065);
            return;
        }
        // 仅处理渲染率为数值且非正常取值(小于0)的数据
        Object obj = dataMap.get("renderRate");
        // Only a negative Number goes on: renderRate 0.85 or 0 is dropped, -1 is kept, and the
        // String "-1" is dropped because it is not a Number.
        boolean dropRenderRate = !(obj instanceof Number)
                || ((Number) obj).doubleValue() >= 0;

        if (dropRenderRate) {
            return;
        }
        Object traceId = dataMap.get("traceId");
        if (!(traceId instanceof String)) {
            Logger.getLogger().d("WebLogEventDispatcher onWebFSPDataReceive no trace id");
            return;
        }
        obj = dataMap.get("triggerMetrics");
        if (!(obj instanceof Number)) {
            Logger.getLogger().d("WebLogEventDispatcher onWebFSPDataReceive no sample type");
            return;
        }
        // Fractional metrics are truncated by intValue, e.g. 2.7 becomes 2, before RemoteConfig
        // maps them to a sample type.
        int sample = RemoteConfig.sConfig.webLogTypes(((Number) obj).intValue());
        // 调试信息
        Object pagePathValue = dataMap.get("pagePath");
        Object tType = dataMap.get("tType");
        Logger.getLogger().d("WebLogEventDispatcher onWebFSPDataReceive pagePath:", pagePathValue, ", tType:", tType, ", traceId:", traceId, ", sampleType:", sample);
        dispatchLogEvent((String) traceId, sample);
    }

    /**
     * 记录启动事件, 如果当前前端采集开启且启动事件合法, 则保存并监听web
     *
     * @return 当前log是否需要缓存
     */
    public boolean recordStartEvent(FFPStartEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15500019)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 15500019);
        }
        // Returning false tells the caller the event was not kept, whether because the dispatcher
        // is off, the trace id is null or empty, or the activity is missing or destroyed.
        if (isDisable() ||
                TextUtils.isEmpty(event.traceId) ||
                event.activity == null || event.activity.isDestroyed()) {
            return false;
        }
        startEventMap.put(event.traceId, event);
        // Cheap after the first call, since registration happens only while listener is still
        // null.
        registerWebFSPListener();
        return true;
    }

    private void registerWebFSPListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2663628)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2663628);
            return;
        }
        if (webFSPSource != null && listener == null) {
            listener = WebLogEventDispatcher.this::onWebFSPDataReceive;
            webFSPSource.setListener(listener);
            Logger.getLogger().d("WebLogEventDispatcher registerWebFSPListener");
        }
    }

    public void dispatchLogEvent(String traceId, int sampleType) {
        if (PatchProxy.isSupport(new Object[]{traceId, sampleType}, this, changeQuickRedirect, 6730880)) {
            PatchProxy.accessDispatch(new Object[]{traceId, sampleType}, this, changeQuickRedirect, 6730880);
            return;
        }
        if (isDisable() || mainThreadHandler == null) {
            return;
        }
        // Captures traceId and sampleType so the posted work uses the values from this call.
        Runnable runnable = () -> dispatchLogEventNow(traceId, sampleType);
        // Runs straight away when already on the main looper; otherwise it is posted, so the log
        // is sent later, not before this method returns.
        if (mainThreadHandler.getLooper() != Looper.myLooper()) {
            mainThreadHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void dispatchLogEventNow(String traceId, int sampleType) {
        if (PatchProxy.isSupport(new Object[]{traceId, sampleType}, this, changeQuickRedirect, 993659)) {
            PatchProxy.accessDispatch(new Object[]{traceId, sampleType}, this, changeQuickRedirect, 993659);
            return;
        }
        // remove, not get, so each start event produces at most one log; a second report for the
        // same trace id finds nothing and only logs a debug line.
        FFPStartEvent ffpStartEvent = startEventMap.remove(traceId);
        if (ffpStartEvent == null) {
            Logger.getLogger().d("WebLogEventDispatcher dispatchLogEvent no start record");
            return;
        }
        FFPLogEvent logEvent = new FFPLogEvent(ffpStartEvent, RemoteConfig.convertSampleToLogType(sampleType));
        Logger.getLogger().d("WebLogEventDispatcher dispatchLogEvent logEvent:", logEvent);
        notifyLogEvent(logEvent);
    }

    public void onActivityDestroy(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 2916549)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 2916549);
            return;
        }
        // Quick exit when disabled or when nothing is pending, so no list is allocated.
        if (isDisable() || startEventMap.isEmpty()) {
            return;
        }
        List<FFPStartEvent> releaseEvent = new ArrayList<>(startEventMap.size());
        Iterator<FFPStartEvent> iterator = startEventMap.values().iterator();
        while (iterator.hasNext()) {
            FFPStartEvent startEvent = iterator.next();
            // Sweeps not only events of the destroyed activity but any whose activity is null or
            // already destroyed; null entries are removed but never logged.
            if (startEvent == null || startEvent.activity == null || activity == startEvent.activity || startEvent.activity.isDestroyed()) {
                // iterator.remove avoids ConcurrentModificationException while deleting from the
                // map during the walk.
                iterator.remove();
                if (startEvent != null) {
                    releaseEvent.add(startEvent);
                }
            }
        }
        if (releaseEvent.isEmpty()) {
            return;
        }
        Logger.getLogger().i("WebLogEventDispatcher onActivityDestroy activity:", activity, ", releaseEvent size:", releaseEvent.size(), ", events:", releaseEvent);
        for (FFPStartEvent event : releaseEvent) {
            // Released events are logged with type 0 instead of a type converted from a sample
            // type.
            notifyLogEvent(new FFPLogEvent(event, 0));
        }
    }
}
