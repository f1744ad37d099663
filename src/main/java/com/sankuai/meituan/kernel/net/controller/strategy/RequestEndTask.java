/*
 * Delayed runnable that reports a very-high-priority request as ended, removing it from the
 * pending list without a real end.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import com.sankuai.meituan.common.net.request.NetRequest;

final class RequestEndTask implements Runnable {
    private final NewPageListener listener;
    private final NetRequest request;

    RequestEndTask(NewPageListener listener, NetRequest request) {
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void run() {
        listener.notifyRequestEnd(request);
    }
}
