/*
 * Opens the configured number of very high TCP tunnels as soon as it is constructed. If an alive
 * time is configured, it schedules CloseTunnelTask to drain them after that many milliseconds. Its
 * type is 0 and onStateChanged does nothing, so all its work happens in the constructor and in the
 * scheduled close.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import android.content.Context;

import com.dianping.nvnetwork.fork.RxForkHttpService;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.common.net.request.RequestCall;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 用于控制very high连接的生命周期管理，在指定时间关闭连接
 *
 * @see TunnelConfig#getTunnelAliveTime()
 * @see TunnelConfig#getTunnelCount()
 */
public final class VeryHighTunnelStrategy implements Strategy {
    public VeryHighTunnelStrategy(Context context) {
        /*
         * 1.建立very high连接
         */
        int count = TunnelConfig.getTunnelCount();
        // A configured count of zero or less still opens one tunnel.
        count = count > 0 ? count : 1;
        RxForkHttpService.getInstance(context).addTcpTunnel(RequestCall.VeryHigh, count);

        /*
         * 2.创建 trigger 计时器
         */
        long aliveTime = TunnelConfig.getTunnelAliveTime();
        // With an alive time of zero or less no close is scheduled, and the tunnels stay open
        // until something else drains them.
        if (aliveTime > 0) {
            ScheduledExecutorService executor = Jarvis.newSingleThreadScheduledExecutor("net-controller-veryhightunnel");
            executor.schedule(new CloseTunnelTask(context), aliveTime, TimeUnit.MILLISECONDS);
            // Shutting down right after scheduling stops new submissions and lets the thread end
            // once the single delayed close has run.
            executor.shutdown();
        }
        /*
         * 3.关闭自身
         */
        StrategyManager.getInstance().removeStrategy(this);
    }

    private static void closeVeryHighTunnel(Context context) {
        RxForkHttpService.getInstance(context).drainTcpTunnel(RequestCall.VeryHigh);
    }

    /**
     * Public entry point used by CloseTunnelTask.
     */
    public static void closeTunnel(Context context) {
        closeVeryHighTunnel(context);
    }

    @Override
    public final int getStrategyType() {
        return 0;
    }

    @Override
    public final void onStateChanged(int fromState, int toState, StrategyManager.UriWrapper ignore) {
        // do nothing
    }
}
