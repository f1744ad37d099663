/*
 * Singleton LoggingInterceptor.Logger that forwards every log line unchanged to
 * INetFactoryImpl.logMessage, so interceptor logging ends up in one sink.
 */
package com.sankuai.meituan.kernel.net.impl;

import com.sankuai.meituan.retrofit2.LoggingInterceptor;

/**
 * 消息日志器
 * 把网络请求的日志消息转交给 INetFactoryImpl
 */
public final class MessageLogger implements LoggingInterceptor.Logger {

    /**
     * 单例实例
     */
    public static final MessageLogger INSTANCE = new MessageLogger();

    /**
     * 消息日志记录方法
     *
     * @param message 需要记录的日志消息内容
     */
    @Override
    public final void log(String message) {
        INetFactoryImpl.logMessage(message);
    }
}
