/*
 * Runnable that captures an Application so that INetFactoryImpl.runInitOnApp can be scheduled on
 * any executor and run later with it.
 */
package com.sankuai.meituan.kernel.net.impl;

import android.app.Application;

/**
 * 网络应用初始化任务
 * <p>
 * 以 Application 为参数执行 INetFactoryImpl 的初始化逻辑。
 */
public final class NetInitOnAppTask implements Runnable {

    public final Application app;

    public NetInitOnAppTask(Application app) {
        this.app = app;
    }

    @Override
    public final void run() {
        INetFactoryImpl.runInitOnApp(this.app);
    }
}
