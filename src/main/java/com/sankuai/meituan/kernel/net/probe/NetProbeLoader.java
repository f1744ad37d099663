/*
 * Loads the native library "Sdt" through DynLoader once the "netprobe" loader reports it is
 * initialised, downloading the library first when it is not yet available. init stores the context
 * and logger and registers LoaderInitListener, whose callback reaches onLoaderInit and then
 * finishInit, which either loads the library or starts a download whose success handler checks and
 * loads again. The volatile flags are shared state: initializing and soLoaded stop repeat
 * registration, downloading stops overlapping downloads, and soLoaded records the load result that
 * isSoLoaded reports. init must run before the callback, since finishInit reads logger and
 * context.
 */
package com.sankuai.meituan.kernel.net.probe;

import android.content.Context;

import com.meituan.android.loader.DynLoader;

import java.util.Collections;

public class NetProbeLoader {
    public static Context context;
    public static volatile boolean initializing;
    public static volatile boolean downloading;
    public static volatile boolean soLoaded;
    public static ProbeLogger logger;

    public static void init(Context ctx, ProbeLogger log) {
        if (ctx == null) return;
        // Quick check without the lock; it is repeated under the class lock so that two racing
        // callers cannot both register the listener.
        if (initializing || soLoaded) return;

        context = ctx;
        logger = log;

        synchronized (NetProbeLoader.class) {
            if (initializing || soLoaded) return;
            initializing = true;
            DynLoader.registerInitListener("netprobe", LoaderInitListener.INSTANCE);
        }
    }

    private static void finishInit() {
        logger.log("dynloader init finished.");
        if (isSoAvailable()) {
            soLoaded = loadSo();
        } else {
            downloadSo();
        }
        // Cleared even when only a download was started, so a later init call can register again
        // while soLoaded is still false.
        initializing = false;
    }

    public static boolean isSoLoaded() {
        return soLoaded;
    }

    private static boolean isSoAvailable() {
        boolean available = DynLoader.available(context, "Sdt", 1);
        logger.log("so name Sdt is " + (available ? "" : "not ") + "available.");
        return available;
    }

    private static boolean loadSo() {
        boolean loadSoResult = DynLoader.load("Sdt");
        logger.log("so name Sdt loaded " + (loadSoResult ? "success." : "failed."));
        return loadSoResult;
    }

    private static void downloadSo() {
        // Stops a second toggleDownload while one is in flight; both listener callbacks reset the
        // flag through finishDownload(false).
        if (downloading) return;
        downloading = true;
        com.meituan.android.loader.DynParams dynParams = new com.meituan.android.loader.DynParams.DynParamsBuilder()
                .setSoFileParams(Collections.singletonList("Sdt"))
                .build();
        DynLoader.toggleDownload(new com.meituan.android.loader.DynDownloadListener() {
            @Override
            public final void onDynDownloadSuccess() {
                getLogger().log("so name Sdt download success.");
                finishDownload(false);
                // After a download succeeds, the library loads only if DynLoader now reports it
                // available; otherwise soLoaded keeps its value.
                if (isSoAvailable()) {
                    soLoaded = loadSo();
                }
            }

            @Override
            public final void onDynDownloadFailure() {
                getLogger().log("so name Sdt download failed.");
                finishDownload(false);
            }
        }, dynParams, false);
    }

    public static void onLoaderInit() {
        finishInit();
    }

    public static ProbeLogger getLogger() {
        return logger;
    }

    /**
     * Sets downloading to the given value and returns that same value.
     */
    public static boolean finishDownload(boolean b) {
        downloading = b;
        return b;
    }
}
