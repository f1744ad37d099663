/*
 * Records the sequence of pages a user visits so it can be attached to traffic reports. Logged
 * page lines and a synthetic entry for going to background are first put in a concurrent queue.
 * When start runs, they move into a 100-slot deque, newest first, and that deque is written as
 * JSON to storage keyed by day and process. queryTraffic reads back every stored stack whose key
 * falls on a date in the requested range and returns a JSON object keyed by process name. setName
 * deletes stored stacks whose keys contain the given string.
 */
package com.meituan.metrics.traffic.trace;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.helpers.UserActionsProvider;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.traffic.TrafficRemoveChannelManager;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 页面堆栈追踪器，用于在流量上报时间段的页面流记录
 */
public final class PageStackTrace extends DefaultTrafficTrace implements AppBus.OnBackgroundListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PageStackTrace";

    /**
     * Filled by logActionListener and onBackground and emptied only by drainPendingPages, so
     * producers never touch pageStackList directly.
     */
    public ConcurrentLinkedQueue<String> pendingPages;
    /**
     * Bounded to 100 entries; the head holds the newest page and the tail the oldest.
     */
    public LinkedBlockingDeque<String> pageStackList;
    /**
     * Converts the deque to and from JSON for storage; a parse failure gives null instead of
     * throwing.
     */
    public CipsSerializer<LinkedBlockingDeque<String>> storageSerializer;
    /**
     * Created again on each setEnabled(true); onBackground reuses it so background entries get the
     * same truncation and queueing.
     */
    public UserActionsProvider.OnLogActionListener logActionListener;
    public Gson gson;

    public static final CatchException catchException = new CatchException("PageStackTrace", 1, 5 * 60 * 1000L);

    public PageStackTrace() {
        super("pageStack");
        // When PatchProxy reports a patch for this method, the call is handed to it and the body
        // below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15386939)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15386939);
            return;
        }
        // 日志回调可能来自其他线程，先写入线程安全的队列，再统一转入页面堆栈
        pendingPages = new ConcurrentLinkedQueue<>();
        // With capacity 100, offerFirst returns false once the deque is full, and
        // drainPendingPages relies on that to evict the oldest entry.
        pageStackList = new LinkedBlockingDeque<>(100);
        gson = new Gson();
        storageSerializer = new CipsSerializer<LinkedBlockingDeque<String>>() {

            @Override
            public String serializeAsString(LinkedBlockingDeque<String> object) {
                return formatStack(object);
            }

            @Override
            public LinkedBlockingDeque<String> deserializeFromString(String value) {
                return parseStack(value);
            }

            private LinkedBlockingDeque<String> parseStack(String json) {
                try {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds a LinkedBlockingDeque of String.
                    return gson.fromJson(json, new TypeToken<LinkedBlockingDeque<String>>() {
                    }.getType());
                } catch (Throwable e) {
                    XLog.e(TAG, "deserializeFromString name:", getName(), "，error:", e.getLocalizedMessage());
                    // Malformed JSON is logged and becomes null; queryTraffic skips such null
                    // stacks.
                    return null;
                }
            }

            private String formatStack(LinkedBlockingDeque<String> pageStack) {
                return gson.toJson(pageStack);
            }
        };
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 663189)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 663189);
            return;
        }
        super.setEnabled(enabled);
        if (enabled) {
            // 1 << 10 = 1024, so a 1500-character log line keeps only its first 1024 characters
            // before queueing.
            int maxLogSize = 1 << 10;
            logActionListener = new UserActionsProvider.OnLogActionListener() {
                @Override
                public void onLogAction(String log) {
                    // 截取页面堆栈信息
                    if (log.length() > maxLogSize) {
                        log = log.substring(0, maxLogSize);
                    }
                    // 可能跨线程写入，先放入线程安全的待处理队列
                    pendingPages.offer(log);
                }
            };
            UserActionsProvider.getInstance().registerLogListener(logActionListener);
            // Registering here makes this instance receive onBackground callbacks while enabled.
            AppBus.getInstance().register(this, false);
        } else {
            // Queued and stacked pages are not cleared here; start refuses to save while disabled.
            UserActionsProvider.getInstance().unregisterLogListener();
            AppBus.getInstance().unregister(this);
        }
    }

    // 将待处理队列中的页面记录转入页面堆栈，堆栈已满时丢弃最旧的记录
    private void drainPendingPages() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14476979)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14476979);
        } else {
            // Loops until the queue is empty at the moment of a poll, so entries offered during
            // the drain are taken in the same pass if they arrive before that poll.
            while (true) {
                String poll = pendingPages.poll();
                if (poll == null) {
                    return;
                }
                // Example: with 100 entries stored, offerFirst fails, pollLast drops the oldest
                // page and the retry succeeds, so the stack stays at 100 with the newest at the
                // head.
                if (!pageStackList.offerFirst(poll)) {
                    pageStackList.pollLast();
                    pageStackList.offerFirst(poll);
                }
            }
        }
    }

    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10403532)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10403532);
            return;
        }
        // Draining first makes the saved stack include every page queued up to this call.
        drainPendingPages();
        if (!isEnabled() || pageStackList.isEmpty()) {
            XLog.d(TAG, "saveTraceToStorage", isEnabled() ? "pageStackList为空，无需更新" : "开关未开", "直接返回，name:", getName());
            return;
        }
        CIPStorageCenter instance = CIPStorageCenter.instance(ContextProvider.getInstance().getContext(), "new_metrics_page_traffic", 2);
        // The key is the current date, the marker and the process name, so repeated saves by one
        // process on one day use the same key. A null process name puts the text "null" into the
        // key, which queryTraffic later skips.
        instance.setObject(TimeUtil.currentSysDate() + "traffic_last_page_track" + ProcessUtils.getCurrentProcessName(), pageStackList, storageSerializer);
        XLog.d(TAG, "saveTraceToStorage pageStackList:", pageStackList);
    }

    @Override
    public final Object queryTraffic(ReportProvider.ReportRequest request, long minTime, long maxTime) {
        if (PatchProxy.isSupport(new Object[]{request, new Long(minTime), new Long(maxTime)}, this, changeQuickRedirect, 12203272)) {
            return PatchProxy.accessDispatch(new Object[]{request, new Long(minTime), new Long(maxTime)}, this, changeQuickRedirect, 12203272);
        }
        Map<String, LinkedBlockingDeque<String>> stackMap = new HashMap<>();

        // Every date from minTime's date to maxTime's date is scanned, so a range spanning two
        // days reads both days' keys.
        List<String> dateList = TimeUtil.getDatesBetween(TimeUtil.getSysDate(minTime), TimeUtil.getSysDate(maxTime));
        for (String day : dateList) {
            // A stack found for a process replaces any stack for the same process from a day read
            // earlier, because the map is keyed by process name alone.
            fetchPageStacks(day, ContextProvider.getInstance().getContext(), stackMap);
        }

        JSONObject result = new JSONObject();
        for (Map.Entry<String, LinkedBlockingDeque<String>> pageStackEntry : stackMap.entrySet()) {
            try {
                JSONArray pageTrack = new JSONArray();
                // 跳过 "null"、"" 这类无效的 key
                if (TextUtils.equals(pageStackEntry.getKey(), "null") || TextUtils.equals(pageStackEntry.getKey(), "")) {
                    continue;
                }
                // Null stacks from a failed parse and empty stacks are left out, rather than
                // appearing as empty arrays.
                if (pageStackEntry.getValue() != null && !pageStackEntry.getValue().isEmpty()) {
                    for (String page : pageStackEntry.getValue()) {
                        pageTrack.put(page);
                    }
                } else {
                    continue;
                }
                result.put(pageStackEntry.getKey(), pageTrack);
            } catch (Throwable e) {
                // A failure on one entry is logged and reported, and the remaining processes are
                // still added.
                XLog.e(TAG, "fetchTraceForReport error:", e.getLocalizedMessage());
                catchException.reportException(e);
            }
        }
        return result;
    }

    @Override
    public final void setName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 12696264)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 12696264);
            return;
        }
        // The name argument is used as a key filter: every key in the page-traffic storage
        // containing it is removed, then every storage whose name starts with
        // metrics_page_traffic_ is removed as well.
        try {
            Context context = ContextProvider.getInstance().getContext();
            TrafficRemoveChannelManager trafficRemoveChannelManager = TrafficRemoveChannelManager.getInstance();
            CIPStorageCenter instance = CIPStorageCenter.instance(context, "new_metrics_page_traffic", 2);
            trafficRemoveChannelManager.removeKeysContaining(instance, name);
            trafficRemoveChannelManager.removeStoragesWithPrefix(context, "metrics_page_traffic_");
        } catch (Throwable e) {
            HashMap<String, String> tags = new HashMap<>();
            tags.put("methodName", "clearTraceStorage");
            // Errors from storage are logged and reported under the clearTraceStorage tag and
            // never reach the caller.
            XLog.e(TAG, "clearTraceStorage error:", e.getLocalizedMessage());
            catchException.reportException(e, tags);
        }

    }

    private void fetchPageStacks(String day, Context context, Map<String, LinkedBlockingDeque<String>> stackMap) {
        if (PatchProxy.isSupport(new Object[]{day, context, stackMap}, this, changeQuickRedirect, 1483222)) {
            PatchProxy.accessDispatch(new Object[]{day, context, stackMap}, this, changeQuickRedirect, 1483222);
            return;
        }
        try {
            CIPStorageCenter instance = CIPStorageCenter.instance(context, "new_metrics_page_traffic", 2);
            // All keys are read and filtered by substring, because the date and marker are known
            // here but the process name is not.
            Map<String, ?> all = instance.getAll(StorageConfig.DEFAULT);
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                // A key qualifies only if it contains both the day and the marker.
                if (entry.getKey().contains(day) && entry.getKey().contains("traffic_last_page_track")) {
                    String key = stripDatePrefix(entry.getKey());
                    if (!TextUtils.isEmpty(key)) {
                        // An empty deque is passed as the fallback value, while a stored value
                        // that fails to parse can still put null into the map.
                        stackMap.put(key, instance.getObject(entry.getKey(), storageSerializer, new LinkedBlockingDeque()));
                    }
                }
            }
        } catch (Exception e) {
            // An error stops this day's scan but keeps entries already put into stackMap, and
            // queryTraffic carries on with the next day.
            HashMap<String, String> tags = new HashMap<>();
            tags.put("methodName", "fetchPageStackForReport");
            XLog.e(TAG, "fetchPageStackForReport error:", e.getLocalizedMessage());
            catchException.reportException(e, tags);
        }
    }

    private String stripDatePrefix(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 2985217)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 2985217);
        }
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Cuts off as many characters as today's date plus the marker, leaving the process name;
        // for example, "<date>traffic_last_page_track" + "com.example.app:push" becomes
        // "com.example.app:push". Keys from other days line up only when their date strings have
        // the same length as today's.
        return key.substring((TimeUtil.currentSysDate() + "traffic_last_page_track").length());
    }

    @Override
    public final void onBackground() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14338212)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14338212);
            return;
        }
        if (isEnabled()) {
            String backgroundActivityName = UserActionsProvider.getInstance().getCurrentStoppedActivityName();
            // Builds "<formatted time> <activity>@OnBackGround" and sends it through
            // logActionListener, so it is truncated and queued like any logged page and enters the
            // stack on the next drain.
            String backgroundPageInfo = TimeUtil.formatTimeStamp(System.currentTimeMillis()) + " " + backgroundActivityName + "@OnBackGround";
            logActionListener.onLogAction(backgroundPageInfo);
        }
    }

}
