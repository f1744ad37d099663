/*
 * Limits network concurrency during the first launch. When state flag 1 appears, it starts
 * priority URL control with the weak limit count under an empty URI. When that flag clears, or the
 * registered activity tracker runs its QuitTask, it stops that control once, removes itself from
 * the StrategyManager and unregisters the tracker. Separately, the first positive TCP RTT sample
 * before exit sets the fork HTTP service's maximum concurrent requests from the good or normal
 * limit, and can also start concurrent-count control. The launched and exited flags make entry and
 * exit each happen at most once.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.BitFlags;
import com.sankuai.meituan.kernel.net.controller.ForegroundActivityTracker;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FirstLaunchStrategy implements Strategy {
    /**
     * The empty URI keys both startControl and stopControl, so the stop call matches the start
     * call.
     */
    private static final Uri emptyUri = Uri.EMPTY;
    private AtomicBoolean launched = new AtomicBoolean(false);
    private AtomicBoolean exited = new AtomicBoolean(false);
    private Context context;
    /**
     * Set by the first accepted RTT sample, so later samples are ignored.
     */
    private volatile boolean rttChecked = false;
    private volatile ForegroundActivityTracker newPageStrategy;

    /**
     * The context must be an Application instance, because the constructor casts it to register
     * activity lifecycle callbacks.
     */
    public FirstLaunchStrategy(Context context) {
        this.context = context;
        listenRtt(context);
        // 注册自动退出受限的回调
        newPageStrategy = new ForegroundActivityTracker(new QuitTask(this));
        ((Application)context).registerActivityLifecycleCallbacks(newPageStrategy);
    }

    @Override
    public int getStrategyType() {
        return 1;
    }

    /**
     * Entry point for QuitTask; leaveFirstLaunch does nothing unless first-launch control was
     * entered.
     */
    void quit() {
        leaveFirstLaunch();
    }

    private void listenRtt(Context context) {
        com.dianping.nvnetwork.shark.netquality.NetQualityState.getInstance().addTcpRttListener(new RttListener(this));
    }

    /**
     * Example: with goodConnDuration 100 and weakConnDuration 300, rtt 80 selects goodLimitCount
     * and level 0, and rtt 200 selects normalLimitCount and level 1. Rtt 400 changes nothing but
     * still marks the check done.
     */
    void onRtt(String uri, long rtt) {
        // Non-positive samples return before rttChecked is set, so they do not use up the one-time
        // check.
        if (rtt <= 0) {
            return;
        }
        if (exited.get()) {
            return;
        }
        if (rttChecked) {
            return;
        }
        rttChecked = true;
        TunnelConfig.StrategyLvcDeviceConfig config = TunnelConfig.getStrategyDeviceConfig();
        if (rtt < config.goodConnDuration) {
            com.dianping.nvnetwork.fork.RxForkHttpService.getInstance(context).setMaxConcurrentRequests(config.goodLimitCount);
            if (TunnelConfig.isBabelControlEnabled()) {
                ConcurrentCountManager.startControl(0, false);
            }
        } else if (rtt <= config.weakConnDuration) {
            com.dianping.nvnetwork.fork.RxForkHttpService.getInstance(context).setMaxConcurrentRequests(config.normalLimitCount);
            if (TunnelConfig.isBabelControlEnabled()) {
                ConcurrentCountManager.startControl(1, false);
            }
        }
    }


    @Override
    public void onStateChanged(int oldState, int newState, StrategyManager.UriWrapper uriWrapper) {
        try{
            // Flag 1 going from clear to set enters control and going from set to clear leaves it;
            // other transitions do nothing.
            if(!BitFlags.hasFlag(oldState, 1) && BitFlags.hasFlag(newState, 1)){
                enterFirstLaunch();
            }
            if (BitFlags.hasFlag(oldState, 1) && !BitFlags.hasFlag(newState, 1)){
                leaveFirstLaunch();
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    private void enterFirstLaunch() {
        if (context == null) {
            return;
        }
        // compareAndSet makes startControl run at most once per instance, even if the enter
        // transition repeats.
        if (!launched.compareAndSet(false, true)) {
            return;
        }

        DpMonitorUtil.log("net_controller:enterFirstLaunch:");
        // The weak limit count is used whatever the measured RTT, with level 2, which
        // NewPageStrategy.limitForLevel also maps to the weak count.
        int limitCount = TunnelConfig.getStrategyDeviceConfig().weakLimitCount;
        ConcurrencyPriorityURLManager.ControlConfig config = new ConcurrencyPriorityURLManager.ControlConfig(limitCount,
                TunnelConfig.getVeryHighPriorityWhiteList(),
                TunnelConfig.getHighPriorityWhiteList(),
                2);
        ConcurrencyPriorityURLManager.getInstance(context)
                .startControl(config, emptyUri, true);
    }

    private void leaveFirstLaunch() {
        if (context == null) {
            return;
        }
        // A quit before entry is ignored and does not set exited, so a later enter and leave still
        // work.
        if (!launched.get()) {
            return;
        }
        // 退出
        if (exited.compareAndSet(false, true)) {
            try{
                ConcurrencyPriorityURLManager.getInstance(context)
                        .stopControl(emptyUri, true, "quitHomePageLvc");
                DpMonitorUtil.log("net_controller:leaveFirstLaunch");
                // Teardown order: stop control, remove this strategy from the manager, then
                // unregister and drop the tracker.
                StrategyManager.getInstance().removeStrategy(this);
                if(newPageStrategy != null){
                    ((Application) context).unregisterActivityLifecycleCallbacks(newPageStrategy);
                    newPageStrategy = null;
                }
            }catch (Throwable t){
                t.printStackTrace();
            }
        }
    }
}
