/*
 * Loads the map's native libraries once per process, sets up the engine after a successful load,
 * and passes host and environment changes to the engine. The static initializer,
 * notifyCompassConfigChange and setMTMapEnv all go through initMapSDK, which calls load only while
 * the volatile loaded flag is false. A successful load runs onSoFirstLoaded, and the success,
 * failure and UnsatisfiedLinkError paths each report a status to LoadStatusReporter.
 * notifyCompassConfigChange and setMTMapEnv each work out a host string and hand it to
 * setRenderHost, which applies it natively and reports the result. Most methods first ask
 * PatchProxy for a registered replacement under their own id and return that instead of running
 * their body.
 */
package com.sankuai.meituan.mapsdk.mt;

import android.os.SystemClock;

import com.meituan.mtmap.rendersdk.RenderInitializer;
import com.meituan.mtmap.support.RenderSoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;
import com.sankuai.meituan.mapfoundation.soloader.SoLoadCallback;
import com.sankuai.meituan.mapfoundation.soloader.SoLoader;
import com.sankuai.meituan.mapsdk.mapcore.report.LoadStatusReporter;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapConfigProvider;
import com.sankuai.meituan.mapsdk.maps.model.MTMapEnv;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;

import java.util.Arrays;
import java.util.HashMap;

public final class MTMapInitializer {
    public static final String TAG = "[MTMapInitializer] ";
    /**
     * Passed to SoLoader in this order and printed by onSoFirstLoaded in its timing log.
     */
    public static final String[] LIBS = {"map-render", "map-engine", "mt-engine-jni"};
    public static boolean mapViewTagEnabled;
    /**
     * Volatile so that isLoaded, which is not synchronized, sees the value written inside the
     * synchronized load.
     */
    public static volatile boolean loaded;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Runs when the class is first initialized, so touching any member of this class tries the
        // native load with the placeholder key.
        initMapSDK("no_key");
    }

    public static synchronized void initMapSDK(final String key) {
        Object[] args = {key};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 6152205)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 6152205);
            return;
        }

        // Runs on every call, before the loaded check, so RenderInitializer is reached even after
        // the libraries are in.
        RenderInitializer.initInnerSDK(AppContext.getContext());

        // Keeps the engine from being loaded and set up twice; a failed load leaves the flag
        // false, so the next call tries again.
        if (isLoaded()) {
            return;
        }

        load(key);
    }

    /**
     * Synchronized on the class like initMapSDK, so two threads cannot run SoLoader.load at once;
     * the key only goes into failure reports.
     */
    public static synchronized void load(final String key) {
        Object[] args = {key};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 6885855)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 6885855);
            return;
        }

        long elapsedRealtime = SystemClock.elapsedRealtime(); // 以毫秒为时间单位返回当前系统的开机时间。
        try {
            // The callback only reports a failure message; the returned boolean alone decides
            // loaded.
            loaded = SoLoader.load(
                    new SoLoadCallback() {
                        @Override
                        public final void loadCallback(boolean success, String message) {
                            if (!success) {
                                String format = String.format("DynLoader download so failed! msg: %s", new Object[]{message});
                                MTMapInitializer.soLoadFailedReport(key, "loadCallback", format);
                            }
                        }
                    },
                    LIBS);
            // Passes the result to the render layer on both success and failure.
            RenderInitializer.setSoLoaded(loaded);
            if (loaded) {
                // Measured with elapsedRealtime, so wall-clock changes do not skew the cost; a 42
                // ms load is logged as 42ms.
                onSoFirstLoaded(key, SystemClock.elapsedRealtime() - elapsedRealtime);
                RenderSoLoader.markSoLoaded(true);
                HashMap statusTags = new HashMap();
                HashMap statusValues = new HashMap();
                statusTags.put("status", "1");
                statusValues.put("MTMapEngineLoadStatus", Float.valueOf(1.0f));
                LoadStatusReporter.report(statusTags, statusValues);
                // The early return limits the failure logging and reporting below to a false
                // result from SoLoader.load.
                return;
            }

            LogUtil.error(" so load failed!");
            soLoadFailedReport(key, "MTMapInitializer.initMapSDK", " so load failed!");
            HashMap failedTags = new HashMap();
            HashMap failedValues = new HashMap();
            failedTags.put("status", "0");
            failedValues.put("MTMapEngineLoadStatus", Float.valueOf(0.0f));
            LoadStatusReporter.report(failedTags, failedValues);
        } catch (UnsatisfiedLinkError error) {
            loaded = false;
            String format = String.format("Failed to load native shared library. UnsatisfiedLinkError msg: %s", new Object[]{error.getLocalizedMessage()});
            soLoadFailedReport(key, "MTMapInitializer.initMapSDK", format);
            LogUtil.error(format);
            HashMap errorTags = new HashMap();
            HashMap errorValues = new HashMap();
            errorTags.put("status", "0");
            errorValues.put("MTMapEngineLoadStatus", Float.valueOf(0.0f));
            LoadStatusReporter.report(errorTags, errorValues);
        }
    }

    /**
     * Called by load only after a successful load, because the steps here call into NativeEngine.
     * With costMillis 42 it logs "load dynamic libraries([map-render, map-engine, mt-engine-jni])
     * of mtmap: 42ms".
     */
    public static void onSoFirstLoaded(String key, long costMillis) {
        Object[] args = {key, new Long(costMillis)};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 11834939)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 11834939);
            return;
        }

        String format = "load dynamic libraries(" + Arrays.toString(LIBS) + ") of mtmap: " + costMillis + "ms";
        LogUtil.info(TAG + format);

        NativeEngine.registerEngineRequestHandle();  // 注册引擎请求handle
        // The level from MapsInitializer is applied before the engine logger is initialized.
        setLogLevel(MapsInitializer.getLogLevel());     // 设置日志级别
        NativeEngine.initEngineLogger(); // 初始化引擎logger
        NativeEngine.initMainRunLoop(); // 初始化引擎runloop
        NativeEngine.setCarModeEnabled(false);  // 设置汽车浏览模式
    }

    /**
     * Sends a load failure to ReportManager with fixed codes; source names the reporting path,
     * either the load path or the SoLoader callback.
     */
    public static void soLoadFailedReport(String key, String source, String message) {
        Object[] args = {key, source, message};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 4726481)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 4726481);
            return;
        }

        ReportManager.report(6, AppContext.getContext(), 3, key, source, 3103, message);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Logs the level to the console, then passes it to the engine.
     */
    public static void setLogLevel(int level) {
        Object[] args = {new Integer(level)};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 9957938)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 9957938);
            return;
        }

        ConsoleLogger.log(4, TAG + "Log level: " + level);
        NativeEngine.setLogLevel(level);
    }

    public static boolean notifyCompassConfigChange(MapConfigProvider mapConfigProvider) {
        Object[] args = {mapConfigProvider};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 2356986)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, patchRedirect, 2356986)).booleanValue();
        }

        // Reports which of the two was null and returns false without touching the engine.
        if (AppContext.getContext() == null || mapConfigProvider == null) {
            ReportManager.report(5, AppContext.getContext(), 3, "no_key", "setMTMapEnv", 850, String.format("failed: context=null(%s), or compassConfig=null(%s)",
                    new Object[]{Boolean.valueOf(AppContext.getContext() == null), Boolean.valueOf(mapConfigProvider == null)}));
            return false;
        }

        // Makes sure loading was tried before the native host call below; the call goes ahead even
        // if loading failed.
        initMapSDK("no_key");

        String renderUrl = mapConfigProvider.getConfig("Map.RenderURL");
        // With no Map.RenderURL entry, the host falls back to the same one hostEnumToString
        // returns for an unmatched environment.
        if (renderUrl == null) {
            renderUrl = "https://map-api.example/";
        }

        return setRenderHost("notifyCompassConfigChange", mapConfigProvider.getRegion(), mapConfigProvider.getCityId(), renderUrl);
    }

    /**
     * Region and cityId only feed the report text, and source names the caller. Returns false for
     * a null host, otherwise the result of NativeEngine.setHostUrl after reporting it.
     */
    public static boolean setRenderHost(String source, String region, String cityId, String host) {
        Object[] args = {source, region, cityId, host};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 7695815)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, patchRedirect, 7695815)).booleanValue();
        }

        if (host == null) {
            return false;
        }

        boolean hostUrl = NativeEngine.setHostUrl(host);
        ReportManager.report(4, AppContext.getContext(), 3, "no_key", source, 850,
                String.format("region: %s, cityId: %s, host: %s, successful: %s", new Object[]{region, cityId, host, Boolean.valueOf(hostUrl)})
        );

        return hostUrl;
    }

    public static void setMTMapEnv(MTMapEnv mTMapEnv) {
        Object[] args = {mTMapEnv};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 14253881)) {
            PatchProxy.accessDispatch(args, null, patchRedirect, 14253881);
            return;
        }

        if (AppContext.getContext() == null || mTMapEnv == null) {
            ReportManager.report(4, AppContext.getContext(), 3, "no_key", "setMTMapEnv", 850, String.format("failed: context=null(%s), or mtMapEnv=null(%s)",
                    new Object[]{Boolean.valueOf(AppContext.getContext() == null), Boolean.valueOf(mTMapEnv == null)}));
            return;
        }

        initMapSDK("no_key");
        // hostEnumToString never returns null, so a host is always applied; the boolean result is
        // dropped.
        setRenderHost("setMTMapEnv", null, null, hostEnumToString(mTMapEnv));
    }

    public static String hostEnumToString(MTMapEnv mTMapEnv) {
        Object[] args = {mTMapEnv};
        ChangeQuickRedirect patchRedirect = MTMapInitializer.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, patchRedirect, 523958)) {
            return (String) PatchProxy.accessDispatch(args, null, patchRedirect, 523958);
        }

        // Compared by identity, so a null env or any value other than STAGE and IOT gets the last
        // host; for example, STAGE gives the stage URL.
        if (mTMapEnv == MTMapEnv.STAGE) {
            return "http://map-api-stage.example/";
        }

        if (mTMapEnv == MTMapEnv.IOT) {
            return "https://iot-map.example/";
        }

        return "https://map-api.example/";
    }

    /**
     * Plain static flag with no synchronization; this class only stores and returns it.
     */
    public static void setMapViewTagEnabled(boolean enabled) {
        mapViewTagEnabled = enabled;
    }

    public static boolean isMapViewTagEnabled() {
        return mapViewTagEnabled;
    }
}
