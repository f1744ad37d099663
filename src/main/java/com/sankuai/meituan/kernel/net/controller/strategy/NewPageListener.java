/*
 * Feeds request events from the priority URL manager into NewPageStrategy. Very-high-priority
 * request ids go into its pending list. When the last one ends or is auto-recycled, the strategy's
 * empty-queue quit task is scheduled.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestCall;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;

import java.util.concurrent.TimeUnit;

public final class NewPageListener implements ConcurrencyPriorityURLManager.ControlListener2 {

    private final NewPageStrategy strategy;

    NewPageListener(NewPageStrategy strategy) {
        this.strategy = strategy;
    }


    @Override
    public void onRequestPriority(NetRequest request, RequestCall priority) {
        // add very high priority request
        if (priority != RequestCall.VeryHigh) {
            return;
        }
        strategy.pendingPages.add(request.getRequestId());
        // 定时回收
        int delay = TunnelConfig.getAutoRecycleVeryHighRequestInterval();
        // A non-positive interval turns off auto-recycling, so a request that never ends keeps the
        // list non-empty.
        if (delay > 0) {
            strategy.autoRecycleExecutor.schedule(new RequestEndTask(this, request), delay, TimeUnit.MILLISECONDS);
        }

        // Replacing the executor cancels any empty-queue task that was already scheduled.
        strategy.renewEmptyQueueExecutor();
    }


    void notifyRequestEnd(NetRequest request) {
        onRequest(request);
    }

    @Override
    public void onRequest(NetRequest request) {
        // Only tracked ids count, so a second end for the same id, such as the real end after an
        // auto-recycle, removes nothing.
        if (strategy.pendingPages.remove(request.getRequestId())) {
            // trigger detect task
            if (strategy.pendingPages.isEmpty()) {
                synchronized (strategy) {
                    strategy.emptyQueueExecutor.schedule(strategy.emptyQueueTask,
                            TunnelConfig.getPageStrategyDeviceConfig().pageStrategyRequestTimeout,
                            TimeUnit.MILLISECONDS);
                }
            }
        }
    }


}
