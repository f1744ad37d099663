/*
 * Builds a native map engine in preload mode, applies a map type or style, then starts a 5000 ms
 * main-thread timeout and reports the preload. The engine is configured with transparent tile
 * background, the given zoom mode and the overseas flag. A NativeMapObserver is attached to the
 * engine's native pointer and calls back into this class when preloading ends. The end callback or
 * the timeout, whichever runs first, calls releaseResources, which destroys the observer and the
 * engine. Only the callback path cancels the pending timeout.
 */
package com.sankuai.meituan.mapsdk.mt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.mapcore.report.MapReporter;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;
import com.sankuai.meituan.mapsdk.maps.model.Platform;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngineOptions;
import com.sankuai.meituan.mapsdk.mt.engine.NativeMapObserver;
import com.sankuai.meituan.mapsdk.mt.util.LongUtil;

/**
 * Builds a native map engine in preload mode and destroys it once preloading ends or times out.
 */
public class MTMapPreloader implements NativeMapObserver.PreloadListener {
    public INativeEngine engine;
    public NativeMapObserver mapObserver;
    /**
     * Scheduled by startPreload and run on the main thread after 5000 ms. It passes false because
     * the task is already running and has nothing left to remove from the queue.
     */
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            LogUtil.info("[MTMapPreloader] nativeEngineId=" + engine.hashCode() + ", timeout, destroy nativeEngine");
            releaseResources(false);
        }
    };

    /**
     * The int map type is boxed to Integer when passed as Object, so initEngine picks the
     * setMapType branch.
     */
    public MTMapPreloader(Context context, int width, int height, String key, int mapTypeId,
                   CameraUpdate cameraUpdate, ZoomMode zoomMode, Platform platform, String logan,
                   boolean useOverseasEngine, String tileBgColor) {
        initEngine(context, width, height, key, mapTypeId, cameraUpdate, zoomMode, platform, logan,
                useOverseasEngine, tileBgColor);
    }

    /**
     * The style string makes initEngine pick the setMapStyle branch.
     */
    public MTMapPreloader(Context context, int width, int height, String key, String mapStyle,
                   CameraUpdate cameraUpdate, ZoomMode zoomMode, Platform platform, String logan,
                   boolean useOverseasEngine, String tileBgColor) {
        initEngine(context, width, height, key, mapStyle, cameraUpdate, zoomMode, platform, logan,
                useOverseasEngine, tileBgColor);
    }

    /**
     * The engine must exist before the type or style is set, and the timeout starts only after
     * configuration. A typeOrStyle that is neither String nor Integer, such as null, sets neither.
     */
    private void initEngine(Context context, int width, int height, String key, Object typeOrStyle,
                            CameraUpdate cameraUpdate, ZoomMode zoomMode, Platform platform, String logan,
                            boolean useOverseasEngine, String tileBgColor) {
        engine = createEngine(context, width, height, key, cameraUpdate, zoomMode, platform, logan,
                useOverseasEngine, tileBgColor);
        if (typeOrStyle instanceof String) {
            engine.setMapStyle((String) typeOrStyle, false);
        } else if (typeOrStyle instanceof Integer) {
            engine.setMapType((int) typeOrStyle);
        }
        startPreload();
        reportPreload(context, width, height, key, platform);
    }

    /**
     * A zero pointer means the native engine was not built, so no observer is created. In that
     * case only the timeout can release the engine.
     */
    private void attachObserver(long nativePtr) {
        if (!LongUtil.isNonZero(nativePtr)) {
            return;
        }
        mapObserver = new NativeMapObserver(nativePtr);
        mapObserver.setOnPreloadListener(this);
    }

    private INativeEngine createEngine(Context context, int width, int height, String key,
                                       CameraUpdate cameraUpdate, ZoomMode zoomMode, Platform platform,
                                       String loganKey, boolean useOverseasEngine, String tileBgColor) {
        // The SDK is initialized with the key before the native engine is constructed.
        MTMapInitializer.initMapSDK(key);

        // Configure engine options
        NativeEngineOptions options = new NativeEngineOptions(context, key, platform, loganKey)
                .preload(true) // Enable building engine for preloading
                .zoomMode(zoomMode)
                .tileBackgroundColor(Color.TRANSPARENT)
                .useOverseasMap(useOverseasEngine);

        // Initialize native engine, build engine and set these values
        final INativeEngine engine = new NativeEngine(options);
        // Observe the preload end
        attachObserver(engine.getNativePtr());
        // Negative sizes are clamped, so width -1 becomes 0 while height 800 stays 800.
        engine.setMapSize(Math.max(0, width), Math.max(0, height));

        // A null or empty colour leaves the transparent background from the options unchanged.
        if (!TextUtils.isEmpty(tileBgColor)) {
            engine.setMapStyleColor(tileBgColor, false);
        }
        if (cameraUpdate != null) {
            engine.moveCamera(cameraUpdate);
        }
        return engine;
    }

    private void startPreload() {
        LogUtil.info("[MTMapPreloader] nativeEngineId=" + engine.hashCode() + ", preload begin");
        MainThreadUtils.runOnMainThreadDelayed(timeoutTask, 5000);
    }

    private void reportPreload(Context context, int width, int height, String key, Platform platform) {
        // Width and height are reported as passed in, before clamping, so -1 is reported as -1
        // even though the engine got 0.
        MapReporter.report(context, 3, 3,
                platform, key, -1, null, width, height, 1);
    }

    /**
     * Invoked through the observer registered in attachObserver. isSelf is only logged; release
     * always passes true so the pending timeout is cancelled.
     */
    @Override
    public final void onPreloadEnd2(boolean isSelf) {
        LogUtil.info("[MTMapPreloader] nativeEngineId=" + engine.hashCode()
                + ", receive onPreloadEnd: result=" + isSelf);
        releaseResources(true);
    }

    /**
     * The observer is null-checked because attachObserver skips it for a zero pointer; the engine
     * is destroyed either way. true cancels the queued timeout, and false comes from the timeout
     * itself.
     */
    private void releaseResources(boolean isSelf) {
        if (mapObserver != null) {
            mapObserver.destroy();
        }
        engine.destroy();
        if (isSelf) {
            MainThreadUtils.removeFromMainThread(timeoutTask);
        }
    }
}
