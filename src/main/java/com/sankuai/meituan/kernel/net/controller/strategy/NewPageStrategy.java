/*
 * Applies per-page concurrency control. On a page-enter state for a new URI, it picks a request
 * limit from the URI's very-high rules, the page-view flag and network quality. It then starts
 * priority URL control keyed by that URI and schedules a timeout quit and, optionally, an
 * empty-queue quit. Control ends through one of those tasks, a business-quit state for the same
 * URI, or entering a page that gets no control. NewPageListener maintains pendingPages, and
 * rescheduling works by shutting down and replacing an executor, which cancels what it had queued.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import android.content.Context;
import android.net.Uri;

import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.BitFlags;
import com.sankuai.meituan.kernel.net.controller.NetController;
import com.sankuai.meituan.kernel.net.controller.PageControlStats;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NewPageStrategy implements Strategy {

    private Context context;

    // 正在运行中的请求
    final List<String> pendingPages = new CopyOnWriteArrayList<>();

    private ScheduledExecutorService timeoutExecutor;
    /**
     * Package-visible so NewPageListener can schedule on it. Because renewEmptyQueueExecutor swaps
     * it under the strategy's lock, scheduling also takes that lock; otherwise it could hit an
     * executor already shut down.
     */
    ScheduledExecutorService emptyQueueExecutor;
    /**
     * Runs RequestEndTask after the auto-recycle interval; unlike the other two executors it is
     * never replaced.
     */
    ScheduledExecutorService autoRecycleExecutor;

    /**
     * URI currently under control, or null when none. It is not cleared by resetState, so the last
     * controlled URI stays until applyControl stops control.
     */
    private Uri pageUri;

    // 尚未进入过任何页面时为 true
    volatile boolean controlled = true;

    /**
     * True while a control is active; compareAndSet in applyControl makes stopControl and setReady
     * run once per activation.
     */
    private AtomicBoolean active = new AtomicBoolean(false);

    Runnable emptyQueueTask;
    private Runnable timeoutTask;

    public NewPageStrategy(Context context) {
        this.context = context;
        this.timeoutExecutor = Jarvis.newSingleThreadScheduledExecutor("net-controller-newpage-timeout");
        this.emptyQueueExecutor = Jarvis.newSingleThreadScheduledExecutor("net-controller-newpage-emptyqueue");
        this.autoRecycleExecutor = Jarvis.newSingleThreadScheduledExecutor("net-controller-autorecycle");
        this.emptyQueueTask = new EmptyQueueQuitTask(this);
        this.timeoutTask = new TimeoutQuitTask(this);
        ConcurrencyPriorityURLManager.getInstance(this.context)
                .setListener(new NewPageListener(this));
    }

    @Override
    public int getStrategyType() {
        return 32;
    }

    /**
     * A task cancelled by shutdownNow may already be running with its interrupt flag set; in that
     * case it only logs and does not quit.
     */
    void quitWhenRequestQueueEmpty() {
        if (Thread.currentThread().isInterrupted()) {
            DpMonitorUtil.log("net_controller:newpageStrategy:run:mAutoLeaveWhenRequestQueueEmpty:shutdown");
        } else {
            DpMonitorUtil.log("net_controller:newpageStrategy:run:mAutoLeaveWhenRequestQueueEmpty:quitControl");
            applyControl(pageUri, true, "quitWhenRequestQueueEmpty");
        }
    }

    void quitWhenTimeout() {
        if (Thread.currentThread().isInterrupted()) {
            DpMonitorUtil.log("net_controlle:newpageStrategyr:run:mAutoLeaveWhenTimeout:shutdown");
        } else {
            DpMonitorUtil.log("net_controlle:newpageStrategyr:run:mAutoLeaveWhenTimeout:quitControl");
            applyControl(pageUri, true, "quitWhenTimeout");
        }
    }


    @Override
    public void onStateChanged(int oldState, int newState, StrategyManager.UriWrapper uriWrapper) {
        // enter page
        if (BitFlags.hasFlag(newState, 32)) {
            // Example: with the page-strategy switch on, flag 32 with 256 enters as a page view,
            // while 32 alone does nothing; with the switch off, 32 alone is enough. Flag 1 blocks
            // entry unless the ignore-launch switch is on.
            if (!TunnelConfig.isPageStrategyLvcEnabled()
                    || BitFlags.hasFlag(newState, 256)
                    || BitFlags.hasFlag(newState, 512)) {
                if (TunnelConfig.isPageStrIgnoreLaunchEnabled() || !BitFlags.hasFlag(newState, 1)) {//首屏拉起不受控
                    if (uriWrapper != null) {
                        onEnterPage(uriWrapper.uri, BitFlags.hasFlag(newState, 256));
                    }
                }
            }
        }
        // business quit event
        if (BitFlags.hasFlag(newState, 128) && uriWrapper != null) {
            // Checked after the enter step, so a state carrying both flags for the same URI ends
            // any control that step just started.
            onBusinessQuit(uriWrapper.uri);
        }
    }

    /**
     * With the page-strategy switch off, control is stopped unconditionally and setReady is
     * skipped. With it on, teardown runs only for an active control and then marks the
     * NetController ready.
     */
    private void applyControl(Uri uri, boolean quitHomeLvc, String reason) {
        if (!TunnelConfig.isPageStrategyLvcEnabled()) {
            resetState();
            pageUri = null;
            ConcurrencyPriorityURLManager.getInstance(context)
                    .stopControl(uri, quitHomeLvc, reason);
            return;
        }
        if (active.compareAndSet(true, false)) {
            resetState();
            pageUri = null;
            ConcurrencyPriorityURLManager.getInstance(context)
                    .stopControl(uri, quitHomeLvc, reason);
            NetController.getInstance().setReady(true);
        }
    }

    private void onBusinessQuit(Uri uri) {
        // Only a quit for the URI under control ends it; a null or different URI is ignored.
        if (uri != null && uri.equals(pageUri)) {
            applyControl(uri, true, "businessQuit");
        }
    }

    private void onEnterPage(Uri uri, boolean pv) {
        // Re-entering the controlled page keeps the existing control and timers.
        if (uri != null && uri.equals(pageUri)) {
            return;
        }
        // Cancels the previous page's scheduled quit tasks before deciding about the new page.
        resetState();
        //使用设置页面控制限制
        List<String> very = TunnelConfig.getVeryHighPriorityUrlRules(uri);
        List<String> high = TunnelConfig.getHighPriorityUrlRules(uri);
        int limit;
        int level = 0;
        // No very-high rules and not a page view gives limit 0, so this page starts no control.
        if ((very == null || very.isEmpty()) && !pv) {
            limit = 0;
        } else {
            if (TunnelConfig.isBabelControlEnabled()) {
                TunnelConfig.StrategyLvcDeviceConfig config = TunnelConfig.getPageStrategyDeviceConfig();
                // limitForLevel maps level 0 to the good count, 2 to the weak count and any other
                // level to the normal count.
                level = TunnelConfig.getNetworkLevel(config.goodConnDuration, config.weakConnDuration);

                limit = limitForLevel(level);
            } else {
                limit = resolveLimitCount();
            }
        }

        boolean startControl = false;
        // A limit of zero or below never starts control and can lead to the quit branch below.
        if (limit > 0) {
            pageUri = uri;
            active.set(true);
            startControl = true;
            PageControlStats.getInstance(this.context).incrementCount();
            PageControlStats.getInstance(this.context).setLastTime(System.currentTimeMillis());
            ConcurrencyPriorityURLManager.ControlConfig controlConfig = new ConcurrencyPriorityURLManager.ControlConfig(limit,
                    very,
                    high,
                    level);
            ConcurrencyPriorityURLManager.getInstance(context)
                    .startControl(controlConfig, uri, true);

            // Scheduling under the lock keeps it from running while the renew methods replace
            // these executors. The timeout is in seconds and the empty-queue delay is in
            // milliseconds.
            synchronized (this) {
                timeoutExecutor.schedule(timeoutTask, TunnelConfig.getPageStrategyDeviceConfig().strategyTimeout, TimeUnit.SECONDS);
                // Without tab routing, the empty-queue quit is scheduled only later, by
                // NewPageListener, when the pending list drains.
                if (TunnelConfig.isEnableTabRoute()) {
                    emptyQueueExecutor.schedule(emptyQueueTask, TunnelConfig.getPageStrategyDeviceConfig().pageStrategyRequestTimeout, TimeUnit.MILLISECONDS);
                }
            }
        }

        // 如果上一个页面是受控的，本次页面没有命中受控，那么本次页面必须是非受控的
        if (!startControl && (pageUri != null || (TunnelConfig.isCommonControlEnabled() && controlled))) {
            // Reached when no control started and either pageUri is still set or, with common
            // control on, no page has been entered yet. Unlike the other quit paths, it passes
            // false as the second stopControl argument.
            DpMonitorUtil.log("net_controller:newpageStrategy:onEnterPage:defaultQuitControl");
            applyControl(uri, false, "quitWhenEnterNonControlPage");
        }
        // Cleared after the first page entry, so the common-control branch above applies only to
        // that entry.
        controlled = false;
    }

    /**
     * Example: with goodConnDuration 100 and weakConnDuration 300, an RTT of 80 gives
     * goodLimitCount, 400 gives weakLimitCount, and 100 to 300 inclusive gives normalLimitCount.
     */
    private int resolveLimitCount() {
        double tcpRtt = com.dianping.nvnetwork.shark.netquality.NetQualityState.getInstance().getTcpRtt();
        TunnelConfig.StrategyLvcDeviceConfig config = TunnelConfig.getPageStrategyDeviceConfig();
        int limitCount = config.normalLimitCount;
        if (tcpRtt < config.goodConnDuration) {
            limitCount = config.goodLimitCount;
            DpMonitorUtil.log("net_controller:newpageStrategy:tcpRtt:goodLimitCount:" + config.goodLimitCount + ",tcpRtt:" + tcpRtt);
        } else if (tcpRtt > config.weakConnDuration) {
            limitCount = config.weakLimitCount;
            DpMonitorUtil.log("net_controller:newpageStrategy:tcpRtt:weakLimitCount:" + config.weakLimitCount + ",tcpRtt:" + tcpRtt);
        } else {
            DpMonitorUtil.log("net_controller:newpageStrategy:tcpRtt:normalLimitCount:" + config.normalLimitCount + ",tcpRtt:" + tcpRtt);
        }
        return limitCount;
    }

    private int limitForLevel(int level) {
        TunnelConfig.StrategyLvcDeviceConfig config = TunnelConfig.getPageStrategyDeviceConfig();
        int limit;
        if (level == 0) {
            limit = config.goodLimitCount;
        } else if (level == 2) {
            limit = config.weakLimitCount;
        } else {
            limit = config.normalLimitCount;
        }
        return limit;
    }


    /**
     * Config can turn off clearing pendingPages, but both executors are always renewed, which
     * cancels scheduled quit tasks.
     */
    private void resetState() {
        if (!TunnelConfig.isDisableClearRunningListWhenEnterPage()) {
            pendingPages.clear();
        }

        renewEmptyQueueExecutor();
        renewTimeoutExecutor();
    }

    /**
     * shutdownNow drops queued tasks and interrupts a running one; this method synchronizes on the
     * same lock that schedulers take.
     */
    synchronized void renewEmptyQueueExecutor() {
        emptyQueueExecutor.shutdownNow();
        emptyQueueExecutor = Jarvis.newSingleThreadScheduledExecutor("net-controller-newpage");
    }

    private synchronized void renewTimeoutExecutor() {
        timeoutExecutor.shutdownNow();
        timeoutExecutor = Jarvis.newSingleThreadScheduledExecutor("net-controller-newpage");
    }

}
