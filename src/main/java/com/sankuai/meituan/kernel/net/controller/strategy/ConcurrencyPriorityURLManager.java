/*
 * Assigns each network request a VeryHigh, High or Medium priority and runs a concurrency-control
 * lifecycle on one shared instance. Priority comes from scheme-less prefix whitelists, backup
 * URLs, the controlling flag and ordered substring patterns, with later rules overriding earlier
 * ones. startControl stores the whitelists and limit, applies the limit to RxForkHttpService,
 * notifies counting and Horn, and sets the controlling flag last. stopControl clears that state
 * and may schedule a task that raises the limit step by step until it passes a cap and then
 * cancels control. A generation counter stops release tasks that were scheduled before a newer
 * start.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.dianping.nvnetwork.fork.RxForkHttpService;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.kitefly.Log;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestCall;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.PageControlStats;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manages dynamic request priority based on URL whitelists during concurrency control.
 * <p>
 * Call {@link #getInstance(Context)} then {@link #startControl} / {@link #stopControl}
 * to manage the concurrent control lifecycle.
 */
public class ConcurrencyPriorityURLManager {

    /**
     * Read by resolvePriority and isControlling; set true at the end of startControl and false in
     * clearControl.
     */
    public volatile AtomicBoolean controlling = new AtomicBoolean();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ConcurrencyPriorityURLManager instance;
    public Context context;
    /**
     * Page that owns the current control; stopControl calls for a different page are ignored.
     */
    public volatile Uri pageUri;
    public volatile List<String> veryHighWhiteList;
    public volatile List<String> highWhiteList;
    /**
     * Limit from the last startControl; the auto-release task grows it and sets it to 0 when it
     * cancels control.
     */
    public volatile int maxConcurrent;
    /**
     * Cleared when startControl gets a different page; while true, a cascading stopControl
     * re-enters control with the common config instead of stopping.
     */
    public volatile boolean restorePending;
    public ControlListener2 listener;
    /**
     * Wall-clock milliseconds of the last stopControl that passed the page check.
     */
    public static long lastControlTime;
    /**
     * Incremented by every startControl; auto-release tasks compare it with the value they
     * captured.
     */
    private final AtomicInteger controlGeneration = new AtomicInteger();

    /**
     * Leaves context null, so startControl returns at once on an instance built this way.
     */
    public ConcurrencyPriorityURLManager() {
    }

    private ConcurrencyPriorityURLManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is kept; later contexts are ignored.
     */
    public static ConcurrencyPriorityURLManager getInstance(Context context) {
        //noinspection DoubleCheckedLocking
        if (instance == null) {
            synchronized (ConcurrencyPriorityURLManager.class) {
                if (instance == null) {
                    instance = new ConcurrencyPriorityURLManager(context);
                }
            }
        }
        return instance;
    }

    public interface ControlListener2 {
        /**
         * Notifies the listener about a request with its determined priority.
         *
         * @param request  The network request being processed.
         * @param priority The assigned priority: VeryHigh / High / Medium.
         */
        void onRequestPriority(NetRequest request, RequestCall priority);

        /**
         * Notifies the listener about a network request.
         *
         * @param request The network request being processed.
         */
        void onRequest(NetRequest request);
    }

    public final void setListener(ControlListener2 listener) {
        this.listener = listener;
    }

    /**
     * Resolves the priority for the given request based on whitelist matching and control state.
     * 动态多级优先级：
     * 1. 命中 veryHighWhiteList → VeryHigh
     * 2. 命中 highWhiteList → High（两者都命中时取 High）
     * 3. 其余 → Medium
     */
    public final RequestCall resolvePriority(NetRequest request) {
        // Null requests and URLs shorter than 8 characters return Medium without notifying the
        // listener.
        if (request == null) {
            return RequestCall.Medium;
        }

        String urlStr = request.getUrl();
        if (urlStr == null || urlStr.length() < 8) {
            return RequestCall.Medium;
        }

        String withoutScheme = stripScheme(urlStr);
        // Read each volatile list once, so a concurrent clearControl cannot null it between the
        // check and the match.
        List<String> vhList = this.veryHighWhiteList;
        List<String> hList = this.highWhiteList;

        // 3. 其余默认 Medium
        RequestCall priority = RequestCall.Medium;
        // 1. VeryHigh 白名单
        if (vhList != null && !vhList.isEmpty() && startsWithAny(withoutScheme, vhList)) {
            priority = RequestCall.VeryHigh;
        }
        // 2. High 白名单
        if (hList != null && !hList.isEmpty() && startsWithAny(withoutScheme, hList)) {
            // Applied after the VeryHigh check, so a URL in both lists ends as High.
            priority = RequestCall.High;
        }

        // 4. 有备份地址也升到最高
        if (TunnelConfig.isBackupUrlPriorityEnabled() && !TunnelConfig.isEmpty(request.getBackupUrls())) {
            // Any backup URL overrides the whitelist result.
            priority = RequestCall.VeryHigh;
        }

        // 5. 非控流期间，Medium 提升为 High
        if (TunnelConfig.isControlOptimizeEnabled()
                && (priority == RequestCall.Medium)
                && !controlling.get()) {
            // Only a still-Medium request is promoted, and only while no control is active.
            priority = RequestCall.High;
        }

        // 6. URL pattern 匹配
        if (matchesPatternList(TunnelConfig.getVeryHighUrlPatterns(), urlStr)) {
            // Last override; checked on the full URL, not the scheme-less one.
            priority = RequestCall.VeryHigh;
        }

        // The listener receives the final priority after all overrides.
        ControlListener2 l = this.listener;
        if (l != null) {
            l.onRequestPriority(request, priority);
        }
        return priority;
    }

    public final boolean isControlling() {
        return controlling.get();
    }

    /**
     * 简化 pattern 匹配：按顺序检查子串是否都出现在 host + path 中。
     */
    private boolean matchesPatternList(List<String[]> patterns, String url) {
        // Stays empty when parsing fails or the URL has no host; then only patterns made entirely
        // of empty parts can match.
        String target = "";
        if (patterns != null && !patterns.isEmpty() && url != null) {
            try {
                Uri u = Uri.parse(url);
                String host = u.getHost();
                String path = u.getPath();
                if (host != null) {
                    target = host + (path != null ? path : "/");
                }
            } catch (Throwable ignore) {
            }
            for (String[] parts : patterns) {
                if (containsPartsInOrder(parts, target)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查 target 中是否按顺序依次包含 parts 中每个非空子串。
     */
    private boolean containsPartsInOrder(String[] parts, String target) {
        // A null or empty array never matches, while an array holding only empty strings matches
        // any target.
        if (parts == null || parts.length == 0) {
            return false;
        }
        int pos = 0;
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            int idx = target.indexOf(part, pos);
            if (idx == -1) {
                return false;
            }
            // The next part is searched after the end of this match: ["a.com", "/c"] matches
            // "a.com/b/c", but ["/c", "a.com"] and ["ab", "b"] on "ab" do not.
            pos = idx + part.length();
        }
        return true;
    }

    /**
     * 通知请求监听器。
     */
    public final void notifyListener(NetRequest request) {
        ControlListener2 l = this.listener;
        if (l != null) {
            l.onRequest(request);
        }
    }

    /**
     * 开始并发控流：设置白名单与并发上限。
     */
    public final void startControl(ControlConfig param, Uri pageId, boolean autoLifecycle) {
        // With no context there is no HTTP service to limit, so nothing changes.
        if (context == null) {
            return;
        }

        // Pages are compared by reference, so a different Uri instance counts as a new page and
        // clears restorePending.
        if (this.pageUri != pageId) {
            restorePending = false;
        }
        this.pageUri = pageId;
        // Makes any release task scheduled by an earlier stopControl quit on its next run.
        controlGeneration.incrementAndGet();
        this.veryHighWhiteList = param.veryHighWhiteList;
        this.highWhiteList = param.highWhiteList;
        // A limitCount of 0 or less stores the whitelists but leaves the current HTTP limit
        // unchanged.
        this.maxConcurrent = param.limitCount;

        // Apply concurrency limit
        if (param.limitCount > 0) {
            // On the main thread with async enabled, the limit is applied on a new thread, so the
            // controlling flag can be set before the limit takes effect.
            if (TunnelConfig.isConcurrentAsyncEnabled() && Looper.getMainLooper() == Looper.myLooper()) {
                Jarvis.newThread("concurrent-async", new ControlConfigTask(this, param)).start();
            } else {
                applyLimit(param);
            }
        }

        // Only page-driven starts update counts; restoreControl passes autoLifecycle false and
        // skips this.
        if (TunnelConfig.isShortLinkEnabled() && pageId != null && autoLifecycle) {
            ConcurrentCountManager.getInstance().updateConcurrentCounts();
        }
        // A common-control config reaches ConcurrentCountManager only when the Babel
        // common-control switch is also on.
        if (TunnelConfig.isBabelControlConfigEnabled()
                && (!param.isCommonControl || TunnelConfig.isBabelCommonControlEnabled())) {
            ConcurrentCountManager.startControl(param.networkType, param.isCommonControl);
        }
        if (TunnelConfig.isHornControlEnabled()) {
            // 通知 Horn 进入控流期
            Horn.setControlPeriod(true);
            DpMonitorUtil.logStatus("horn_control:Horn.setControlPeriod(true)");
        }
        // Set last, so resolvePriority keeps promoting Medium to High until every earlier step has
        // run.
        controlling.set(true);
    }

    private void applyLimit(ControlConfig param) {
        RxForkHttpService.getInstance(context).setMaxConcurrentRequests(param.limitCount);
    }

    /**
     * 恢复并取消控流。
     */
    public final void stopControl(Uri pageId, boolean cascadeUpdate, String controlReason) {
        // Proceeds only for the owning page, or, with control-optimize on, for a null pageId,
        // which stops whatever page holds control.
        if (pageId != pageUri && (!TunnelConfig.isControlOptimizeEnabled() || pageId != null)) {
            return;
        }
        if (TunnelConfig.isShortLinkEnabled() && pageId != null) {
            ConcurrentCountManager.getInstance().clearConcurrentCounts();
        }
        // Re-enters control with the common config and skips the Babel, Horn and clearing steps;
        // counts were already cleared above.
        if (restorePending && cascadeUpdate) {
            restoreControl();
            return;
        }
        if (TunnelConfig.isBabelControlConfigEnabled()) {
            ConcurrentCountManager.stopControl();
        }
        if (TunnelConfig.isHornControlEnabled()) {
            // 通知 Horn 退出控流期
            Horn.setControlPeriod(false);
            DpMonitorUtil.logStatus("horn_control:Horn.setControlPeriod(false)");
        }
        lastControlTime = System.currentTimeMillis();
        try {
            clearControl();
            // clearControl leaves the HTTP limit in place; only a positive limit with a release
            // config gets the stepwise release below.
            if (maxConcurrent > 0) {
                TunnelConfig.AutoReleaseConfig autoReleaseConfig = TunnelConfig.getAutoReleaseConfig();
                // Without a release config the reduced limit stays as it is.
                if (autoReleaseConfig == null) {
                    return;
                }
                if (PageControlStats.getInstance(this.context).tryUpdateThreshold(System.currentTimeMillis())) {
                    reportControl(controlReason, pageUri.toString());
                }
                // Each stop gets its own executor, and the task shuts it down on every exit path.
                final ScheduledExecutorService scheduledExecutorService = Jarvis.newSingleThreadScheduledExecutor("net-controller-autorelaseconcurrent");
                // Captured now so the task can tell whether a newer startControl has run.
                final int generation = controlGeneration.get();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // A control started after this stop ends this release task.
                        if (generation != controlGeneration.get()) {
                            scheduledExecutorService.shutdown();
                            return;
                        }
                        // A null pageId skips this check.
                        if (pageId != null && !pageId.equals(pageUri)) {
                            DpMonitorUtil.log("net_controller:control_manager:quitControl_autoRelease:pageId:" + (pageId != null ? pageId.toString() : "def") + " is not current page: " + pageUri);
                            scheduledExecutorService.shutdown();
                            return;
                        }
                        // Example with ratio 1.5 and cap 10: a limit of 4 goes to 6, then 9, then
                        // 13; at 13 the else branch cancels control.
                        if (maxConcurrent <= autoReleaseConfig.maxRequestConcurrentCnt) {
                            // 1 is raised to 2 directly because 1 × 1.5 truncates back to 1.
                            maxConcurrent = maxConcurrent == 1 ? 2 : (int) (maxConcurrent * autoReleaseConfig.autoReleaseConcurrentRatio);
                            // A small ratio can truncate to 0 (e.g. 0.4 on 2), which ends the task
                            // and leaves the last applied limit.
                            if (maxConcurrent <= 0) {
                                DpMonitorUtil.log("net_controller:control_manager:quitControl_autoRelease:pageId:" + (pageId != null ? pageId.toString() : "def") + " setMaxConcurrentRequests_1.5x: on zero- quit");
                                scheduledExecutorService.shutdown();
                                return;
                            } else {
                                RxForkHttpService.getInstance(context).setMaxConcurrentRequests(maxConcurrent);
                                // Reschedules this same Runnable on the same executor.
                                scheduledExecutorService.schedule(this, autoReleaseConfig.autoReleaseConcurrentInterval, TimeUnit.MILLISECONDS);
                            }
                        } else {
                            DpMonitorUtil.log("net_controller:control_manager:quitControl_autoRelease:pageId:" + (pageId != null ? pageId.toString() : "def") + " cancelRequestControl cause max concurrent" + maxConcurrent + "_" + autoReleaseConfig.maxRequestConcurrentCnt);
                            // Past the cap, control is lifted entirely, the state is cleared again
                            // and maxConcurrent becomes 0.
                            RxForkHttpService.getInstance(context).cancelConcurrencyControl();
                            clearControl();
                            maxConcurrent = 0;
                            scheduledExecutorService.shutdown();
                        }

                    }
                };
                DpMonitorUtil.log("net_controller:control_manager:quitControl:pageId:" + (pageId != null ? pageId.toString() : "def") + " setMaxConcurrentRequests:" + maxConcurrent);
                scheduledExecutorService.schedule(runnable, autoReleaseConfig.autoReleaseConcurrentInterval, TimeUnit.MILLISECONDS);
            }
        } catch (Throwable e) {
            // Any throwable, including one from reporting or scheduling, is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }

    private void reportControl(String controlReason, String page) {
        int sampleRate = TunnelConfig.getReportControlTimeSampleRate();
        // nextInt returns 0 to 9999, so a rate of 100 passes for 101 of 10000 draws; a rate of 0
        // never reports.
        if (sampleRate > 0 && sampleRate >= new Random().nextInt(10000)) {
            long enterControlTime = PageControlStats.getInstance(context).getLastTime();
            long leaveControlTime = PageControlStats.getInstance(context).getThresholdTime();
            // Duration is the threshold time minus the last time recorded by PageControlStats.
            Jarvis.newThread("net-controller-report", new ControlReportTask(controlReason, leaveControlTime - enterControlTime, enterControlTime, leaveControlTime, page)).start();

        }
    }

    /**
     * Sends one Babel event carrying the duration as its value and the reason, times and page as
     * optional fields.
     */
    private static void logControlEvent(String controlReason, long controlTime, long enterControlTime, long leaveControlTime, String page) {
        Map<String, Object> optional = new HashMap<>();
        optional.put("cause", controlReason);
        optional.put("controlDuration", controlTime);
        optional.put("enterControlTime", enterControlTime);
        optional.put("leaveControlTime", leaveControlTime);
        optional.put("page", page);
        Babel.log(new Log.Builder("")
                .tag("net.controller.concurrency")
                .optional(optional)
                .value(controlTime)
                .generalChannelStatus(true)
                .build());
    }

    /**
     * 以通用控流配置重新进入控流。
     */
    private void restoreControl() {
        // Uses the current page and autoLifecycle false; it still increments the generation, so
        // pending release tasks stop.
        startControl(TunnelConfig.getCommonControlConfig(), this.pageUri, false);
    }

    /**
     * 清除控流状态（白名单）。
     */
    private void clearControl() {
        // Leaves maxConcurrent and the HTTP service limit unchanged.
        veryHighWhiteList = null;
        highWhiteList = null;
        controlling.set(false);
    }

    /**
     * 去掉 URL 的 scheme（https:// 或 http://）
     */
    private static String stripScheme(String urlStr) {
        if (urlStr == null) return null;
        if (urlStr.startsWith("https://")) return urlStr.substring(8);
        if (urlStr.startsWith("http://")) return urlStr.substring(7);
        return urlStr;
    }

    /**
     * 检查 urlStr 是否以列表中任意 prefix 开头
     */
    private static boolean startsWithAny(String urlStr, List<String> prefixes) {
        if (urlStr == null || prefixes == null || prefixes.isEmpty()) return false;
        for (String prefix : prefixes) {
            // The first match wins; an empty prefix matches every URL.
            if (urlStr.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * Only limit_count and the two whitelists have JSON names; isCommonControl is not set by the
     * constructor, so it stays false unless assigned.
     */
    public static class ControlConfig {

        @SerializedName("limit_count")
        public int limitCount;

        @SerializedName("very_high_whiteList")
        public List<String> veryHighWhiteList;

        @SerializedName("high_whiteList")
        public List<String> highWhiteList;

        public int networkType;
        public boolean isCommonControl;

        public ControlConfig(int limitCount, List<String> veryHighWhiteList, List<String> highWhiteList, int networkType) {
            this.limitCount = limitCount;
            this.veryHighWhiteList = veryHighWhiteList;
            this.highWhiteList = highWhiteList;
            this.networkType = networkType;
        }
    }

    /**
     * Lets ControlConfigTask reach the private applyLimit.
     */
    public static void applyConfig(ConcurrencyPriorityURLManager manager, ConcurrencyPriorityURLManager.ControlConfig config) {
        manager.applyLimit(config);
    }

    /**
     * Public entry to the private Babel logger.
     */
    public static void logControl(String controlReason, long controlTime, long enterControlTime, long leaveControlTime, String page) {
        logControlEvent(controlReason, controlTime, enterControlTime, leaveControlTime, page);
    }
}
