package com.sankuai.meituan.kernel.net.app;

import android.app.Application;
import android.content.Context;

import com.sankuai.meituan.kernel.net.common.NetConfig;
import com.sankuai.meituan.kernel.net.impl.INetFactoryImpl;

/**
 * The application and build type that the network kernel was set up with.
 */
public final class AppContext {

    private AppContext() {
    }

    public static Application getApplication() {
        return INetFactoryImpl.application;
    }

    public static Context getContext() {
        return INetFactoryImpl.application;
    }

    /** Whether the app is a debug (unpublished) build. */
    public static boolean isDebug() {
        NetConfig config = INetFactoryImpl.config();
        return config != null && config.m();
    }
}
