/*
 * Stateless ProbeLogger singleton that routes every probe log message to INetFactoryImpl.logProbe,
 * so probe code can log without holding an INetFactoryImpl reference.
 */
package com.sankuai.meituan.kernel.net.impl;

import com.sankuai.meituan.kernel.net.probe.ProbeLogger;

/**
 * 探针日志回调，用于处理探测相关的日志记录
 */
public final class ProbeLogCallback implements ProbeLogger {

    /**
     * 单例实例，使用饿汉式单例模式
     * 保证在类加载时就创建实例，确保线程安全
     */
    public static final ProbeLogCallback INSTANCE = new ProbeLogCallback();

    /**
     * 记录探测日志的方法，转交给 INetFactoryImpl
     *
     * @param message 需要记录的日志消息内容
     */
    @Override
    public final void log(String message) {
        INetFactoryImpl.logProbe(message);
    }
}
