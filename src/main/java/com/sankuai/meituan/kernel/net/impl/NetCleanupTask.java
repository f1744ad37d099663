/*
 * Runnable that holds an Application and, when run on whatever thread executes it, passes it to
 * INetFactoryImpl.runCleanup.
 */
package com.sankuai.meituan.kernel.net.impl;

import android.app.Application;

/**
 * 网络清理任务
 * 实现 Runnable 接口，可在独立线程中执行
 */
public final class NetCleanupTask implements Runnable {

    public final Application app;

    public NetCleanupTask(Application app) {
        this.app = app;
    }

    @Override
    public final void run() {
        INetFactoryImpl.runCleanup(this.app);
    }
}
