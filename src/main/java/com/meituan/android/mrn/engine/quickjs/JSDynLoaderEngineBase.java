/*
 * Checks whether the native libraries named by getSoNames are loaded; if not, has DynLoader
 * download them and reports the outcome to one InitCallback per attempt. isEngineReady loads any
 * library DynLoader reports available and latches engineReady. Otherwise downloadEngineSo starts
 * the optional periodic reporter and either waits for DynLoader initialisation or requests the
 * download directly. The download listener stops the reporter and re-runs isEngineReady to choose
 * success or failure. A reporter tick posts TimeoutRunnable, which records a metric and fails the
 * callback.
 */
package com.meituan.android.mrn.engine.quickjs;

import com.meituan.android.loader.DynDownloadListener;
import com.meituan.android.loader.DynLoader;
import com.meituan.android.loader.DynParams;
import com.meituan.android.mrn.config.horn.EngineSelector;
import com.meituan.android.mrn.config.horn.LightEngineConfig;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.android.mrn.startup.PageStartupOptimizer;
import com.meituan.android.mrn.utils.HandlerUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class JSDynLoaderEngineBase implements QjsEngine {
    /**
     * Acts as a latch: once isEngineReady computes true, every later call returns early without
     * consulting the map again.
     */
    public volatile boolean engineReady = false;
    /**
     * Insertion-ordered map from library name to whether DynLoader.load succeeded for it, seeded
     * false for each name. A false entry is retried on every isEngineReady call.
     */
    public volatile Map<String, Boolean> loadStatusMap;
    public volatile long loadCount = 0L;

    public QjsInitRegularReport regularReport;

    public abstract String[] getSoNames();

    public JSDynLoaderEngineBase() {
        if (loadStatusMap == null) {
            loadStatusMap = new LinkedHashMap<>();
            if (getSoNames() != null) {
                for (String soName : getSoNames()) {
                    loadStatusMap.put(soName, false);
                }
            }
        }
    }

    /**
     * @return 是否已经可用
     */
    public final boolean checkEngine(final InitCallback callback) {
        // When ready, the callback runs synchronously and is called without a null check, so it
        // must not be null here; the download paths tolerate null.
        if (isEngineReady()) {
            EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "checkEngine", "onSucceed");
            callback.onSuccess();
            return true;
        } else {
            downloadEngineSo(callback);
        }
        return false;
    }

    public final boolean isEngineReady() {
        // A null name array, a null map or an empty map all count as ready, so a subclass with no
        // libraries never triggers a download.
        if (engineReady || getSoNames() == null || loadStatusMap == null || loadStatusMap.size() == 0) {
            EngineSelector.logEngineMessage("JSDynLoaderEngineBase", "isEngineReady", "has already " + getClass().getSimpleName() + ":" + engineReady);
            return true;
        }
        EngineSelector.logEngineMessage("JSDynLoaderEngineBase", "isEngineReady", "start " + getClass().getSimpleName() + ":" + loadStatusMap);

        int count = 0;
        // engineReady is reassigned after every entry, but only the value after the last entry
        // counts. Example: names a and b, with a already true and b false but available and
        // loading successfully. count goes 1 then 2, and 2 == size 2 makes the engine ready. If b
        // is not available, count stays 1, b's entry stays false and the result is false.
        for(Map.Entry<String,Boolean> entry : loadStatusMap.entrySet()){
            boolean loadable = entry.getValue();
            String soName = entry.getKey();
            if (loadable) {
                EngineSelector.logEngineMessage("JSDynLoaderEngineBase", "isEngineReady", "has already " + getClass().getSimpleName() + ":" + soName + "  " + loadable);
                count++;
            } else if (DynLoader.available(soName, 1)) {
                boolean result = DynLoader.load(soName);
                EngineSelector.logEngineMessage("JSDynLoaderEngineBase", "isEngineReady:DynLoader.available"," " + getClass().getSimpleName() + ":" + soName + "  " + result);
                if (result) {
                    count++;
                }
                loadStatusMap.put(soName, result);
            }
            engineReady = (count == loadStatusMap.size()) ;
        }
        EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "isEngineReady", "result:" + getClass().getSimpleName() + ":" +engineReady);
        return engineReady;
    }


    private void downloadEngineSo(final InitCallback callback) {
        StringBuilder soNamesStr = new StringBuilder();
        for (String soName : getSoNames()) {
            soNamesStr.append(soName).append(",");
        }

        long time = 0;
        // The counter is bumped under this object's lock so concurrent attempts get distinct
        // listener ids; for example, the third attempt registers as mrn_qjs_engine_loader_3.
        synchronized (this) {
            loadCount++;
            time = loadCount;
        }

        final String singleId = "mrn_qjs_engine_loader_" + time;
        EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "onCheckEngine", singleId + "  download so begin: " + soNamesStr.toString());

        startRegularReport(callback);
        // Without the init optimisation, the download waits until DynLoader signals
        // initialisation. With it, the download is requested immediately, and the init listener is
        // registered only when toggleDownload returns false.
        if (!LightEngineConfig.getInstance().isQjsDynLoadInitOptEnabled()) {
            DynLoader.registerInitListener(singleId, new SoInitListener(this, callback, singleId));
        } else {
            boolean isDownloading = downloadWithCallback(callback);
            EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "onCheckEngine", singleId + "isDownloading = " + isDownloading);
            if (!isDownloading) {
                DynLoader.registerInitListener(singleId, new SoInitListener(this, callback, singleId));
            }
        }
    }

    /**
     * Runs once DynLoader initialisation finishes. It requests the download for this attempt's
     * callback, then removes the listener registered under this attempt's id.
     */
    private void onSoLoaded(InitCallback callback, String singleId) {
        EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "registerInitListener", "success");
        downloadWithCallback(callback);
        DynLoader.unregisterInitListener(singleId);
    }

    /**
     * Off unless enabled in config. The reporter is recreated on each attempt, so its tick listener
     * keeps the callback of the latest attempt. Each restart makes the interval count from the latest
     * attempt.
     */
    private void startRegularReport(InitCallback callBack) {
        if (!LightEngineConfig.getInstance().isQjsDynLoadInitTimeoutEnabled()) {
            return;
        }
        if (regularReport != null) {
            regularReport.stop();
        }
        regularReport = new QjsInitRegularReport(new ReportTickListener(this, callBack));
        regularReport.start();
    }

    private void postTimeout(final InitCallback callback) {
        HandlerUtils.post(new TimeoutRunnable(this, callback));

    }

    /**
     * The timeout fails the callback without cancelling the download, so the same callback can
     * later also receive the download's success or failure.
     */
    private void handleTimeout(final InitCallback callback) {
        reportInitTimeout();
        EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "registerTimeOut", "timeout");
        if (callback != null) {
            callback.onFailure();
        }
    }

    private void stopRegularReport() {
        if (regularReport != null) {
            regularReport.stop();
        }
    }

    private void reportInitTimeout() {
        final MRNMonitor monitor = MRNMonitor.create();
        // The value passed as the metric's third argument is the current time in milliseconds. The
        // report itself is queued through PageStartupOptimizer's log task runner.
        final long duration = System.currentTimeMillis();
        PageStartupOptimizer.getInstance().runLogTask(
                new TimeoutMetricTask(monitor, "KEY_MRN_QJS_SO_INIT_TIME_OUT", duration)
        );
    }

    private static void sendTimeoutMetric(MRNMonitor monitor, String key, long duration) {
        monitor.reportMetric(key, 1.0F, duration);
    }

    private boolean downloadWithCallback(final InitCallback callback) {
        DynParams dynParams = new DynParams.DynParamsBuilder().setSoFileParams(Arrays.asList(getSoNames())).build();
        // The isEngineReady inside the success log message already attempts to load the downloaded
        // libraries, so the second call mostly re-reads that state. A download success still ends
        // in onFailure when any library stays unloaded.
        return DynLoader.toggleDownload(new DynDownloadListener() {
            @Override
            public void onDynDownloadSuccess() {
                EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "onCheckEngine onDynDownloadSuccess " + isEngineReady(), "");
                stopRegularReport();
                final InitCallback tmp = callback;
                if (isEngineReady()) {
                    if (tmp != null) {
                        tmp.onSuccess();
                    }
                } else {
                    if (tmp != null) {
                        tmp.onFailure();
                    }
                }

            }

            @Override
            public void onDynDownloadFailure() {
                EngineSelector.logEngineMessage("JSDynLoaderEngineBase ", "onCheckEngine onDynDownloadFailure " + isEngineReady(), "");
                stopRegularReport();
                final InitCallback tmp = callback;
                if (tmp != null) {
                    tmp.onFailure();
                }
            }
        }, dynParams, true);
    }

    /**
     * These static helpers let the separate listener and runnable classes reach this engine's
     * private methods.
     */
    public static void scheduleTimeout(JSDynLoaderEngineBase engine, InitCallback callback) {
        engine.postTimeout(callback);
    }

    public static void notifySoLoaded(JSDynLoaderEngineBase engine, InitCallback callback, String singleId) {
        engine.onSoLoaded(callback, singleId);
    }

    public static void reportTimeoutMetric(MRNMonitor monitor, String key, long duration) {
        sendTimeoutMetric(monitor, key, duration);
    }

    public static void onTimeout(JSDynLoaderEngineBase engine, InitCallback callback) {
        engine.handleTimeout(callback);
    }
}
