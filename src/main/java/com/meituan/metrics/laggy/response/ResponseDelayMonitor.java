/*
 * Measures how long a page takes to respond to a user action and reports each measurement as a
 * metric log. A native or MRN start callback records a pending event under an id derived from its
 * start time and posts a delayed timeout message with the same id. The matching end callback
 * cancels that message, removes the event and computes the elapsed uptime; if the timeout fires
 * first, the configured timeout is reported as the duration instead. Web pages report finished
 * durations directly, and every completed event passes through scheduleReport, which filters it
 * and posts the logging to a handler on a shared background looper. The monitor is a process-wide
 * singleton whose current page name, enable flag, activity and page object are overwritten on each
 * page entry or bind and read by all later events.
 */
package com.meituan.metrics.laggy.response;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.TagProvider;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.feedback.FeedbackMonitor;
import com.meituan.metrics.listener.PageResponseListener;
import com.meituan.metrics.listener.PageResponseListenerManager;
import com.meituan.metrics.laggy.response2.PageResponseEvent;
import com.meituan.metrics.laggy.response2.ResponseInfo;
import com.meituan.metrics.touch.TouchHitRecorder;
import com.meituan.metrics.touch.TouchRecord;
import com.meituan.metrics.touch.TouchRecordManager;
import com.meituan.metrics.util.PageTagUtils;
import com.meituan.metrics.util.safe.SafeThreadManager;
import com.meituan.metrics.window.TouchEventDispatcher2;
import com.meituan.metrics.window.TouchListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 响应时长监控
 */
public final class ResponseDelayMonitor extends ResponseMonitor implements PageResponseListener {
    /**
     * When PatchProxy reports support for a method's id through this field, each method below
     * hands the call to PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created during class initialization, so the constructor's listener registration happens on
     * the class's first use.
     */
    public static final ResponseDelayMonitor INSTANCE = new ResponseDelayMonitor();
    public static String TAG = "RCF_R";
    /**
     * Global switch read by onPageEnter and putMrnInfo and changed here only through setConfig; it
     * starts false, so no page is tracked until configuration enables it.
     */
    public static boolean enabled = false;
    /**
     * Used twice: as the delay before an unfinished event is reported, and as the duration
     * recorded for that timed-out event. It is read at each call, so a new value applies to
     * timeouts scheduled afterwards.
     */
    public static int timeoutMs = 3000;
    /**
     * Page object from the last onPageObjectBind, held weakly so the monitor does not keep a page
     * alive; null until a bind and after the owning page is destroyed.
     */
    public WeakReference<Object> pageObjectRef;
    /**
     * Activity of the most recently entered page; read by new events and by reportResponseEvent
     * for page tags.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Name of the current page; empty until enterPage resolves one, possibly only on the first
     * touch.
     */
    public String pageName;
    /**
     * Whether the current page is configured for response tracking; start callbacks create nothing
     * while it is false.
     */
    public boolean pageEnable;
    /**
     * Events between start and end, keyed by computeRequestId. Start and end callbacks and the
     * timeout handler's thread all remove entries, so the map is concurrent; whichever remove wins
     * reports the event, and the other finds nothing.
     */
    public Map<Integer, PageResponseEvent> pendingEvents;
    /**
     * MRN details stored by putMrnInfo, keyed by root tag hash and read when an MRN response
     * starts.
     */
    public Map<Integer, ResponseInfo> mrnEvents;
    /**
     * Only cleared by clearPending; nothing in this class writes entries to it.
     */
    public Map<Integer, ResponseInfo> jsEvents;
    public Handler handler;
    public CatchException exceptionReporter;
    /**
     * Read once at construction; it turns on the screen-orientation cost measurement and the
     * costMs attribute.
     */
    public boolean costEnabled;

    /**
     * Sets up the shared maps and a timeout handler on the SafeThreadManager looper, so timeouts
     * and posted reports run on that thread rather than the caller's. It then registers for page
     * response callbacks.
     */
    public ResponseDelayMonitor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16068307)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16068307);
            return;
        }
        pageName = "";
        pendingEvents = new ConcurrentHashMap<>();
        mrnEvents = new ConcurrentHashMap<>();
        jsEvents = new ConcurrentHashMap<>();
        handler = new ResponseTimeoutHandler(SafeThreadManager.getInstance().getLooper());
        exceptionReporter = new CatchException("ResponseDelayMonitor", 1, 60000L);
        costEnabled = MetricsConfig.getInstance().isCostEnabled();
        PageResponseListenerManager.getInstance().addListener(this);
    }

    public static ResponseDelayMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces both static settings at once; the change affects every later page entry and
     * timeout.
     */
    public static void setConfig(boolean enabled, int timeoutMs) {
        ResponseDelayMonitor.enabled = enabled;
        ResponseDelayMonitor.timeoutMs = timeoutMs;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Resets the page state for a newly entered activity. activity must be non-null, since its
     * class is read to derive the name. When no name is found yet, pageEnable stays false and a
     * touch listener retries on the first touch using the default-capable lookup; otherwise the
     * enable flag is decided from config at once.
     */
    private void enterPage(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 9388838)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 9388838);
            return;
        }

        XLog.d("RCF_R", "--enterPage: activity=", activity, " activityHash=", activity != null ? activity.hashCode() : null);

        // Pages that provide their own tags start with an empty touch hit record.
        if (activity instanceof TagProvider) {
            TouchHitRecorder.getInstance().clearAll();
        }

        pageName = PageTagUtils.getPageNameOrClass(activity, activity.getClass().getName());
        if (TextUtils.isEmpty(pageName)) {
            // 页面名为空时, 等首次触摸后再取页面名
            pageEnable = false;
            final TouchListener touchListener = new TouchListener() {
                @Override
                public void onTouchEvent(Activity activity, MotionEvent ev) {
                    // Checks the shared field, so once any page has set a non-empty name, this
                    // listener does nothing on later touches.
                    if (TextUtils.isEmpty(pageName)) {
                        pageName = PageTagUtils.getPageNameOrDefault(activity, activity.getClass().getName());
                        pageEnable = MetricsConfig.getInstance().isResponseEnabled(pageName);
                        XLog.d(TAG, "ResponseDelayMonitor.dispatchTouchEvent", pageName, pageEnable);
                    }
                }
            };
            TouchEventDispatcher2.getInstance().addListener(activity, touchListener);
        } else {
            pageEnable = MetricsConfig.getInstance().isResponseEnabled(pageName);
            XLog.d(TAG, "enterPage", pageName, pageEnable);
        }
        // Set last, after the name and flag are decided; events created afterwards read this
        // activity.
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Ignores activityHash. While the global switch is off, nothing is reset, so the previous
     * page's state remains.
     */
    @Override
    public final void onPageEnter(Activity activity, int activityHash) {
        if (PatchProxy.isSupport(new Object[]{activity, activityHash}, this, changeQuickRedirect, 11092596)) {
            PatchProxy.accessDispatch(new Object[]{activity, activityHash}, this, changeQuickRedirect, 11092596);
            return;
        }
        if (!enabled) {
            return;
        }
        enterPage(activity);
    }

    /**
     * native响应开始
     */
    @Override
    public final void onNativeResponseStart(int startTimeHashCode, long startTime) {
        // The event key comes only from startTime, not from the hash argument, so
        // onNativeResponseEnd must receive the same start time value for the pair to match.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(startTimeHashCode), Long.valueOf(startTime)}, this, changeQuickRedirect, 11927348)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(startTimeHashCode), Long.valueOf(startTime)}, this, changeQuickRedirect, 11927348);
            return;
        }

        XLog.d("RCF_R", "onNativeResponseStart", "activityHash:", startTimeHashCode, "startTime:", startTime, "currentPageEnable:", pageEnable);

        if (!pageEnable) {
            return;
        }

        // Type 6 adds the offset 1<<16 to the masked start time: for startTime 5000 the id is
        // 65536 + 5000 = 70536, which also becomes the timeout message's what.
        int requestId = computeRequestId(startTime, 6);
        PageResponseEvent pageResponseEvent = new PageResponseEvent(
                startTime,
                pageName,
                "native",
                activityRef != null ? activityRef.get() : null,
                getPageObject(),
                "response",
                "native");

        attachPageInfo(pageResponseEvent);

        // Stored before the timeout message is posted, so the timeout finds the entry when it
        // fires.
        pendingEvents.put(requestId, pageResponseEvent);

        sendTimeoutMsg(requestId);
    }

    /**
     * native响应结束
     */
    @Override
    public final void onNativeResponseEnd(int startTimeHashCode, long timestamp2) {
        // Unlike the start, runs regardless of pageEnable, because it only finishes an event a
        // start recorded. The timeout message is removed first, then the event; if the timeout
        // already fired and took the event, the end does nothing.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(startTimeHashCode), Long.valueOf(timestamp2)}, this, changeQuickRedirect, 9651408)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(startTimeHashCode), Long.valueOf(timestamp2)}, this, changeQuickRedirect, 9651408);
            return;
        }
        XLog.d("RCF_R", "onNativeResponseEnd: activityHash=", startTimeHashCode, " startTime=", timestamp2);

        int requestId = computeRequestId(timestamp2, 6);
        removeTimeoutMsg(requestId);
        PageResponseEvent pageResponseEvent = pendingEvents.remove(requestId);
        if (pageResponseEvent == null) {
            return;
        }
        long endTime = SystemClock.uptimeMillis();
        // Duration on the uptime clock from the event's uptimeStart; for example, start 10000 and
        // end 10350 give 350 ms.
        pageResponseEvent.responseTime = endTime - pageResponseEvent.uptimeStart;

        if (costEnabled) {
            // Stored in timestamp3 and sent later as the costMs attribute.
            long costMs = ScreenOrientationHelper.getInstance().getCostMs();
            pageResponseEvent.timestamp3 = costMs;
            XLog.d("RCF_R", "--onNativeResponseEnd: responseTime", pageResponseEvent.responseTime, " startTime=", pageResponseEvent.uptimeStart, " endTime=", endTime, " costMs=", costMs);
        }

        scheduleReport(pageResponseEvent);
    }

    /**
     * Must run before onMrnResponseStart with the same root tag hash for the MRN tags to be
     * attached. A later put for the same hash replaces the entry, and only clearPending removes
     * entries.
     */
    @Override
    public final void putMrnInfo(int startTimeHashCode, ResponseInfo responseInfo) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(startTimeHashCode), responseInfo}, this, changeQuickRedirect, 14919247)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(startTimeHashCode), responseInfo}, this, changeQuickRedirect, 14919247);
            return;
        }
        if (!enabled) {
            return;
        }
        mrnEvents.put(startTimeHashCode, responseInfo);
    }

    /**
     * mrn响应开始
     */
    @Override
    public final void onMrnResponseStart(int rootTagHashCode, long pageInfoStartTime) {
        // Paired with onJsResponseEnd: both key by pageInfoStartTime with type 3, an offset of
        // 1<<13 = 8192, so start time 5000 gives id 13192.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(rootTagHashCode), Long.valueOf(pageInfoStartTime)}, this, changeQuickRedirect, 8957429)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(rootTagHashCode), Long.valueOf(pageInfoStartTime)}, this, changeQuickRedirect, 8957429);
            return;
        }
        if (!pageEnable) {
            return;
        }

        int requestId = computeRequestId(pageInfoStartTime, 3);
        PageResponseEvent pageResponseEvent = new PageResponseEvent(
                pageInfoStartTime,
                pageName,
                "mrn",
                activityRef != null ? activityRef.get() : null,
                getPageObject(),
                "response",
                "js");

        ResponseInfo mrnInfo = mrnEvents.get(rootTagHashCode);

        // Page tags are attached first, so the MRN tags below go into that same map, or into a new
        // one when the page had none.
        attachPageInfo(pageResponseEvent);
        if (mrnInfo != null) {
            if (pageResponseEvent.tags == null) {
                pageResponseEvent.tags = new HashMap<>();
            }
            pageResponseEvent.tags.put("mrn_name", mrnInfo.getNickname());
            pageResponseEvent.tags.put("mrn_biz", mrnInfo.getBundle());
            pageResponseEvent.tags.put("mrn_component", mrnInfo.getRenderType());
            pageResponseEvent.tags.put("mrn_bundle_version", mrnInfo.getGatherSource());
        }

        pendingEvents.put(requestId, pageResponseEvent);

        sendTimeoutMsg(requestId);
    }

    /**
     * js响应结束
     */
    @Override
    public final void onJsResponseEnd(int rootTagHashCode, long pageInfoStartTime) {
        // Same steps as onNativeResponseEnd without the cost measurement; rootTagHashCode is only
        // logged.
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(rootTagHashCode), Long.valueOf(pageInfoStartTime)}, this, changeQuickRedirect, 7302474)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(rootTagHashCode), Long.valueOf(pageInfoStartTime)}, this, changeQuickRedirect, 7302474);
            return;
        }
        XLog.d("RCF_R", "onJsResponseEnd: pageHashCode=", rootTagHashCode, " touchStartTime=", pageInfoStartTime);

        int requestId = computeRequestId(pageInfoStartTime, 3);
        removeTimeoutMsg(requestId);
        PageResponseEvent pageResponseEvent = pendingEvents.remove(requestId);
        if (pageResponseEvent == null) {
            return;
        }
        pageResponseEvent.responseTime = SystemClock.uptimeMillis() - pageResponseEvent.uptimeStart;
        scheduleReport(pageResponseEvent);
    }

    /**
     * h5页面
     *
     * @param responseTime 响应时间
     * @param pageNickname 页面名称
     * @param techStack    技术栈
     */
    public final void onWebViewPageReport(final long responseTime, String pageNickname, String techStack, Map<String, Object> pageInfo) {
        // Builds a finished event from a duration measured elsewhere, with no pending entry or
        // timeout, and marks it sampled so scheduleReport decides by its triggerMetrics instead of
        // page config. For knb, the whole pageInfo map becomes extras that are merged into the
        // tags at report time. Other stacks copy only the listed keys, each only when it holds the
        // expected type, so a Double or Integer value is ignored.
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(responseTime), pageNickname, techStack, pageInfo}, this, changeQuickRedirect, 3469249)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(responseTime), pageNickname, techStack, pageInfo}, this, changeQuickRedirect, 3469249);
            return;
        }
        XLog.d("RCF_R", "onWebViewPageReport: pageNickname=", pageNickname, " techStack=", techStack, " tags=", pageInfo);

        PageResponseEvent event = new PageResponseEvent();
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        // Wraps the current activity even when it is null, so the event's reference itself is
        // never null.
        event.activityRef = new WeakReference<>(activity);
        event.responseTime = responseTime;
        event.techStack = techStack;
        event.pageNickname = pageNickname;
        event.sampled = true;

        if (pageInfo != null) {
            if ("knb".equals(techStack)) {
                event.extras = pageInfo;
            } else {
                Object gatherSource = pageInfo.get("gatherSource");
                Object renderType = pageInfo.get("renderType");
                Object responseSampleRate = pageInfo.get("$sr");
                Object startTime = pageInfo.get("current_Time");

                if (gatherSource instanceof String) {
                    event.gatherSource = (String) gatherSource;
                }
                if (renderType instanceof String) {
                    event.renderType = (String) renderType;
                }
                if (responseSampleRate instanceof Float) {
                    event.responseSampleRate = (Float) responseSampleRate;
                }
                if (startTime instanceof Float) {
                    event.startTime = ((Float) startTime).longValue();
                }
            }
            // Read for every stack; a value of 2 stops this sampled event from being reported.
            Object behaviorType = pageInfo.get("triggerMetrics");
            if (behaviorType instanceof Float) {
                event.triggerMetrics = ((Float) behaviorType).intValue();
            }
        }
        scheduleReport(event);
    }

    /**
     * Runs on the handler thread when a start has had no end within timeoutMs. Removing the event
     * first means a late end call finds nothing, so each event is reported once, with timeoutMs as
     * its duration rather than an elapsed time.
     */
    private void reportResponseTimeout(int startTimeHashCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(startTimeHashCode)}, this, changeQuickRedirect, 13706511)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(startTimeHashCode)}, this, changeQuickRedirect, 13706511);
            return;
        }
        XLog.d("RCF_R", "reportResponseTimeout: startTimeHash=", startTimeHashCode);
        PageResponseEvent event = pendingEvents.remove(startTimeHashCode);
        if (event == null) {
            return;
        }
        event.responseTime = timeoutMs;
        scheduleReport(event);
    }

    /**
     * Drops null or invalid events, feeds the feedback monitor, then decides whether to report.
     * Sampled events use the monitor's current page name and are reported unless triggerMetrics is
     * 2. Other events use their own page name and need config to allow reporting for it. The
     * logging itself is posted to the handler thread.
     */
    private void scheduleReport(final PageResponseEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7738154)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7738154);
            return;
        }

        if (event == null || !event.isValid()) {
            return;
        }

        // Happens before the report decision, so events that are not reported still update the
        // maximum.
        if (PageTagUtils.isFeedbackBlockSampled()) {
            FeedbackMonitor.getInstance().updateMaxRValue(event.activityRef != null ? event.activityRef.get() : null, event.responseTime);
        }

        final String reportPageName = event.sampled ? pageName : event.pageName;
        final boolean shouldReport = (!event.sampled && MetricsConfig.getInstance().isResponseReportEnabled(reportPageName))
                || event.sampled && event.triggerMetrics != 2;

        if (!shouldReport) {
            return;
        }

        // Runs later on the handler thread, so the activity read here from the event may already
        // have been collected.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = null;
                if (event.activityRef != null) {
                    activity = event.activityRef.get();
                }
                // The page name is taken from the event for native and MRN events, so it is the one
                // the event was created under.
                if (PageTagUtils.hasBizTagValue(activity, reportPageName, "response")) {
                    reportBizPageResponseEvent(activity, event);
                } else {
                    reportResponseEvent(event);
                }
            }
        });
    }

    /**
     * Sends up to two logs: first the business sub-page event when one can be derived, then the
     * event itself under a prefixed nickname, so home becomes origin_page_home. The prefix is
     * written into the event object, so it stays on that object afterwards.
     */
    private void reportBizPageResponseEvent(Activity activity, PageResponseEvent event) {
        if (PatchProxy.isSupport(new Object[]{activity, event}, this, changeQuickRedirect, 475961)) {
            PatchProxy.accessDispatch(new Object[]{activity, event}, this, changeQuickRedirect, 475961);
            return;
        }
        XLog.d("RCF_R", "--reportBizPageResponseEvent: activity=", activity, " ResponseEvent=", event);
        PageResponseEvent bizPageResponseEvent = event.getBizPageResponseEvent(activity);
        XLog.d("RCF_R", "--reportBizPageResponseEvent: bizPageEvent=", bizPageResponseEvent);
        if (bizPageResponseEvent != null) {
            reportResponseEvent(bizPageResponseEvent);
        }
        // 把页面当成一个普通的子页面上报一条
        event.pageNickname = "origin_page_" + event.pageNickname;
        reportResponseEvent(event);
    }

    /**
     * Builds the tag map and logs one duration metric through Babel. Later writes win: event tags
     * first, then the fixed fields, then FFP, touch and sample-rate tags, and for knb the extras
     * last. Each block is guarded, so an exception is reported and the log still goes out with the
     * tags gathered so far.
     */
    private void reportResponseEvent(PageResponseEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15321005)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 15321005);
            return;
        }
        XLog.d("RCF_R", "report R event", event);

        Metrics.getInstance().getEventRecorder().onReportStart(event);

        final Map<String, Object> attrs = new HashMap<>();
        Map<String, Object> tags = null;
        try {
            if (event.tags == null) {
                tags = new HashMap<>();
            } else {
                // Copied so that adding report tags does not change the event's own map.
                tags = new HashMap<>(event.tags);
            }
        } catch (Throwable e) {
            reportException(e, event);
        }
        if (tags == null) {
            tags = new HashMap<>();
        }
        tags.put("techStack", event.techStack);
        tags.put("pageName", event.pageName);
        tags.put("gatherSource", event.gatherSource);
        tags.put("pageBundle", event.pageBundle);
        tags.put("pageNickname", event.pageNickname);
        tags.put("renderType", event.renderType);
        tags.put("triggerMetrics", event.triggerMetrics);

        if (costEnabled) {
            attrs.put("costMs", event.timestamp3);
        }

        try {
            // Page tags come from the monitor's current activity, not from the event's own
            // reference.
            Activity activity = activityRef == null ? null : activityRef.get();
            Map<String, Object> FFPTags = PageTagUtils.getFFPTags(activity);
            if (FFPTags != null) {
                tags.putAll(FFPTags);
            }
            Map<String, Object> FFPJsTags = PageTagUtils.getFFPJsTags(activity, event.pageNickname, event.techStack);
            if (FFPJsTags != null) {
                tags.putAll(FFPJsTags);
            }

            Map<String, Object> FFPRefTags = PageTagUtils.getFFPRefTags(event.startTime);
            if (FFPRefTags != null) {
                tags.putAll(FFPRefTags);
            }
            if (MetricsConfig.getInstance().isBizModuleEnabled(event.pageNickname)) {
                tags.put("biz_module", TouchHitRecorder.getInstance().getFirstResponseTag());
            }
            JSONObject touchInfo = TouchHitRecorder.getInstance().buildResponseJson();
            // touchType is added only together with non-empty touch info.
            if (touchInfo != null && touchInfo.length() > 0) {
                tags.put("touchInfo", touchInfo);
                TouchRecord touchRecord = TouchRecordManager.getInstance().getTouchRecord();
                if (touchRecord != null) {
                    tags.put("touchType", touchRecord.moved ? "move" : "click");
                }
            }

            // Written even when the rate is null, so the key is always present.
            tags.put("$sr", event.responseSampleRate);
            if ("knb".equals(event.techStack) && event.extras != null) {
                tags.putAll(event.extras);
            }

        } catch (Throwable e) {
            reportException(e, event);
        }

        // Empty message; the duration is the value, and the details carry the attributes map,
        // which holds costMs only when cost is enabled.
        Log.Builder logInfoBuilder = new Log.Builder("")
                .value(event.responseTime)
                .tag("metricx.response.duration")
                .reportChannel("m0")
                .lv4LocalStatus(true);

        logInfoBuilder.optional(tags).details(PageTagUtils.convertMapToJson(attrs));

        XLog.d("RCF_R", "--summary {pageName=", event.pageName, ", pageNickname=", event.pageNickname, ", value=" + event.getValue(), "costMs=", event.timestamp3, "}");
        XLog.d("RCF_R", "report R tags", tags);

        Log logInfo = logInfoBuilder.build();
        Babel.log(logInfo);

        // When debug is on, the event takes the final tags and attributes before both listeners
        // are told the report ended.
        if (Metrics.debug) {
            event.tags = tags;
            event.attributes = attrs;
            Metrics.getInstance().getEventRecorder().onReportEnd(event);
            Metrics.getInstance().getReportListener().onReportEnd(event);
        }
    }

    /**
     * Adds the event's identifying fields, as strings, to the exception report sent through the
     * reporter built in the constructor.
     */
    private void reportException(Throwable e, PageResponseEvent event) {
        if (PatchProxy.isSupport(new Object[]{e, event}, this, changeQuickRedirect, 5690735)) {
            PatchProxy.accessDispatch(new Object[]{e, event}, this, changeQuickRedirect, 5690735);
            return;
        }
        HashMap<String, String> customInfo = new HashMap<>();
        customInfo.put("pageName", event.pageName);
        customInfo.put("techStack", event.techStack);
        customInfo.put("responseTime", String.valueOf(event.responseTime));
        customInfo.put("gatherSource", event.gatherSource);
        customInfo.put("pageBundle", event.pageBundle);
        customInfo.put("pageNickname", event.pageNickname);
        exceptionReporter.reportException(e, customInfo);
    }

    /**
     * Empties all three maps but leaves queued timeout messages, which later find no event and
     * return without reporting. Page name, flags and references are not reset.
     */
    public final void clearPending() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14654537)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14654537);
            return;
        }
        pendingEvents.clear();
        mrnEvents.clear();
        jsEvents.clear();
    }

    private void sendTimeoutMsg(int startTimeHashCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(startTimeHashCode)}, this, changeQuickRedirect, 2868567)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(startTimeHashCode)}, this, changeQuickRedirect, 2868567);
            return;
        }
        // Message.obtain(handler) sets the handler as target, and the id becomes what, which is
        // how removeTimeoutMsg and the handler find the event.
        Message message = Message.obtain(handler);
        message.what = startTimeHashCode;
        XLog.d("RCF_R", "sendTimeoutMsg");
        handler.sendMessageDelayed(message, timeoutMs);
    }

    private void removeTimeoutMsg(int startTimeHashCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(startTimeHashCode)}, this, changeQuickRedirect, 8546129)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(startTimeHashCode)}, this, changeQuickRedirect, 8546129);
            return;
        }
        XLog.d("RCF_R", "removeTimeoutMsg startTimeHash:", startTimeHashCode);
        // Removes every queued message with this what; does nothing when the message has already
        // fired.
        handler.removeMessages(startTimeHashCode);
    }

    @Override
    public final void onActivityDestroyed(Activity activity, Object pageObject) {
        // Destroying the page that owns the bound page object clears it. Events carry a null page
        // object until the next bind.
        if (pageObjectRef != null && pageObjectRef.get() == pageObject) {
            pageObjectRef = null;
        }
    }

    /**
     * Overwrites the bound page object on every call and ignores activity and owner, so the last
     * bind wins across pages.
     */
    @Override
    public final void onPageObjectBind(Activity activity, Object owner, Object pageObject) {
        if (PatchProxy.isSupport(new Object[]{activity, owner, pageObject}, this, changeQuickRedirect, 7878993)) {
            PatchProxy.accessDispatch(new Object[]{activity, owner, pageObject}, this, changeQuickRedirect, 7878993);
            return;
        }
        pageObjectRef = new WeakReference<>(pageObject);
    }

    /**
     * Gives the event the current page's custom response tags; when the lookup returns nothing or
     * an empty map, the event's tags are left as they were.
     */
    private void attachPageInfo(PageResponseEvent pageResponseEvent) {
        if (PatchProxy.isSupport(new Object[]{pageResponseEvent}, this, changeQuickRedirect, 14150730)) {
            PatchProxy.accessDispatch(new Object[]{pageResponseEvent}, this, changeQuickRedirect, 14150730);
            return;
        }
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        Map<String, Object> tags = PageTagUtils.getCustomTagsFromFragmentOrActivity(activity, getPageObject(), "response");
        if (tags != null && tags.size() > 0) {
            pageResponseEvent.tags = tags;
        }
    }

    /**
     * Null when nothing is bound or the object has been collected.
     */
    private Object getPageObject() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4354385)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4354385);
        }
        return pageObjectRef != null ? pageObjectRef.get() : null;
    }

    /**
     * Keeps the low 30 bits of the start time and adds 1 << (10 + type). The ids stay positive:
     * the largest, (2^30 − 1) + 2^16, is under 2^31. Native uses type 6 and MRN/JS use type 3,
     * giving offsets 65536 and 8192.
     */
    private int computeRequestId(long startTime, int type) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(startTime), Integer.valueOf(type)}, this, changeQuickRedirect, 9999307)) {
            return (int) PatchProxy.accessDispatch(new Object[]{Long.valueOf(startTime), Integer.valueOf(type)}, this, changeQuickRedirect, 9999307);
        }
        return ((1 << (10 + type)) + (int) (startTime & 0x3FFFFFFF));
    }

    /**
     * Handler on the shared looper; it treats every message it receives as a timeout whose what is
     * the request id.
     */
    static final class ResponseTimeoutHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ResponseTimeoutHandler(Looper looper) {
            super(looper);
            if (PatchProxy.isSupport(new Object[]{looper}, this, changeQuickRedirect, 3406963)) {
                PatchProxy.accessDispatch(new Object[]{looper}, this, changeQuickRedirect, 3406963);
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 6067153)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 6067153);
                return;
            }
            XLog.d(TAG, "ResponseTimeoutHandler", msg.what);
            // Goes through the singleton, so timeouts always act on INSTANCE's maps.
            ResponseDelayMonitor.getInstance().reportResponseTimeout(msg.what);
        }
    }
}
