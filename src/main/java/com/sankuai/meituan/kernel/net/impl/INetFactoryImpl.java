/*
 * Stores the app and config in static volatile fields that AppContext and the log helpers read.
 * Init, refresh and cleanup are queued as tasks on one single-thread executor, so they run one at
 * a time in the order they were called. The initialized flag lets init take effect once until
 * cleanup clears it, and a refresh before init does the init instead. Logging happens only when
 * the config reports a debug build.
 */
package com.sankuai.meituan.kernel.net.impl;

import android.app.Application;
import android.util.Log;

import com.sankuai.meituan.kernel.net.INetFactory;
import com.sankuai.meituan.kernel.net.common.NetConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's net config and runs the kernel's init, refresh and cleanup off the caller's
 * thread, one task at a time.
 */
public final class INetFactoryImpl implements INetFactory {
    private static final String TAG = "NetKernel";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static volatile NetConfig netConfig;
    public static volatile Application application;
    public static volatile boolean initialized;

    @Override
    public void init(Application app, NetConfig config) {
        // Both fields are set before the task is queued, so the task sees them when it runs.
        application = app;
        netConfig = config;
        EXECUTOR.execute(new NetInitTask(this));
    }

    @Override
    public void refresh() {
        EXECUTOR.execute(new NetRefreshTask(application));
    }

    @Override
    public void cleanup() {
        EXECUTOR.execute(new NetCleanupTask(application));
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static NetConfig config() {
        return netConfig;
    }

    static void runInit(INetFactoryImpl factory) {
        runInitOnApp(application);
    }

    static void runInitOnApp(Application app) {
        // A null app or a repeated init does nothing; only runCleanup resets the flag.
        if (app == null || initialized) {
            return;
        }
        initialized = true;
        logMessage("net kernel ready, version " + (netConfig == null ? "" : netConfig.k()));
    }

    static void runRefresh(Application app) {
        if (!initialized) {
            runInitOnApp(app);
            return;
        }
        logMessage("net kernel refreshed, user " + (netConfig == null ? 0 : netConfig.a()));
    }

    static void runCleanup(Application app) {
        // Clearing the flag lets a later init or refresh run the init again.
        initialized = false;
        logMessage("net kernel cleaned up");
    }

    static String getUnionId(NetConfig config) {
        // A null config and a null union id both give an empty string.
        String id = config == null ? null : config.c();
        return id == null ? "" : id;
    }

    static void logMessage(String message) {
        NetConfig config = netConfig;
        if (config != null && config.m()) {
            Log.d(TAG, message);
        }
    }

    static void logProbe(String message) {
        NetConfig config = netConfig;
        if (config != null && config.m()) {
            Log.d(TAG + "-probe", message);
        }
    }
}
