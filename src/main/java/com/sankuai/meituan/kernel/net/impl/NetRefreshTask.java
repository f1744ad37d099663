/*
 * Runnable that captures an Application so the static INetFactoryImpl.runRefresh can be deferred
 * to an executor or thread.
 */
package com.sankuai.meituan.kernel.net.impl;

import android.app.Application;

public final class NetRefreshTask implements Runnable {

    public final Application app;

    public NetRefreshTask(Application app) {
        this.app = app;
    }

    @Override
    public final void run() {
        INetFactoryImpl.runRefresh(this.app);
    }
}
