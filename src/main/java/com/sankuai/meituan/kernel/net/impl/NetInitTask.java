/*
 * Runnable that captures an INetFactoryImpl instance and passes it to the static
 * INetFactoryImpl.runInit when run.
 */
package com.sankuai.meituan.kernel.net.impl;

/**
 * 网络初始化任务
 */
public final class NetInitTask implements Runnable {

    public final INetFactoryImpl factory;

    public NetInitTask(INetFactoryImpl factory) {
        this.factory = factory;
    }

    @Override
    public final void run() {
        INetFactoryImpl.runInit(this.factory);
    }
}
