/*
 * Runnable that keeps a Context and, when run, drains the very high TCP tunnels through
 * VeryHighTunnelStrategy.closeTunnel; that strategy's constructor schedules it.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

import android.content.Context;

/**
 * 关闭tunnel的callback
 *
 * @see VeryHighTunnelStrategy#VeryHighTunnelStrategy(Context)
 */
public final class CloseTunnelTask implements Runnable {
    public final Context context;

    public CloseTunnelTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        VeryHighTunnelStrategy.closeTunnel(context);
    }
}
