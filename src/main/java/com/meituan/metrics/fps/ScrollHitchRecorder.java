/*
 * Measures how much of a scroll's time goes to frames that ran longer than expected, as a hitch
 * ratio of one minus expected frame time over actual frame time, for native and web pages. Native
 * frame costs arrive through addFrameCost. Web frames arrive as messages through
 * recordFrameTimestamp, are buffered by timestamp, and count only when setJsScrollState or
 * finishRecording passes a scroll window to collectJsFrames. A single-thread scheduler drops that
 * buffer five seconds after a scroll starts unless an end is reported first. finishRecording turns
 * the totals into the ratio, which getDetails, appendToJson and getBizPageScrollHitchEvents then
 * report for the page and its per-module splits, and reset zeroes the totals for the next scroll.
 */
package com.meituan.metrics.fps;

import android.app.Activity;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.FrameMetrics;

import com.meituan.android.common.metricx.config.MetricXConfigBean;
import com.meituan.android.common.metricx.config.MetricXConfigManager;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.TagProvider;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.fps.FrameRateManager;
import com.meituan.metrics.touch.TouchHitRecorder;
import com.meituan.metrics.util.MetricBuilder;
import com.meituan.metrics.util.PageTagUtils;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScrollHitchRecorder extends BaseScrollRecorder {
    /**
     * Sum of actual frame costs in nanoseconds over the scroll, from native frames and from web
     * frames inside the scroll window; it is the denominator of the hitch ratio.
     */
    private long scrollWallTime;
    /**
     * Sum of the expected cost of those frames in nanoseconds; native frames add
     * normalFrameCostNanos each, and on web pages finishRecording sets or tops it up from the
     * refresh rate.
     */
    private long scrollNormalFrameTime;
    private String bizModule;
    /**
     * Created only on API 24 and above, and only when the config flag was on at construction, so
     * every use checks it for null.
     */
    private FrameMetricsAggregator aggregator;
    private WeakReference<Activity> activityRef;
    /**
     * Per-module wall and expected times keyed by bizModule, with "biz_unknown" used when no
     * module is set.
     */
    private Map<String, BizStats> bizModuleStats;
    private int frameCount;
    /**
     * Counts only web frames, so mixed pages can add expected time for those frames alone in
     * finishRecording.
     */
    private int jsFrameCount;
    /**
     * Web frame costs in nanoseconds keyed by frame timestamp; a repeated timestamp overwrites the
     * earlier cost.
     */
    private ConcurrentHashMap<Long, Long> frameCosts;
    /**
     * Longest single frame seen, in milliseconds.
     */
    public long maxFrameTime;
    /**
     * Largest overrun of a frame past normalFrameCostNanos, in milliseconds; it starts at 0, so
     * frames under budget never lower it.
     */
    private long maxJankFrameTime;
    private boolean isWebpage;
    private boolean isWebMixPage;
    /**
     * Written by the clear task on the scheduler thread and read by recordFrameTimestamp on the
     * caller's thread, hence volatile.
     */
    private volatile boolean isScrolling;
    private ScheduledExecutorService scheduler;
    /**
     * Pending five-second clear, kept so that a new scroll start or a scroll end can cancel it.
     */
    private ScheduledFuture<?> clearTask;
    private long sampleTime;

    /**
     * Summed with offsetCount on every setJsScrollState call to give getAverageOffsetTime.
     */
    private long offsetTimeTotal;
    private int offsetCount;
    private String jsPageNickname;
    private long scrollStartTime;
    private long scrollEndTime;
    private Map<String, Object> jsTags;
    /**
     * Taken from the "triggerMetrics" tag only when it arrives as a Float.
     */
    private int triggerMetrics;
    private int debugFrameCount;
    private long debugNormalFrameTotal;
    private long debugFrameCostTotal;
    private long debugMaxJankTime;
    private long costMs;
    private boolean placeholderFlag;
    private String placeholderText;
    private int placeholderCount;

    private static final String SCROLL_TAG = "RCF_F";

    /**
     * Set by the config listener in the static block; each constructor reads it once, so a change
     * affects only recorders created afterwards.
     */
    private static boolean frameMetricsAggregatorEnabled;

    /**
     * Each instance owns its own single-thread scheduler for the web-buffer clear task, and holds
     * the activity weakly so that a recorder kept after the page closes does not keep the activity
     * reachable.
     */
    public ScrollHitchRecorder(String category, String nickname, int mode, Activity activity) {
        super(category, nickname, mode);
        bizModuleStats = new ConcurrentHashMap<>();
        frameCosts = new ConcurrentHashMap<>();
        scheduler = Jarvis.newSingleThreadScheduledExecutor("WebScrollModel");
        activityRef = new WeakReference<>(activity);
        // The mask sets one bit per FrameMetrics field, matching the bit tests in recordMetrics;
        // FrameMetrics itself needs API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && frameMetricsAggregatorEnabled) {
            // total | input | layout_measure | delay | animation
            aggregator = new FrameMetricsAggregator(391);
        }
    }

    @Override
    public boolean isValid() {
        // computeHitchRatio yields NaN when both totals are zero, and NaN fails this comparison,
        // so a recording that summed no frames is reported invalid.
        boolean valid = scrollHitchRatio >= 0;
        XLog.d(SCROLL_TAG, "ScrollHitchEvent isValid: ", valid);
        return valid;
    }

    @Override
    public double getScrollHitchRatio() {
        return scrollHitchRatio;
    }

    @Override
    public void onFrameMetrics(FrameMetrics frameMetrics, int hitchTime) {
        // The base class does its own bookkeeping first; the histograms below are extra and exist
        // only when the aggregator was created.
        super.onFrameMetrics(frameMetrics, hitchTime);
        if (aggregator != null) {
            aggregator.recordMetrics(frameMetrics, hitchTime);
        }
    }

    public void setBizModule(String bizModule) {
        this.bizModule = bizModule;
    }

    @Override
    public void addFrameCost(long costTimeNanos) {
        if (Metrics.debug) {
            XLog.d(SCROLL_TAG, "addFrameCost costTimeMills:", TimeUnit.MILLISECONDS.convert(costTimeNanos, TimeUnit.NANOSECONDS),
                    "normalFrameCostMills:", TimeUnit.MILLISECONDS.convert(normalFrameCostNanos, TimeUnit.NANOSECONDS));
        }
        // Conversion to milliseconds truncates, so a 16,900,000 ns frame counts as 16 ms.
        maxFrameTime = Math.max(maxFrameTime, TimeUnit.MILLISECONDS.convert(costTimeNanos, TimeUnit.NANOSECONDS));
        // A frame under budget gives a negative overrun, which never beats the starting 0.
        maxJankFrameTime = Math.max(
                maxJankFrameTime,
                TimeUnit.MILLISECONDS.convert(costTimeNanos - normalFrameCostNanos, TimeUnit.NANOSECONDS));

        // Each native frame adds its expected cost here, so the ratio compares actual time with
        // the time the same frames should have taken; for example, frames of 20, 16 and 40 ms
        // against a 16 ms budget give 76 ms against 48 ms.
        scrollNormalFrameTime += normalFrameCostNanos;
        scrollWallTime += costTimeNanos;
        frameCount++;

        // 滑动耗时-biz维度统计
        if (MetricsConfig.getInstance().isBizScrollEnabled(getPageName())) {
            String bizModuleName = TextUtils.isEmpty(bizModule) ? "biz_unknown" : bizModule;
            XLog.d(SCROLL_TAG, "native bizModule:", bizModuleName, "costTimeNanos:", costTimeNanos, "normalFrameCostNanos:", normalFrameCostNanos);
            if (bizModuleStats.containsKey(bizModuleName)) {
                BizStats bizStats = bizModuleStats.get(bizModuleName);
                bizStats.wallTime += costTimeNanos;
                bizStats.normalFrameTime += normalFrameCostNanos;
            } else {
                bizModuleStats.put(bizModuleName, new BizStats(costTimeNanos, normalFrameCostNanos));
            }
        }
        recordDebugFrame(costTimeNanos);
    }

    @Override
    public void finishRecording() {
        super.finishRecording();
        scheduler.shutdown();
        XLog.d(SCROLL_TAG, "finishRecording isWebpage:", isWebpage, "isWebMixPage:", isWebMixPage, ", scrollStartTime:", scrollStartTime, ", scrollEndTime:", scrollEndTime, ", scrollWallTime:", scrollWallTime, ", scrollNormalFrameTime:", scrollNormalFrameTime);
        // Web pages get their expected time from the display refresh rate rather than from
        // normalFrameCostNanos.
        if (isWebpage) {
            // A scroll that started but never reported an end is closed here: an end of 0 makes
            // collectJsFrames take every buffered frame from the start onward.
            if (scrollStartTime > 0 && scrollEndTime == 0) {
                XLog.d(SCROLL_TAG, "scrollStartTime:", scrollStartTime, "scrollEndTime:", scrollEndTime);
                collectJsFrames(scrollStartTime, scrollEndTime);
            }
            // On mixed pages native frames already added their expected time in addFrameCost, so
            // only the web frames are added; at 60 Hz each adds about 16,666,667 ns, so 30 web
            // frames add 500,000,000 ns.
            if (isWebMixPage) {
                scrollNormalFrameTime += (long) (1e9 / FrameRateManager.getInstance().getRefreshRate() * jsFrameCount);
            } else {
                // A pure web page replaces the total with one refresh interval per counted frame,
                // native and web alike.
                scrollNormalFrameTime = (long) (1e9 / FrameRateManager.getInstance().getRefreshRate() * frameCount);
            }
        }

        // For example, 600 ms of wall time against 500 ms expected gives 1 - 500/600, about 0.167.
        this.scrollHitchRatio = computeHitchRatio(scrollWallTime, scrollNormalFrameTime);
        XLog.d(SCROLL_TAG, "finishRecording scrollHitchRatio:", scrollHitchRatio, ", scrollWallTime:", scrollWallTime, ", scrollNormalFrameTime:", scrollNormalFrameTime);

        // Module ratios are computed only for modules that saw frames, which also keeps their
        // division away from a zero wall time.
        if (MetricsConfig.getInstance().isBizScrollEnabled(getPageName())) {
            for (BizStats stats : bizModuleStats.values()) {
                if (stats != null && stats.wallTime > 0) {
                    stats.updateHitchRatio();
                }
            }
        }
    }

    @Override
    public void reset() {
        // Clears the per-scroll totals and the web buffer so the next scroll starts empty; the web
        // flags, isScrolling, the offset totals, the debug totals and the scheduler are left as
        // they are.
        super.reset();
        scrollWallTime = 0;
        scrollNormalFrameTime = 0;
        frameCount = 0;
        jsFrameCount = 0;
        maxFrameTime = 0;
        maxJankFrameTime = 0;
        scrollStartTime = 0;
        scrollEndTime = 0;
        frameCosts.clear();
        bizModule = null;
        bizModuleStats.clear();
    }

    @Override
    public Map<String, Object> getDetails() {
        // Builds on the base class's map, so the keys put here override any base entry of the same
        // name.
        Map<String, Object> details = super.getDetails();
        details.put("slowTimeRatio", slowTimeRatio);
        details.put("scrollHitchRatio", scrollHitchRatio);
        details.put("criticalSlowTimeRatio", criticalSlowTimeRatio);
        details.put("scrollWallTime", scrollWallTime);
        details.put("scrollNormalFrameTime", scrollNormalFrameTime);
        details.put("frameCountNew", frameCount);
        details.put("normalFrameCostNanos", normalFrameCostNanos);
        details.put("maxFrameTime", maxFrameTime);
        details.put("maxJankFrameTime", maxJankFrameTime);
        details.put("costMs", costMs);

        // frameMetricsCount comes from the base class, and the histograms are attached only once
        // at least one FrameMetrics callback has arrived. Below, longestJankTime counts how many
        // 60 Hz intervals the slowest frame ran past the first: 50 ms gives 0.05 × 60 − 1 = 2, and
        // frames under one interval give 0.
        if (frameMetricsCount > 0) {
            appendFrameMetricsAggregator(details);
        }
        // 1-60 最大卡顿时长
        details.put("longestJankTime", Math.max(maxFrameCostNanos / 1e9 / (1 / 60d) - 1, 0));
        // A minFps of -1 or below means none was recorded, so the current fps is reported as the
        // minimum instead.
        if (Double.compare(minFps, -1) > 0) {
            details.put("minFPS", minFps);
        } else {
            details.put("minFPS", getFps());
        }
        // fps
        details.put("fps", getFps());

        // 页面名称获取&tag获取&添加
        Activity activity = activityRef == null ? null : activityRef.get();
        // The activity may already have been collected, in which case no fragment name or page
        // tags are added.
        if (activity != null) {
            String fragmentName = PageTagUtils.getPageNameWithFallback(activity);
            Map<String, Object> tags = PageTagUtils.getJsTags(activity, "fps_scroll");
            if (fragmentName != null) {
                details.put("fragmentName", fragmentName);
            }
            if (tags != null && tags.size() > 0) {
                details.putAll(tags);
            }
        }

        // 动态滑动耗时vital
        if (MetricsConfig.getInstance().isBizScrollEnabled(getPageName())) {
            // Each module becomes a nested object holding its nanosecond totals and the ratio
            // finishRecording stored; a module whose ratio was never updated shows 0.
            try {
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry<String, BizStats> entry : bizModuleStats.entrySet()) {
                    String bizModuleName = entry.getKey();
                    BizStats stats = entry.getValue();
                    JSONObject statsJson = new JSONObject();
                    statsJson.put("scrollWallTime", stats.wallTime);
                    statsJson.put("scrollNormalFrameTime", stats.normalFrameTime);
                    statsJson.put("scrollHitchRatio", stats.hitchRatio);
                    jsonObject.put(bizModuleName, statsJson);
                }
                details.put("bizModuleScrollHitchRatio", jsonObject);
            } catch (JSONException e) {
                XLog.e(SCROLL_TAG, "append bizModuleScrollHitchRatio error", e);
            }
        }
        XLog.d(SCROLL_TAG, "getDetails: " + details);
        return details;
    }

    @Override
    public String getEventName() {
        return "mobile.fps.scroll.avg.v2.n";
    }

    @Override
    public void appendToJson(JSONObject jsonObject) throws JSONException {
        // Only the hitch ratio is sent as the metric value, formatted by the base class's
        // decimalFormat and tagged with the page name.
        JSONArray array = new JSONArray();
        JSONObject tags = new JSONObject();
        tags.put("pageName", getPageName());

        array.put(MetricBuilder.createMetric(getEventName(), decimalFormat.format(getScrollHitchRatio()), tags, timestamp));

        jsonObject.put("metrics", array);
    }

    /**
     * Returns without adding anything below API 24, without an aggregator, or without histograms;
     * otherwise each of the nine slots is named after the field recordMetrics stores in it, and
     * disabled slots appear with a null value.
     */
    private void appendFrameMetricsAggregator(Map<String, Object> details) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (aggregator == null) {
                return;
            }
            SparseIntArray[] histogram = aggregator.getHistograms();
            if (histogram == null || histogram.length <= 0) {
                return;
            }
            Map<String, SparseIntArray> histogramMap = new HashMap<>();
            for (int i = 0; i < histogram.length; i++) {
                switch (i) {
                    case 0:
                        histogramMap.put("total", histogram[i]);
                        break;
                    case 1:
                        histogramMap.put("input", histogram[i]);
                        break;
                    case 2:
                        histogramMap.put("layout_measure", histogram[i]);
                        break;
                    case 3:
                        histogramMap.put("draw", histogram[i]);
                        break;
                    case 4:
                        histogramMap.put("sync", histogram[i]);
                        break;
                    case 5:
                        histogramMap.put("command", histogram[i]);
                        break;
                    case 6:
                        histogramMap.put("swap", histogram[i]);
                        break;
                    case 7:
                        histogramMap.put("delay", histogram[i]);
                        break;
                    case 8:
                        histogramMap.put("animation", histogram[i]);
                        break;
                    default:
                }
            }
            // The map is stored as its string form, with each histogram listing 10 ms bucket
            // labels against frame counts.
            details.put("frameMetricsAggregator", histogramMap.toString());
        }
    }

    /**
     * Flags the page as web, or as mixed when the argument is true, and opens the web buffer for
     * five seconds.
     */
    public void markWebpage(boolean isWebmixpage) {
        isWebpage = true;
        isWebMixPage = isWebmixpage;
        isScrolling = true;
        scheduleClear();
    }

    // 滑动中记录 Web 帧的时间戳与耗时
    public void recordFrameTimestamp(Message msg) {
        // Frames outside a scroll are dropped; a missing or non-Long timestamp is stored under 0,
        // which never falls inside a window, because windows are only collected with a positive
        // start.
        if (isScrolling) {
            long frameTime = msg.obj instanceof Long ?((Long) msg.obj).longValue() : 0;
            // When arg2 is 1003 the cost is taken from arg1 as is; otherwise arg2 is multiplied by
            // 1,000,000, so 20 becomes 20,000,000, matching the nanoseconds that collectJsFrames
            // assumes.
            long frameCost = msg.arg2 == 1003
                    ? msg.arg1
                    : (long)((float)msg.arg2 * 1000000F);
            frameCosts.put(frameTime, frameCost);
        }
    }

    /**
     * The start and end times decide what happens: a start with no end opens or reopens a scroll,
     * a start and an end together close it and count its frames, and a zero start only records the
     * tags and the offset.
     */
    public void setJsScrollState(String pageNickname, long scrollStartTime, long scrollEndTime, long offsetTime, Map<String, Object> tags) {
        XLog.d(SCROLL_TAG, "setJSScrollStateTime jsPageNickname:", pageNickname, "scrollStartTime:", scrollStartTime, "scrollEndTime:", scrollEndTime, "offsetTime:", offsetTime, "tags:", tags);
        jsPageNickname = pageNickname;
        this.scrollStartTime = scrollStartTime;
        this.scrollEndTime = scrollEndTime;
        this.jsTags = tags;
        // 解析开启metrics类型
        if (tags != null) {
            // Only a Float value is read; any other type leaves the previous triggerMetrics in
            // place.
            Object metrics = tags.get("triggerMetrics");
            if (metrics instanceof Float) {
                triggerMetrics = ((Float) metrics).intValue();
            }
        }

        // Restarting the five-second timer here keeps the buffer alive for as long as start
        // reports keep arriving within five seconds of each other.
        if (scrollStartTime > 0 && scrollEndTime == 0) {
            cancelClearTask();
            isScrolling = true;
            scheduleClear();
        }

        // The buffer is cleared right after collecting, so frames of this scroll are never counted
        // again by a later window or by finishRecording.
        if (scrollStartTime > 0 && scrollEndTime > 0) {
            isScrolling = false;
            cancelClearTask();
            collectJsFrames(scrollStartTime, scrollEndTime);
            frameCosts.clear();
        }
        // Averaged by getAverageOffsetTime; the count grows even when offsetTime is 0.
        offsetTimeTotal += offsetTime;
        ++offsetCount;
    }

    /**
     * finishRecording shuts the scheduler down, so a new one is made here before scheduling if a
     * later scroll arrives.
     */
    private void scheduleClear() {
        if (scheduler.isShutdown()) {
            scheduler = Jarvis.newSingleThreadScheduledExecutor("WebScrollModel");
        }
        // After five seconds without a cancel, buffered frames are dropped and recording stops, so
        // frames stop piling up for a scroll whose end never arrives.
        clearTask = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                frameCosts.clear();
                isScrolling = false;
            }
        }, 5, TimeUnit.SECONDS);
    }

    private void cancelClearTask() {
        if (clearTask != null) {
            // Passing true interrupts the task if it is already running.
            clearTask.cancel(true);
        }
    }

    /**
     * Only frames with timestamps in [start, end] count, or every frame from start onward when end
     * is 0. Wall time, frame counts and maxima are updated here but expected time is not, because
     * finishRecording adds it from jsFrameCount and the refresh rate. Frames stay in the buffer
     * afterwards.
     */
    private void collectJsFrames(long scrollStartTime, long scrollEndTime) {
        for (Map.Entry<Long, Long> entry : frameCosts.entrySet()) {
            long time = entry.getKey();
            if (time >= scrollStartTime && (scrollEndTime == 0 || time <= scrollEndTime)) {
                maxFrameTime = Math.max(maxFrameTime, TimeUnit.MILLISECONDS.convert(entry.getValue(), TimeUnit.NANOSECONDS));
                maxJankFrameTime = Math.max(maxJankFrameTime, TimeUnit.MILLISECONDS.convert(entry.getValue() - normalFrameCostNanos, TimeUnit.NANOSECONDS));
                scrollWallTime += entry.getValue();
                frameCount++;
                jsFrameCount++;

                // 滑动耗时-biz维度统计
                // 保证受到上级开关限制, 只有全局开启才打开子开关
                if (MetricsConfig.getInstance().isJsBizScrollEnabled(getPageName()) && MetricsConfig.getInstance().isBizScrollEnabled(getPageName())) {
                    // Unlike the page total, each web frame's module entry uses
                    // normalFrameCostNanos as its expected time, and it is recorded only when both
                    // the JS and the general module switches are on.
                    String bizModuleName = TextUtils.isEmpty(bizModule) ? "biz_unknown" : bizModule;
                    long costTimeNanos = entry.getValue();
                    XLog.d(SCROLL_TAG, "js bizModule:", bizModuleName, "costTimeNanos:", costTimeNanos, "normalFrameCostNanos:", normalFrameCostNanos);
                    if (bizModuleStats.containsKey(bizModuleName)) {
                        BizStats bizStats = bizModuleStats.get(bizModuleName);
                        bizStats.wallTime += costTimeNanos;
                        bizStats.normalFrameTime += normalFrameCostNanos;
                    } else {
                        bizModuleStats.put(bizModuleName, new BizStats(costTimeNanos, normalFrameCostNanos));
                    }
                }
                // Debug totals use the same budget as native frames.
                recordDebugFrame(entry.getValue());
            }
        }
    }

    /**
     * Runs only when Metrics.debug is on; debugMaxJankTime keeps the largest overrun in
     * nanoseconds, starting from 0.
     */
    private void recordDebugFrame(long costTimeNanos) {
        if (Metrics.debug) {
            debugFrameCostTotal += costTimeNanos;
            debugNormalFrameTotal += normalFrameCostNanos;
            debugFrameCount++;
            long maxJankTime = costTimeNanos - normalFrameCostNanos;
            if (maxJankTime > debugMaxJankTime) {
                debugMaxJankTime = maxJankTime;
            }
        }
    }

    /**
     * 获取平均 offset 耗时
     * @return 无数据时返回 -1
     */
    public long getAverageOffsetTime() {
        // Integer division truncates, so a total of 45 over 4 calls gives 11; a zero or negative
        // total also yields -1.
        if (offsetTimeTotal > 0 && offsetCount > 0) {
            return offsetTimeTotal / offsetCount;
        }

        return -1;
    }

    public void setSampleTime(long sampleTime) {
        this.sampleTime = sampleTime;
    }

    public long getSampleTime() {
        return sampleTime;
    }

    /**
     * 获取业务bizmodule的页面滑动耗时
     */
    public List<ScrollHitchRecorder> getBizPageScrollHitchEvents(Activity activity) {
        // Returns null rather than an empty list when the activity offers no tags, so callers need
        // to handle both.
        if (!(activity instanceof TagProvider)) {
            return null;
        }
        // 获取大页面级 tag
        Map<String, Object> bizPageTags = ((TagProvider)activity).getTags("fps_scroll");
        if (bizPageTags == null) {
            return null;
        }
        XLog.d(SCROLL_TAG, "--getBizPageScrollHitchEvents: bizPageTags=", bizPageTags.keySet(), ", bizModuleTags=", bizModuleStats.keySet());
        Map<String, ScrollHitchRecorder> reportables = new HashMap<>();
        List<ScrollHitchRecorder> results = new ArrayList<>();
        // This page-level copy starts with the full totals, and each matched module's time is
        // subtracted from it below, leaving what no module claimed; the pageNickname read here
        // comes from the base class tags.
        ScrollHitchRecorder bizPageReportable = cloneModel();
        bizPageReportable.tags.put("pageNickname", "biz_page_" + tags.get("pageNickname"));
        if (!bizPageTags.isEmpty() && !bizModuleStats.isEmpty()) {
            // 获取 biz
            for (Map.Entry<String, BizStats> entry : bizModuleStats.entrySet()) {
                String bizModule = entry.getKey();
                BizStats bizModuleStats = entry.getValue();
                // The module is matched against the page's tag keys through TouchHitRecorder, and
                // the entry is skipped unless the returned key is among them.
                String bizModuleTagKey = TouchHitRecorder.getInstance().findTagInSet(bizModule, bizPageTags.keySet());
                if (bizPageTags.containsKey(bizModuleTagKey)) {
                    XLog.d(SCROLL_TAG, "--getBizPageTags init: bizTag=", bizModuleTagKey, " bizTags=", bizPageTags);
                    Object bizModuleTagObject = bizPageTags.get(bizModuleTagKey);
                    Map<String, Object> bizModuleTags;
                    // A Map tag value is copied so that the pageNickname rewrite below leaves the
                    // activity's own tags untouched; any other value is looked up through
                    // TouchHitRecorder.
                    if (bizModuleTagObject instanceof Map) {
                        bizModuleTags = new HashMap<>((Map<String, Object>) bizModuleTagObject);
                    } else {
                        bizModuleTags = TouchHitRecorder.getInstance()
                                .getBizPageTagsMap(activity, bizModuleTagKey, "fps_scroll");
                    }
                    XLog.d(SCROLL_TAG, "--getBizPageTags find result: bizTag=", bizModuleTagKey, " bizTags=", bizModuleTags);
                    // pageNickname 作为区分 page 的 key 值
                    if (bizModuleStats == null || bizModuleTags == null || bizModuleTags.isEmpty()
                            || !bizModuleTags.containsKey("pageNickname")) {
                        continue;
                    }
                    String nickname = "biz_page_" + bizModuleTags.get("pageNickname");
                    bizModuleTags.put("pageNickname", nickname);
                    ScrollHitchRecorder bizPageMetrics;
                    // Modules whose tags share a nickname merge into one result: their totals are
                    // summed and the ratio is recomputed from the sums, so 300/250 ms and 100/50
                    // ms give 400/300 ms and 0.25.
                    if (reportables.containsKey(nickname)) {
                        bizPageMetrics = reportables.get(nickname);
                        bizPageMetrics.scrollWallTime += bizModuleStats.wallTime;
                        bizPageMetrics.scrollNormalFrameTime += bizModuleStats.normalFrameTime;
                        bizPageMetrics.scrollHitchRatio = computeHitchRatio(bizPageMetrics.scrollWallTime, bizPageMetrics.scrollNormalFrameTime);
                    } else {
                        // A fresh copy keeps the page's tags, state and counts, then takes this
                        // module's times and ratio.
                        bizPageMetrics = cloneModel();
                        bizPageMetrics.scrollWallTime = bizModuleStats.wallTime;
                        bizPageMetrics.scrollNormalFrameTime = bizModuleStats.normalFrameTime;
                        bizModuleStats.updateHitchRatio();
                        bizPageMetrics.scrollHitchRatio = bizModuleStats.hitchRatio;
                    }
                    // Module tags are laid over the copied page tags, so their prefixed
                    // pageNickname wins.
                    bizPageMetrics.tags.putAll(bizModuleTags);
                    reportables.put(nickname, bizPageMetrics);
                    // 扣除 bizModule 对于  bizPage 的时间消耗
                    bizPageReportable.scrollWallTime -= bizModuleStats.wallTime;
                    bizPageReportable.scrollNormalFrameTime -= bizModuleStats.normalFrameTime;
                }
            }
        }
        // 设置剩下的 bizPage 部分数据
        if (bizPageReportable.scrollWallTime > 0) {
            bizPageReportable.scrollHitchRatio = computeHitchRatio(bizPageReportable.scrollWallTime, bizPageReportable.scrollNormalFrameTime);
            reportables.put((String) bizPageReportable.tags.get("pageNickname"), bizPageReportable);
        }
        // Map 转 List
        for (Map.Entry<String, ScrollHitchRecorder> entry : reportables.entrySet()) {
            results.add(entry.getValue());
            XLog.d(SCROLL_TAG, "--getBizPageScrollHitchEvents: result=", entry.getKey() ," : ", entry.getValue());
        }
        return results;
    }

    /**
     * 计算卡顿占比
     */
    private static double computeHitchRatio(long wallTime, long normalFrameTime) {
        // Computed in float: a wall time of 0 with expected time above 0 gives negative infinity
        // and therefore 0, both at 0 give NaN, and expected time above wall time clamps to 0.
        return Math.max(0f, 1f - (1f * normalFrameTime / wallTime));
    }

    // 根据卡顿算法，分别统计页面和各个biz的卡顿
    static final class BizStats {
        /**
         * Nanosecond totals for one module; hitchRatio stays 0 until updateHitchRatio runs.
         */
        long wallTime;
        long normalFrameTime;
        double hitchRatio;

        BizStats(long wallTime, long normalFrameTime) {
            this.wallTime = wallTime;
            this.normalFrameTime = normalFrameTime;
        }

        void updateHitchRatio() {
            hitchRatio = computeHitchRatio(wallTime, normalFrameTime);
        }
    }

    /**
     * Copies the recorder's identity, its tags without "touchInfo", and its frame totals, but not
     * its module stats, web buffer or maxima; the copy comes from the constructor, so it gets its
     * own scheduler and, when enabled, an empty aggregator.
     */
    private ScrollHitchRecorder cloneModel() {
        Activity activity = activityRef == null ? null : activityRef.get();
        ScrollHitchRecorder recorder = new ScrollHitchRecorder(getCategory(), getNickname(), getMode(), activity);
        recorder.timestamp = timestamp;
        recorder.level = level;
        if (tags != null) {
            recorder.tags = new HashMap<>(tags);
        }
        recorder.tags.remove("touchInfo");
        recorder.type = type;
        recorder.setKey(getKey());
        recorder.setState(getState());
        recorder.minFps = minFps;
        recorder.sampleValue = sampleValue;
        recorder.scrollWallTime = scrollWallTime;
        recorder.scrollNormalFrameTime = scrollNormalFrameTime;
        recorder.bizModule = bizModule;
        recorder.frameCount = frameCount;
        recorder.jsFrameCount = jsFrameCount;
        return recorder;
    }

    /**
     * Counts frames per 10 ms bucket for each enabled FrameMetrics field, where mask bit i enables
     * histograms[i].
     */
    static final class FrameMetricsAggregator {
        int enabledMask;
        SparseIntArray[] histograms = new SparseIntArray[9];

        // 默认只统计 total
        public FrameMetricsAggregator() {
            this(1);
        }

        /**
         * The FrameMetrics constant range from UNKNOWN_DELAY_DURATION to TOTAL_DURATION covers the
         * array's indices 0 through 8, and a histogram is allocated only where the matching mask
         * bit is set, so disabled slots stay null.
         */
        public FrameMetricsAggregator(int enabledMask) {
            this.enabledMask = enabledMask;
            for (int i = FrameMetrics.UNKNOWN_DELAY_DURATION; i <= FrameMetrics.TOTAL_DURATION; i++) {
                if (histograms[i] == null && ((enabledMask & (1 << i)) != 0)) {
                    histograms[i] = new SparseIntArray();
                }
            }
        }

        public SparseIntArray[] getHistograms() {
            return histograms;
        }

        public void recordMetrics(FrameMetrics metrics, int hitchTime) {
            // Each mask bit routes one FrameMetrics duration, in nanoseconds, into the histogram
            // of the same index; for example, bit 0x100 sends the animation duration to slot 8.
            if ((enabledMask & 0x1) != 0) {
                recordBucket(histograms[0], metrics.getMetric(FrameMetrics.TOTAL_DURATION));
            }

            if ((enabledMask & 0x2) != 0) {
                recordBucket(histograms[1], metrics.getMetric(FrameMetrics.INPUT_HANDLING_DURATION));
            }

            if ((enabledMask & 0x4) != 0) {
                recordBucket(histograms[2], metrics.getMetric(FrameMetrics.LAYOUT_MEASURE_DURATION));
            }

            if ((enabledMask & 0x8) != 0) {
                recordBucket(histograms[3], metrics.getMetric(FrameMetrics.DRAW_DURATION));
            }

            if ((enabledMask & 0x10) != 0) {
                recordBucket(histograms[4], metrics.getMetric(FrameMetrics.SYNC_DURATION));
            }

            if ((enabledMask & 0x40) != 0) {
                recordBucket(histograms[6], metrics.getMetric(FrameMetrics.SWAP_BUFFERS_DURATION));
            }

            if ((enabledMask & 0x20) != 0) {
                recordBucket(histograms[5], metrics.getMetric(FrameMetrics.COMMAND_ISSUE_DURATION));
            }

            if ((enabledMask & 0x80) != 0) {
                recordBucket(histograms[7], metrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION));
            }

            if ((enabledMask & 0x100) != 0) {
                recordBucket(histograms[8], metrics.getMetric(FrameMetrics.ANIMATION_DURATION));
            }
        }

        /**
         * Durations are capped at one second and floored to 10 ms buckets labelled in
         * milliseconds: 23,456,789 ns goes to bucket 20, and anything of one second or more goes
         * to 1000. Null histograms from disabled bits are ignored.
         */
        private void recordBucket(SparseIntArray histogram, long duration) {
            if (histogram != null) {
                int slot;
                if (duration > 1000000000) {
                    duration = 1000000000;
                }

                slot = (int) ((duration /10000000l) *10);

                // Negative durations are skipped; a small negative such as -5,000,000 truncates to
                // bucket 0, so the duration test is needed as well as the slot test.
                if (duration >= 0 && slot >= 0) {
                    histogram.put(slot, histogram.get(slot) + 1);
                }
            }
        }

    }

    static {
        // Registered once when the class loads; it updates only the flag, not the aggregators of
        // recorders that already exist.
        MetricXConfigManager.getInstance().register(new MetricXConfigManager.ConfigChangedListener() {
            @Override
            public void onConfigChanged(MetricXConfigBean metricXConfig) {
                frameMetricsAggregatorEnabled = metricXConfig.frameMetricsAggregatorEnable;
            }
        });
    }
}
