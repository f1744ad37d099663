/*
 * Holds process-wide static settings for the network library: init fills them once, and static
 * accessors elsewhere read them. init is synchronized and ignores any call after the first. Once
 * init has run, background-mode changes are marshalled onto the main thread; before init they only
 * set the field. The union id is fetched from a supplier on each call rather than stored.
 */
package com.dianping.nvnetwork;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.dianping.monitor.MonitorService;
import com.dianping.monitor.impl.DefaultMonitorService;
import com.dianping.monitor.impl.MetricMonitorService;

/**
 * Process-wide settings of the network library: the app's id, version, channel and union id, the
 * debug and forced-tunnel switches and the foreground/background mode.
 */
public final class NVGlobal {

    /** Supplies the union id; read again on each call. */
    public interface UnionIdSupplier {
        String unionid();
    }

    private static final String TAG = "NVGlobal";

    /**
     * init writes this flag last, so a thread that reads it as true through this volatile field
     * also sees every field set before it.
     */
    private static volatile boolean isInit;
    private static Context context;
    private static int appId;
    private static int source;
    private static String channel;
    private static String appVersion;
    private static UnionIdSupplier unionIdSupplier;
    private static volatile boolean debug;
    /**
     * -1 is the value before any call to setForceTunnel.
     */
    private static volatile int forceTunnel = -1;
    /**
     * Starts as true, so the app counts as in background until some mode is applied.
     */
    private static volatile boolean backgroundMode = true;
    private static String debugTunnelHost;
    private static int debugTunnelPort;
    private static volatile int clientStatus;
    private static MonitorService monitorService;
    private static MetricMonitorService metricMonitorService;
    private static Handler mainHandler;

    private NVGlobal() {
    }

    public static synchronized void init(Context ctx, int id, int src, String appChannel, UnionIdSupplier supplier) {
        // Later calls do nothing, so the first context and ids are the ones kept.
        if (isInit) {
            return;
        }
        // ctx must not be null, since its application context is read first; ctx itself is used
        // only when it has no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id;
        source = src;
        channel = appChannel;
        unionIdSupplier = supplier;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            // Any failure to read package info leaves the version as an empty string rather than
            // null.
            appVersion = "";
        }
        monitorService = new DefaultMonitorService(id);
        metricMonitorService = new MetricMonitorService(id);
        mainHandler = new Handler(Looper.getMainLooper());
        // Set after every field above and before the init task runs, so the task and any thread
        // that checks isInit see the complete state.
        isInit = true;
        runOnMain(InitTask.instance);
    }

    private static void runOnMain(Runnable task) {
        // Runs the task inline on the main thread and posts it otherwise. It needs mainHandler, so
        // it only works after init has set it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static boolean isInit() {
        return isInit;
    }

    public static Context context() {
        return context;
    }

    public static int appId() {
        return appId;
    }

    public static int source() {
        return source;
    }

    public static String channel() {
        return channel;
    }

    public static String appVersion() {
        return appVersion;
    }

    public static String unionid() {
        UnionIdSupplier supplier = unionIdSupplier;
        // A missing supplier and a null id both give an empty string.
        String id = supplier == null ? null : supplier.unionid();
        return id == null ? "" : id;
    }

    public static boolean debug() {
        return debug;
    }

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static int forceTunnel() {
        return forceTunnel;
    }

    public static void setForceTunnel(int tunnel) {
        forceTunnel = tunnel;
    }

    /** Set by the app; applied on the main thread. */
    public static void setBackgroundMode(boolean background) {
        // Before init there is no handler, so the value is stored directly and no task runs.
        if (!isInit) {
            backgroundMode = background;
            return;
        }
        runOnMain(new BooleanTask(background));
    }

    public static void setBackgroundModeInner(boolean background) {
        // Setting the current mode again does nothing, so the debug task runs only on a real
        // change.
        if (backgroundMode == background) {
            return;
        }
        backgroundMode = background;
        if (debug) {
            // The message comes from the shared Message pool; logModeMessage recycles a message
            // once it has logged it.
            Message message = Message.obtain();
            message.obj = background ? "background" : "foreground";
            new MessageTask(background, message).run();
        }
    }

    public static boolean backgroundMode() {
        return backgroundMode;
    }

    public static void debugTunnelAddress(String host, int port) {
        debugTunnelHost = host;
        debugTunnelPort = port;
    }

    public static String debugTunnelHost() {
        return debugTunnelHost;
    }

    public static int debugTunnelPort() {
        return debugTunnelPort;
    }

    public static int clientStatus() {
        return clientStatus;
    }

    public static void setClientStatus(int status) {
        clientStatus = status;
    }

    public static MonitorService monitorService() {
        return monitorService;
    }

    public static MetricMonitorService metricMonitorService() {
        return metricMonitorService;
    }

    /** The union id as a string source. */
    public static String readUnionId() {
        return unionid();
    }

    /** Runs once after init: tracks started activities to switch background mode. */
    public static void registerForegroundTracker() {
        // Only an Application can register lifecycle callbacks. init stores the application
        // context when there is one; for any other context, or null, registration is skipped.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new ForegroundTracker());
        }
    }

    public static void applyBackgroundMode(boolean background) {
        setBackgroundModeInner(background);
    }

    public static void logModeMessage(boolean background, Message message) {
        // The message is recycled here, so the caller must not use it after this call.
        Log.d(TAG, "mode " + message.obj + " (" + background + ")");
        message.recycle();
    }
}
