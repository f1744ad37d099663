/*
 * Wraps a native map rendering engine behind the BaseNativeEngine API through JNI. The constructor
 * hands the options' native handle to nativeInitialize. Afterwards most instance methods first
 * call isDestroyed(name) and forward their arguments to a matching private native method only
 * while the engine is usable; otherwise they return a neutral value such as false, 0, null, "",
 * INVALID_ZOOM_MODE or -2. Static helpers need no engine and check only
 * MTMapInitializer.isLoaded(). Snapshots run the other way: onSnapshotAvailable turns a pixel
 * buffer into a Bitmap and hands it on the main thread to the listener stored for that snapshot
 * type. The render database path is computed once and cached in a static field that every instance
 * shares.
 */
package com.sankuai.meituan.mapsdk.mt.engine;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapfoundation.file.MapFileUtil;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.mapcore.MapContextProvider;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateMessage;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.maps.display.DisplayUtils;
import com.sankuai.meituan.mapsdk.maps.support.MapElementSet;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.ClassicStandardLocationOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.LatLngRegion;
import com.sankuai.meituan.mapsdk.maps.model.MapCameraBoundStatus;
import com.sankuai.meituan.mapsdk.maps.model.MapUIButtonCollision;
import com.sankuai.meituan.mapsdk.maps.model.NavigationStandardLocationOptions;
import com.sankuai.meituan.mapsdk.maps.model.NormalStandardLocationOptions;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.maps.model.RoutePlanStandardLocationOptions;
import com.sankuai.meituan.mapsdk.maps.model.StandardLocationOptions;
import com.sankuai.meituan.mapsdk.maps.model.TileCacheType;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.maps.model.TransitionMode;
import com.sankuai.meituan.mapsdk.mt.MTMapInitializer;
import com.sankuai.meituan.mapsdk.mt.util.LongUtil;
import com.sankuai.meituan.mapsdk.mt.overlay.MTGroundOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.MTMarker;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 渲染引擎的 native 实现
 */
public class NativeEngine extends BaseNativeEngine {

    /**
     * Prefix for every log line written by this class, so engine messages can be filtered
     * together.
     */
    public static final String TAG = "[NativeEngine] ";
    /**
     * Joined with Build.VERSION.RELEASE in clearOfflineDataDaysAgo, which gives the native side a
     * string of the form "Android " followed by the release name.
     */
    public static final String OS_TAG = "Android ";

    /**
     * Used by setRestrictBounds only when no fit mode is given. That happens only when the bounds
     * are also null, because a non-null bounds with a null mode is rejected first.
     */
    public static final int DEFAULT_FIT_MODE = RestrictBoundsFitMode.FIT_WIDTH.getValue();
    /**
     * Returned by getZoomMode when the engine is unavailable, so callers can tell that case apart
     * from a real zoom mode read from native code.
     */
    public static final int INVALID_ZOOM_MODE = -1;

    /**
     * 全屏截图模式
     */
    public static final int SNAPSHOT_TYPE_FULL_SCREEN = 1;
    /**
     * 特定区域截图模式
     */
    public static final int SNAPSHOT_TYPE_SPECIFIC_REGION = 2;

    /**
     * 渲染帧率日志
     */
    public static final int PERF_LOG_TYPE_FPS = 1;
    /**
     * 渲染 tile 生命周期日志
     */
    public static final int PERF_LOG_TYPE_TILE_LIFE = 2;

    public static final int TRACKING_RETURN_TYPE_IMMEDIATE = 1;

    public static final int TRACKING_RETURN_TYPE_DELAYED = 2;

    public static final int TRACKING_RETURN_TYPE_NONE = 0;

    /**
     * Passed as the second argument of the two-argument onMapScreenShot callback and derived from
     * isStateOK in onSnapshotAvailable: true gives SNAPSHOT_STATE_OK (1), false gives this value
     * (0).
     */
    public static final int SNAPSHOT_STATE_NOT_OK = 0;
    public static final int SNAPSHOT_STATE_OK = 1;

    /**
     * Handle of the native engine. Nothing in this Java code assigns it. While
     * LongUtil.isNonZero(nativePtr) is false, isDestroyed reports the engine as unusable and
     * destroy does nothing. It is not reset after destroy, so the isDestroyed flag is what blocks
     * later calls.
     */
    public long nativePtr;
    /**
     * Kept after initialize even though options.destroyNative() has already released its native
     * side. Only its Java-side values, such as the map key copied into mapKey, are meant to be
     * read afterwards.
     */
    public NativeEngineOptions options;
    /**
     * Volatile so that a destroy on one thread is seen by guards running on another, for example
     * the Runnable that reportSnapshotErrorLog posts to the main thread.
     */
    public volatile boolean isDestroyed;
    /**
     * Copied from the options at initialization and sent with the snapshot error report so the
     * report can be tied to this map.
     */
    public String mapKey;
    /**
     * Last size accepted by setMapSize; both are 0 until then. takeSnapshot(callback) reads them
     * for the full-screen request, and getMapWidth and getMapHeight return them.
     */
    public int width, height;
    /**
     * Lazily set by getRenderDBFilepath and shared by all instances, so the legacy folder cleanup
     * and the path lookup run only on the first call in the process.
     */
    public static File sRenderDataFile;

    /**
     * One slot per snapshot type, read when the result is delivered rather than when it is
     * requested. If two full-screen snapshots are requested before the first result arrives, both
     * results go to the second listener. Setting the slot to null makes a pending result be
     * dropped.
     */
    public MTMap.OnMapScreenShotListener fullScreenSnapshotListener;
    public MTMap.OnMapScreenShotListener specificRegionSnapshotListener;

    /**
     * All setup is in initialize; if it returns early, nativePtr stays as it is and every guarded
     * call becomes a logged no-op.
     */
    public NativeEngine(NativeEngineOptions engineOptions) {
        initialize(engineOptions);
    }

    /**
     * The language and upload level are pushed to native code first, as process-wide static
     * settings that are ignored while the libraries are not loaded. The database path is then put
     * into the options. Only after that are the libraries and the options handle checked. Because
     * getRenderDBFilepath runs before that check, the legacy folder cleanup happens even when the
     * engine cannot start.
     */
    private void initialize(NativeEngineOptions options) {
        setLanguage(MapsInitializer.getLanguage());
        // The debug info can be null, in which case the upload level is left unchanged.
        MapConfig.MapDebugInfo mapDebugInfo = MapConfig.getMapDebugInfo(null);
        if (mapDebugInfo != null) {
            updateUploadLevelControl(mapDebugInfo.getRenderUploadLevel());
        }
        // The path is written into the options before they are handed to nativeInitialize, so
        // native initialization receives it together with the other settings.
        options.localDataPath(getRenderDBFilepath());
        this.options = options;
        mapKey = options.getMapKey();
        long nativeEngineOptionsPtr = options.getNativePtr();
        boolean soLoaded = MTMapInitializer.isLoaded();
        // Either failure stops initialization; the log message names which condition failed, for
        // example "nativeEngineOptionsPtr=0." when the options have no native side.
        if (!soLoaded || nativeEngineOptionsPtr == 0) {
            LogUtil.error(TAG + (!soLoaded ? "Can't run `nativeInitialize`, because " + "so libraries haven't been loaded." :
                    "Can't run `nativeInitialize`, because " + "nativeEngineOptionsPtr=" + nativeEngineOptionsPtr + "."));
            return;
        }
        // This object is passed in, so native code holds a reference to it as the engine's
        // handler; onSnapshotAvailable is private and has no Java caller here.
        nativeInitialize(this, nativeEngineOptionsPtr);
        // The native options are released only after a successful nativeInitialize. On the
        // early-return path above they are left untouched.
        options.destroyNative();
    }

    @Override
    public long getNativePtr() {
        return nativePtr;
    }

    @Override
    public void onStart() {
        // Each lifecycle call is forwarded only while the engine is usable; after destroy or a
        // failed initialization it logs a warning naming the call and returns.
        if (isDestroyed("onStart")) return;
        nativeOnStart();
    }

    @Override
    public void onResume() {
        if (isDestroyed("onResume")) return;
        nativeOnResume();
    }

    @Override
    public void onPause() {
        if (isDestroyed("onPause")) return;
        nativeOnPause();
    }

    @Override
    public void onStop() {
        if (isDestroyed("onStop")) return;
        nativeOnStop();
    }

    @Override
    public void destroy() {
        // Runs the native teardown at most once. A second call sees isDestroyed true, and if
        // initialization never produced a handle, nothing runs and isDestroyed stays false.
        if (!isDestroyed && LongUtil.isNonZero(nativePtr)) {
            nativeDestroy();
            isDestroyed = true;
        }
    }

    /**
     * True means "do not call native code". It is true when the engine was destroyed or when the
     * handle fails LongUtil.isNonZero. Each such refusal logs the caller's label, the flag and the
     * pointer value; for example, getZoomLevel after destroy logs "Can't call method
     * `getZoomLevel`" and returns 0.
     */
    @Override
    public boolean isDestroyed(String callMethod) {
        boolean available = !isDestroyed && LongUtil.isNonZero(nativePtr);
        if (!available) {
            LogUtil.warn(TAG + "Engine object is unavailable (isDestroyed=" + isDestroyed +
                    ", nativePtr=" + nativePtr + "). Can't call method `" + callMethod + "`");
        }
        return !available;
    }

    /**
     * Logs only the throwable's message at debug level. The type and stack trace are dropped and
     * nothing is rethrown, so the failure does not propagate from here.
     */
    public static void handleException(Throwable e) {
        LogUtil.d(TAG + String.format("Unhandled throwable: %s", e.getMessage()));
    }

    @Override
    public void show3dBuilding(boolean toShow) {
        if (isDestroyed("show3dBuilding")) return;
        nativeShow3dBuilding(toShow);
    }

    @Override
    public boolean is3dBuildingShowing() {
        // false stands for both "not showing" and "engine unavailable"; the warning log is the
        // only way to tell them apart.
        if (isDestroyed("is3dBuildingShowing")) return false;
        return nativeIs3dBuildingShowing();
    }

    @Override
    public int getMapType() {
        // 0 is returned when the engine is unavailable, with no separate marker for that case.
        if (isDestroyed("getMapType")) return 0;
        return nativeGetMapType();
    }

    @Override
    public void setMapType(int type) {
        if (isDestroyed("setMapType")) return;
        nativeSetMapType(type);
    }

    @Override
    public void setCustomSatelliteUri(String customSatelliteUri) {
        if (isDestroyed("setCustomSatelliteUri")) return;
        nativeSetCustomSatelliteUri(customSatelliteUri);
    }

    @Override
    public void getColorStyles(List<String> styles) {
        // The caller's list is passed to native code as is; when the engine is unavailable it is
        // returned to the caller unchanged.
        if (isDestroyed("getColorStyles")) return;
        nativeGetColorStyles(styles);
    }

    @Override
    public void setMapStyle(String style, boolean enable) {
        // A null or empty style name is ignored without logging, in addition to the usual
        // availability check.
        if (isDestroyed("setMapStyle") || TextUtils.isEmpty(style)) return;
        nativeSetMapStyle(style, enable);
    }

    @Override
    public String getMapStyle() {
        // null here means the engine is unavailable.
        if (isDestroyed("getMapStyle")) return null;
        return nativeGetMapStyle();
    }

    /**
     * Static and tied to no engine instance. When the libraries are not loaded, the caller's list
     * is left untouched, so an empty list can mean either "no styles" or "not loaded".
     */
    public static void getBaseStyleNames(List<String> names) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeGetBaseStyleNames(names);
    }

    public static String getBaseStyleUrl(String style) {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        return nativeGetBaseStyleUrl(style);
    }

    /**
     * Builds a name-to-address map from the flat list that native code fills. It returns null both
     * when the libraries are not loaded and when the list comes back empty, so callers cannot tell
     * the two apart.
     */
    public static Map<String, String> getBaseStyles() {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        List<String> list = new ArrayList<>();
        nativeGetBaseStyles(list);
        if (list.isEmpty()) {
            return null;
        }
        Map<String, String> result = new HashMap<>();
        // native 返回的列表按 名称、地址 依次成对排列
        for (int i = 0; i < list.size(); i += 2) {
            // Pairs are read two at a time; for example ["a","u1","b","u2"] becomes {a=u1, b=u2}.
            // A name that appears twice keeps the address given last, because put overwrites.
            result.put(list.get(i), list.get(i + 1));
        }
        return result;
    }

    @Override
    public void setMapStyleColor(String colorInJsonString, boolean asTemplate) {
        if (isDestroyed("setMapStyleColor")) return;
        // The JSON string is passed through without parsing or validation; asTemplate is forwarded
        // as given.
        nativeSetMapStyleColor(colorInJsonString, asTemplate);
    }

    @Override
    public void showTrafficLight(boolean toShow) {
        if (isDestroyed("showTrafficLight")) return;
        nativeShowTrafficLight(toShow);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        if (isDestroyed("setTrafficEnabled")) return;
        nativeSetTrafficEnabled(enabled);
    }

    @Override
    public boolean isTrafficEnabled() {
        if (isDestroyed("isTrafficEnabled")) return false;
        return nativeIsTrafficEnabled();
    }

    @Override
    public void setTrafficStyle(TrafficStyle trafficStyle) {
        if (isDestroyed("setTrafficStyle")) return;
        nativeSetTrafficStyle(trafficStyle);
    }

    @Override
    public TrafficStyle getTrafficStyle() {
        if (isDestroyed("getTrafficStyle")) return null;
        // null here means the engine is unavailable; otherwise native code builds the
        // TrafficStyle.
        return nativeGetTrafficStyle();
    }

    @Override
    public void addUIButtonCollisions(List<MapUIButtonCollision> uiButtonCollisions) {
        if (isDestroyed("addUIButtonCollisions")) return;
        // The list is handed to native code as is; an empty or null list is not filtered here.
        nativeAddUIButtonCollisions(uiButtonCollisions);
    }

    @Override
    public void showBlockedRoad(boolean display) {
        if (isDestroyed("showBlockedRoad")) return;
        nativeShowBlockedRoad(display);
    }

    @Override
    public boolean isBlockedRoadShowing() {
        if (isDestroyed("isBlockedRoadShowing")) return false;
        return nativeIsBlockedRoadShowing();
    }

    @Override
    public void createRoadCrossing(String s) {
        if (isDestroyed("createRoadCrossing")) return;
        // Creating, identifying and destroying the road crossing are separate calls. This class
        // keeps no state about whether one exists, so their order is left to the caller and native
        // code.
        nativeCreateRoadCrossing(s);
    }

    @Override
    public void destroyRoadCrossing() {
        if (isDestroyed("destroyRoadCrossing")) return;
        nativeDestroyRoadCrossing();
    }

    @Override
    public void setRoadCrossingID(final String s) {
        if (isDestroyed("setRoadCrossingID")) return;
        nativeSetRoadCrossingID(s);
    }

    @Override
    public void setCameraEyeParams(String json) {
        if (isDestroyed("setCameraEyeParams")) return;
        // The JSON is not checked in Java; an empty or malformed string reaches native code
        // unchanged.
        nativeSetCameraEyeParams(json);
    }

    @Override
    public void setSymbolScene(String scene) {
        if (isDestroyed("setSymbolScene")) return;
        nativeSetSymbolScene(scene);
    }

    @Override
    public CameraPosition getCameraPosition() {
        // Callers must handle null, which is returned whenever the engine is unavailable.
        if (isDestroyed("getCameraPosition")) return null;
        return nativeGetCameraPosition();
    }

    @Override
    public LatLng getMapCenter() {
        if (isDestroyed("getMapCenter")) return null;
        return nativeGetMapCenter();
    }

    @Override
    public float getZoomLevel() {
        // 0 is returned when the engine is unavailable, which is also a numerically valid zoom, so
        // callers cannot infer availability from the result.
        if (isDestroyed("getZoomLevel")) return 0;
        return nativeGetZoomLevel();
    }

    @Override
    public float getMaxZoomLevel() {
        // Same guard as elsewhere, written as a ternary: 0 when unavailable, otherwise the native
        // maximum.
        return isDestroyed("getMaxZoomLevel") ? 0 : nativeGetMaxZoomLevel();
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        if (isDestroyed("setMaxZoomLevel")) return;
        // The value is forwarded without being compared to the current minimum; any clamping or
        // ordering is left to native code.
        nativeSetMaxZoomLevel(maxZoomLevel);
    }

    @Override
    public float getMinZoomLevel() {
        return isDestroyed("getMinZoomLevel") ? 0 : nativeGetMinZoomLevel();
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        if (isDestroyed("setMinZoomLevel")) return;
        nativeSetMinZoomLevel(minZoomLevel);
    }

    @Override
    public void setZoomMode(int zoomMode) {
        if (isDestroyed("setZoomMode")) return;
        nativeSetZoomMode(zoomMode);
    }

    @Override
    public int getZoomMode() {
        // Uses INVALID_ZOOM_MODE (-1) instead of 0, so an unavailable engine is not mistaken for a
        // real mode.
        if (isDestroyed("getZoomMode")) return INVALID_ZOOM_MODE;
        return nativeGetZoomMode();
    }

    @Override
    public int getRenderFuncSwitch() {
        if (isDestroyed("getRenderFuncSwitch")) return 0;
        return nativeGetRenderFuncSwitch();
    }

    @Override
    public float getMetersPerPixel() {
        if (isDestroyed("getMetersPerPixel")) return 0f;
        // 0f when unavailable; callers that divide by this value need to guard against zero.
        return nativeGetMetersPerPixel();
    }

    @Override
    public void setRenderFps(int fps) {
        if (isDestroyed("setRenderFps")) return;
        // setRenderFps, setGlobalRenderFps and resetRenderFps forward separately. getRealRenderFps
        // asks native code rather than echoing a stored value, since no frame rate is stored here.
        nativeSetRenderFps(fps);
    }

    @Override
    public void setGlobalRenderFps(int fps) {
        if (isDestroyed("setGlobalRenderFps")) return;
        nativeSetGlobalRenderFps(fps);
    }

    @Override
    public int getRealRenderFps() {
        if (isDestroyed("getRealRenderFps")) return 0;
        return nativeGetRealRenderFps();
    }

    @Override
    public void resetRenderFps() {
        if (isDestroyed("resetRenderFps")) return;
        nativeResetRenderFps();
    }

    @Override
    public void setHandDrawnEnable(boolean isShownHandDrawn) {
        if (isDestroyed("setHandDrawnEnable")) return;
        nativeSetHandDrawnEnable(isShownHandDrawn);
    }

    @Override
    public boolean isHandDrawnEnable() {
        if (isDestroyed("isHandDrawnEnable")) return false;
        return nativeIsHandDrawnEnable();
    }

    @Override
    public void refreshContinuously(boolean refresh) {
        if (isDestroyed("refreshContinuously")) return;
        // The flag is forwarded as is; whether rendering keeps running without new requests is
        // decided by native code.
        nativeRefreshContinuously(refresh);
    }

    @Override
    public void setRestrictBounds(LatLngBounds latLngBounds, RestrictBoundsFitMode mode, boolean withAnim) {
        // Three cases. Bounds present without a mode are ignored. Bounds present with a mode send
        // mode.getValue(). Null bounds are forwarded with the mode's value, or with
        // DEFAULT_FIT_MODE when the mode is also null.
        if (isDestroyed("setRestrictBounds")) return;
        if (latLngBounds != null && mode == null) {
            return;
        }
        nativeSetRestrictBounds(latLngBounds, mode != null ? mode.getValue() : DEFAULT_FIT_MODE, withAnim);
    }

    @Override
    public void setTileCacheRatio(String tileCacheKey, float ratio) {
        if (isDestroyed("setTileCacheRatio")) return;
        nativeSetTileCacheRatio(tileCacheKey, ratio);
    }

    @Override
    public void setTileCacheType(String tileCacheKey, TileCacheType tileCacheValue) {
        if (isDestroyed("setTileCacheType")) return;
        // The enum is flattened to its int value before it crosses JNI, because the native
        // signature takes an int.
        nativeSetTileCacheType(tileCacheKey, tileCacheValue.value());
    }

    @Override
    public void setPreloadParentTileLevel(int parentTileLevel) {
        if (isDestroyed("setPreloadParentTileLevel")) return;
        nativeSetPreloadParentTileLevel(parentTileLevel);
    }

    @Override
    public void setMapAnchor(float x, float y, boolean isCameraChange) {
        if (isDestroyed("setMapAnchor")) return;
        // The anchor and the camera-center proportion below take separate native calls. The
        // isCameraChange flag is passed through so native code can decide whether the camera moves
        // along with the new anchor.
        nativeSetMapAnchor(x, y, isCameraChange);
    }

    @Override
    public void setCameraCenterProportion(double xProportion, double yProportion, boolean isCameraChange) {
        if (isDestroyed("setCameraCenterProportion")) return;
        nativeSetCameraCenterProportion(xProportion, yProportion, isCameraChange);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (isDestroyed("setPadding")) return;
        // The parameters go to native code in left, top, right, bottom order, which differs from
        // the left, right, top, bottom order used by fitAllElement and fitElement.
        nativeSetPadding(left, top, right, bottom);
    }

    @Override
    public void takeSnapshot(MTMap.OnMapScreenShotListener callback) {
        fullScreenSnapshotListener = callback;
        if (callback == null) return;
        takeSnapshot(SNAPSHOT_TYPE_FULL_SCREEN, width, height, 0, 0);
    }

    private void takeSnapshot(int type, int x, int y, int width, int height) {
        // The log label carries the type, for example "takeSnapshot2" for a region request, so the
        // two snapshot modes can be told apart in warnings.
        if (isDestroyed("takeSnapshot" + type)) return;
        nativeTakeSnapshot(type, x, y, width, height);
    }

    @Override
    public void takeSnapshot(MTMap.OnMapScreenShotListener callback, int x, int y, int width, int height) {
        specificRegionSnapshotListener = callback;
        if (callback == null) return;
        takeSnapshot(SNAPSHOT_TYPE_SPECIFIC_REGION, x, y, width, height);
    }

    /**
     * Turns a raw pixel buffer into an ARGB_8888 Bitmap on the calling thread and delivers it on
     * the main thread. A null or empty buffer triggers an error report and no listener is called.
     * A 100x50 snapshot needs 100*50*4 = 20000 bytes; copyPixelsFromBuffer throws when the buffer
     * has fewer bytes than getByteCount, and the log line records both sizes so they can be
     * compared.
     */
    private void onSnapshotAvailable(final int type, final int width, final int height, final byte[] imageBuffer, final boolean isStateOK) {
        if (isDestroyed("onSnapshotAvailable")) return;
        if (imageBuffer == null || imageBuffer.length == 0) {
            reportSnapshotErrorLog();
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        LogUtil.info(TAG + "onSnapshotAvailable: " +
                "width=" + width +
                ", height=" + height +
                ", imageSize=" + imageBuffer.length +
                ", bitmapSize=" + bitmap.getByteCount());
        ByteBuffer byteBuffer = ByteBuffer.wrap(imageBuffer);
        // Sets the read position to the start so the copy begins at the buffer's first byte.
        byteBuffer.rewind();
        bitmap.copyPixelsFromBuffer(byteBuffer);

        // Delivery is posted to the main thread, so the listener is looked up again at run time
        // and a listener replaced or cleared in the meantime decides who receives the bitmap.
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MTMap.OnMapScreenShotListener listener = null;
                if (type == SNAPSHOT_TYPE_FULL_SCREEN) {
                    listener = fullScreenSnapshotListener;
                } else if (type == SNAPSHOT_TYPE_SPECIFIC_REGION) {
                    listener = specificRegionSnapshotListener;
                }
                if (listener == null) {
                    return;
                }
                // The state overload is always called; the plain overload follows only when
                // isStateOK is true, so a listener that implements both receives a good snapshot
                // twice.
                listener.onMapScreenShot(bitmap, isStateOK ? SNAPSHOT_STATE_OK : SNAPSHOT_STATE_NOT_OK);
                if (isStateOK) {
                    listener.onMapScreenShot(bitmap);
                }
            }
        });
    }

    private void reportSnapshotErrorLog() {
        // Posted to the main thread, where availability is checked again because the engine may be
        // destroyed between the post and the run. The native last error is read at that point and
        // sent with the report.
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed("reportSnapshotErrorLog")) return;
                String lastError = nativeGetLastError();
                ReportManager.report(6, AppContext.getContext(), 3, mapKey, "NativeEngine#reportSnapshotErrorLog", 666, lastError);
            }
        });
    }

    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        if (isDestroyed("moveCamera")) return;
        // A null update or an update without a message is dropped silently. The message type is
        // read here and passed as a separate argument for native code.
        if (cameraUpdate != null && cameraUpdate.getCameraUpdateMessage() != null) {
            CameraUpdateMessage cameraUpdateMessage = cameraUpdate.getCameraUpdateMessage();
            nativeMoveCamera(cameraUpdateMessage, cameraUpdateMessage.getType());
        }
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, long durationMillis, MTMap.CancelableCallback callback, TransitionMode transitionMode) {
        if (isDestroyed("animateCamera")) return;
        // The duration and the transition mode's int value are forwarded together with the message
        // and its type.
        if (cameraUpdate != null && cameraUpdate.getCameraUpdateMessage() != null) {
            CameraUpdateMessage cameraUpdateMessage = cameraUpdate.getCameraUpdateMessage();
            nativeAnimateCamera(cameraUpdateMessage, durationMillis, transitionMode.getValue(), cameraUpdateMessage.getType());
        }
    }

    @Override
    public void fitAllElement(boolean iconure, boolean costume, int left, int right, int top, int bottom) {
        if (isDestroyed("fitAllElement")) return;
        // The iconure and costume flags choose which element groups are fitted; the padding is
        // given in left, right, top, bottom order.
        nativeFitAllElement(iconure, costume, left, right, top, bottom);
    }

    @Override
    public void fitElement(List<String> iconures, List<String> costumes, boolean marker, boolean animation, boolean needUpdate, int left, int right, int top, int bottom) {
        if (isDestroyed("fitElement")) return;
        // The identifier lists and flags are forwarded as given; null or empty lists are not
        // filtered in Java.
        nativeFitElement(iconures, costumes, marker, animation, needUpdate, left, right, top, bottom);
    }

    @Override
    public void stopAnimation() {
        if (isDestroyed("stopAnimation")) return;
        nativeStopAnimation();
    }

    @Override
    public void setLogoVisible(boolean visible) {
        if (isDestroyed("setLogoVisible")) return;
        nativeSetLogoVisible(visible);
    }

    @Override
    public void setLogoPosition(int position,float left, float right, float top, float bottom) {
        if (isDestroyed("setLogoPosition")) return;
        // Only positions 0 to 5 reach native code; any other value, such as 6 or -1, is dropped
        // without a log.
        if (position != 5 && position != 4 &&
                position != 3 && position != 2 &&
                position != 1 && position != 0) {
            return;
        }
        nativeSetLogoPosition(position, left, right, top, bottom);
    }

    @Override
    public int getLogoPosition() {
        // 0 is returned when the engine is unavailable, and 0 is also an accepted position, so the
        // result alone does not show availability.
        if (isDestroyed("getLogoPosition")) return 0;
        return nativeGetLogoPosition();
    }

    @Override
    public void setScaleEnabled(boolean enabled) {
        if (isDestroyed("setScaleEnabled")) return;
        nativeSetScaleEnabled(enabled);
    }

    @Override
    public boolean isScaleEnabled() {
        if (isDestroyed("isScaleEnabled")) return false;
        return nativeIsScaleEnabled();
    }

    /**
     * Static and process-wide: it needs no engine, only loaded libraries, and is silently skipped
     * when they are not loaded.
     */
    public static void setCarModeEnabled(boolean enabled) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeSetCarModeEnabled(enabled);
    }

    /**
     * Also called by every constructor via initialize. A null language is ignored, and so is any
     * call made before the libraries are loaded.
     */
    public static void setLanguage(MapsInitializer.Language language) {
        if (!MTMapInitializer.isLoaded() || language == null) {
            return;
        }
        nativeSetLanguage(language.getValue());
    }

    @Override
    public void setWidgetStyleMode(int mode) {
        if (isDestroyed("setWidgetStyleMode")) return;
        nativeSetWidgetStyleMode(mode);
    }

    @Override
    public void setScaleTextAlignment(int mode) {
        if (isDestroyed("setScaleTextAlignment")) return;
        nativeSetScaleTextAlignment(mode);
    }

    @Override
    public void setScalePosition(int type, float left, float right, float top, float bottom) {
        if (isDestroyed("setScalePosition")) return;
        // Only types 0, 1 and 2 are forwarded; any other type is ignored without logging.
        if (type == 0 || type == 1 || type == 2) {
            nativeSetScalePosition(type, left, right, top, bottom);
        }
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        if (isDestroyed("setCompassEnabled")) return;
        nativeSetCompassEnabled(enabled);
    }

    @Override
    public boolean isCompassEnabled() {
        if (isDestroyed("isCompassEnabled")) return false;
        return nativeIsCompassEnabled();
    }

    @Override
    public void setCompassPosition(float x, float y, float offsetX, float offsetY, float scale) {
        if (isDestroyed("setCompassPosition")) return;
        // The position, offset and scale are forwarded in one call, so all five values must be
        // supplied together even when only one changes.
        nativeSetCompassPosition(x, y, offsetX, offsetY, scale);
    }

    @Override
    public PointD getLogoAndScaleOffset() {
        if (isDestroyed("getLogoAndScaleOffset")) return null;
        // null here means the engine is unavailable; the offset itself is computed by native code.
        return nativeGetLogoAndScaleOffset();
    }

    /**
     * 开关所有手势
     *
     * @param enabled 开关
     */
    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        if (isDestroyed("setAllGesturesEnabled")) return;
        nativeSetAllGesturesEnabled(enabled);
    }

    /**
     * 手势是否打开
     */
    @Override
    public boolean isAllGesturesEnabled() {
        if (isDestroyed("isAllGesturesEnabled")) return false;
        // false here can also mean the engine is unavailable; the same holds for each gesture
        // getter below.
        return nativeIsAllGesturesEnabled();
    }

    /**
     * 设置地图缩放手势
     *
     * @param enabled 是否打开缩放手势
     */
    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (isDestroyed("setZoomGesturesEnabled")) return;
        nativeSetZoomGesturesEnabled(enabled);
    }

    /**
     * 是否打开了地图缩放手势
     *
     * @return 是否打开了地图缩放手势
     */
    @Override
    public boolean isZoomGesturesEnabled() {
        if (isDestroyed("isZoomGesturesEnabled")) return false;
        return nativeIsZoomGesturesEnabled();
    }

    /**
     * 设置地图平移手势
     *
     * @param enabled 是否打开平移手势
     */
    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (isDestroyed("setScrollGesturesEnabled")) return;
        nativeSetScrollGesturesEnabled(enabled);
    }

    /**
     * 是否打开地图平移手势
     *
     * @return 返回是否打开了地图平移手势
     */
    @Override
    public boolean isScrollGesturesEnabled() {
        if (isDestroyed("isScrollGesturesEnabled")) return false;
        return nativeIsScrollGesturesEnabled();
    }


    /**
     * 设置地图旋转手势
     *
     * @param enabled 是否打开旋转手势
     */
    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (isDestroyed("setRotateGesturesEnabled")) return;
        nativeSetRotateGesturesEnabled(enabled);
    }

    /**
     * 是否打开地图旋转手势
     *
     * @return 返回是否打开了旋转手势
     */
    @Override
    public boolean isRotateGesturesEnabled() {
        if (isDestroyed("isRotateGesturesEnabled")) return false;
        return nativeIsRotateGesturesEnabled();
    }

    /**
     * 设置地图倾斜手势
     *
     * @param enabled 是否打开手势
     */
    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if (isDestroyed("setTiltGesturesEnabled")) return;
        nativeSetTiltGesturesEnabled(enabled);
    }

    /**
     * 是否打开地图倾斜手势
     *
     * @return 返回地图是否打开了倾斜手势
     */
    @Override
    public boolean isTiltGesturesEnabled() {
        if (isDestroyed("isTiltGesturesEnabled")) return false;
        return nativeIsTiltGesturesEnabled();
    }

    /**
     * 设置惯性缩放的开关
     *
     * @param enabled 是否打开惯性缩放的开关
     */
    @Override
    public void setInertiaScaleEnabled(boolean enabled) {
        if (isDestroyed("setInertiaScaleEnabled")) return;
        nativeSetInertiaScaleEnabled(enabled);
    }

    /**
     * 惯性缩放地图地图缩放手势是否打开
     *
     * @return 返回是否打开惯性缩放
     */
    @Override
    public boolean isInertiaScaleEnabled() {
        if (isDestroyed("isInertiaScaleEnabled")) return false;
        return nativeIsInertiaScaleEnabled();
    }

    /**
     * 是否支持以地图中心点进行手势缩放
     *
     * @param enabled 是否支持以地图中心点进行手势缩放
     */
    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
        if (isDestroyed("setGestureScaleByMapCenter")) return;
        nativeSetGestureScaleByMapCenter(enabled);
    }

    /**
     * 返回地图手势缩放是否绕地图中心点进行
     *
     * @return 是否绕地图中心点进行缩放
     */
    @Override
    public boolean isScaleByMapCenter() {
        if (isDestroyed("isScaleByMapCenter")) return false;
        return nativeIsScaleByMapCenter();
    }

    /**
     * 设置渲染地图的尺寸
     */
    @Override
    public void setMapSize(int width, int height) {
        if (isDestroyed("setMapSize")) return;
        // The cached size is updated only after the native call succeeds in being made. When the
        // engine is unavailable, neither side changes. The int arguments widen to float for the
        // native signature.
        nativeSetMapSize(width, height);
        this.width = width;
        this.height = height;
    }

    /**
     * 获取设置到地图上的宽度
     * {@link BaseNativeEngine#setMapSize(int, int)}
     */
    @Override
    public int getMapWidth() {
        // No availability check: returns the last accepted width, 0 if setMapSize never ran, and
        // the old value after destroy.
        return width;
    }

    /**
     * 获取设置到地图上的高度
     * {@link BaseNativeEngine#setMapSize(int, int)}
     */
    @Override
    public int getMapHeight() {
        return height;
    }

    /**
     * 开始渲染
     */
    @Override
    public void startRender() {
        if (isDestroyed("startRender")) return;
        nativeStartRender();
    }

    /**
     * 停止渲染
     */
    @Override
    public void stopRender() {
        if (isDestroyed("stopRender")) return;
        nativeStopRender();
    }

    @Override
    public boolean interruptableRender() {
        // Each of the render-control methods below logs every call at info level before its
        // availability check, so the call appears in the log even when it is refused.
        LogUtil.info("[NativeEngine]: interruptibleRender");
        if (isDestroyed("interruptableRender")) return false;
        return nativeInterruptableRender();
    }

    @Override
    public int renderFrameWithStatus() {
        LogUtil.info("[NativeEngine]: renderFrameWithStatus");
        // -2 is the value this class returns for an unavailable engine in the int-returning render
        // controls; every other value comes from native code.
        if (isDestroyed("renderFrameWithStatus")) return -2;
        return nativeRenderFrameWithStatus();
    }

    @Override
    public int setInterruptRendering(boolean interrupt) {
        LogUtil.info("[NativeEngine]: setInterruptRendering");
        if (isDestroyed("setInterruptRendering")) return -2;
        return nativeSetInterruptRendering(interrupt);
    }

    @Override
    public int pauseRender() {
        LogUtil.info("[NativeEngine]: pauseRender");
        if (isDestroyed("pauseRender")) return -2;
        return nativePauseRender();
    }

    @Override
    public int continueRender() {
        LogUtil.info("[NativeEngine]: continueRender");
        if (isDestroyed("continueRender")) return -2;
        return nativeContinueRender();
    }

    @Override
    public void setupRenderInvoker() {
        LogUtil.info(TAG + "setupRenderInvoker");
        if (isDestroyed("setupRenderInvoker")) return;
        // The log line is written before the guard, so a refused call still leaves a trace naming
        // setupRenderInvoker.
        nativeSetupRenderInvoker();
    }

    /**
     * 引擎做更新
     */
    @Override
    public void requireUpdate() {
        if (isDestroyed("requireUpdate")) return;
        // requireUpdate and update forward to separate native entry points; neither keeps any
        // state in Java.
        nativeRequireUpdate();
    }

    @Override
    public void update() {
        if (isDestroyed("update")) return;
        nativeUpdate();
    }

    /**
     * 执行引擎的load方法
     */
    @Override
    public void load() {
        if (isDestroyed("load")) return;
        // load and unload carry no arguments and keep no state here, so pairing them correctly is
        // left to the caller.
        nativeLoad();
    }

    /**
     * 执行引擎的unload方法
     */
    @Override
    public void unload() {
        if (isDestroyed("unload")) return;
        nativeUnload();
    }

    @Override
    public void emitFingerCount(int fingerCount) {
        if (isDestroyed("emitFingerCount")) return;
        // Gesture events are forwarded unchanged. Coordinates, states and touch counts are not
        // validated in Java, so touchSize is not compared with the length of the touches arrays.
        nativeEmitFingerCount(fingerCount);
    }

    @Override
    public void emitSingleTap(double x, double y, int isShort) {
        if (isDestroyed("emitSingleTap")) return;
        nativeEmitSingleTap(x, y, isShort);
    }

    @Override
    public void emitDoubleTap(double x, double y, int isShort) {
        if (isDestroyed("emitDoubleTap")) return;
        nativeEmitDoubleTap(x, y, isShort);
    }

    @Override
    public void emitTwoFingerTap(int isShort, PointD[] touches, int touchSize) {
        if (isDestroyed("emitTwoFingerTap")) return;
        nativeEmitTwoFingerTap(isShort, touches, touchSize);
    }

    @Override
    public void emitPan(double startX, double startY, double endX, double endY, int state) {
        if (isDestroyed("emitPan")) return;
        // The start and end points and the gesture state go to native code in one call for each
        // step of the pan.
        nativeEmitPan(startX, startY, endX, endY, state);
    }

    @Override
    public void emitRotate(PointD[] touches, double angle, double deltaAngle, int state) {
        if (isDestroyed("emitRotate")) return;
        nativeEmitRotate(touches, angle, deltaAngle, state);
    }

    @Override
    public void emitPinch(float scale, double deltaScale, PointD[] touches, int touchSize) {
        if (isDestroyed("emitPinch")) return;
        nativeEmitPinch(scale, deltaScale, touches, touchSize);
    }

    @Override
    public void emitPitch(double velocity, double deltaAngle, int state) {
        if (isDestroyed("emitPinch")) return;
        // The guard runs before the pitch is forwarded, so pitch events are dropped once the
        // engine is unavailable.
        nativeEmitPitch(velocity, deltaAngle, state);
    }

    @Override
    public void emitLongPress(double x, double y, int state) {
        if (isDestroyed("emitLongPress")) return;
        nativeEmitLongPress(x, y, state);
    }

    @Override
    public void emitSingleFingerZoom(PointD touches, PointD velocity, int state) {
        if (isDestroyed("emitLongPress")) return;
        // The touch point, velocity and state are forwarded as given once the guard passes.
        nativeEmitSingleFingerZoom(touches, velocity, state);
    }

    @Override
    public void emitDrag(double x, double y, int state) {
        if (isDestroyed("emitDrag")) return;
        nativeEmitDrag(x, y, state);
    }

    @Override
    public void setPOIQueryEnabled(boolean isQuerayble) {
        if (isDestroyed("setPOIQueryEnabled")) return;
        // Each query switch goes to its own native setter; they do not depend on one another in
        // Java.
        nativeSetPOIQueryEnabled(isQuerayble);
    }

    @Override
    public void setAOIQueryEnabled(boolean isQuerayble) {
        if (isDestroyed("setAOIQueryEnabled")) return;
        nativeSetAOIQueryEnabled(isQuerayble);
    }

    @Override
    public void setUserLocationIconQueryEnabled(boolean isQuerayble) {
        if (isDestroyed("setUserLocationIconQueryEnabled")) return;
        nativeSetUserLocationIconQueryEnabled(isQuerayble);
    }

    @Override
    public void setInfoWindowQueryEnabled(boolean isQuerayble) {
        if (isDestroyed("setInfoWindowQueryEnabled")) return;
        nativeSetInfoWindowQueryEnabled(isQuerayble);
    }

    @Override
    public void setPolylineQueryEnabled(boolean isQuerayble) {
        if (isDestroyed("setPolylineQueryEnabled")) return;
        nativeSetPolylineQueryEnabled(isQuerayble);
    }

    @Override
    public void setPolygonQueryEnabled(boolean isQuerayble) {
        if (isDestroyed("setPolygonQueryEnabled")) return;
        nativeSetPolygonQueryEnabled(isQuerayble);
    }

    @Override
    public List<MTMarker> getMapScreenMarkers() {
        if (isDestroyed("getMapScreenMarkers")) return null;
        // A fresh empty list is passed for native code to fill, and whatever native code returns
        // is handed back; null means the engine is unavailable.
        List<MTMarker> markerList = new ArrayList<MTMarker>();
        return nativeGetMapScreenMarkers(markerList);
    }

    @Override
    public void clearAllOverlay() {
        if (isDestroyed("clearAllOverlay")) return;
        nativeClearAllOverlay();
    }

    @Override
    public void addMarkerList(List<Long> markerOptionsNativePtrs) {
        if (isDestroyed("addMarkerList")) return;
        // The list holds native handles of marker options rather than Java objects; it is passed
        // through without checks.
        nativeAddMarkerList(markerOptionsNativePtrs);
    }

    /**
     * Each initMT...Mapping wrapper is static and independent of any engine. It returns false when
     * the libraries are not loaded, otherwise the native result, so false does not tell the two
     * failure causes apart.
     */
    public static boolean initMTTextMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTTextMapping();
    }

    public static boolean initMTGroundOverlayMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTGroundOverlayMapping();
    }

    public static boolean initMTWeatherEffectMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTWeatherEffectMapping();
    }

    public static boolean initMTDynamicMapMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTDynamicMapMapping();
    }

    public static boolean initMTIndoorOverlayMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTIndoorOverlayMapping();
    }

    public static boolean initMTHeatOverlayMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTHeatOverlayMapping();
    }

    public static boolean initMTArcMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTArcMapping();
    }

    public static boolean initMTCircleMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTCircleMapping();
    }

    public static boolean initMTScreenLocationPointMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTScreenLocationPointMapping();
    }

    public static boolean initMTArrowMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTArrowMapping();
    }

    public static boolean initMTPolygonMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTPolygonMapping();
    }

    public static boolean initMTPolylineMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTPolylineMapping();
    }

    public static boolean initMTMarkerMapping() {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeInitMTMarkerMapping();
    }

    @Override
    public MTGroundOverlay addGroundOverlay(GroundOverlayOptions options, MapElementSet mapElementSet) {
        if (isDestroyed("addGroundOverlay")) return null;
        // The overlay is built from this engine's native pointer, so it is bound to this engine;
        // null is returned when the engine is unavailable.
        return new MTGroundOverlay(getNativePtr(), options, mapElementSet);
    }

    @Override
    public void clickToDeselectMarker(boolean eliminate) {
        if (isDestroyed("clickToDeselectMarker")) return;
        // The flag is forwarded as is and no selection state is kept in Java.
        nativeClickToDeselectMarker(eliminate);
    }

    @Override
    public void clearTileMemoryCache() {
        if (isDestroyed("clearTileMemoryCache")) return;
        // Only the in-memory tile cache is named here; the on-disk database is handled by the
        // static offline helpers below.
        nativeClearTileMemoryCache();
    }

    @Override
    public void setMapWatermark(boolean visible, String text) {
        if (isDestroyed("setMapWatermark")) return;
        // The visibility flag and the watermark text are sent together, so hiding the watermark
        // still passes a text argument.
        nativeSetMapWatermark(visible, text);
    }

    @Override
    public void setMapAnimationEnabled(boolean enable) {
        if (isDestroyed("setMapAnimationEnabled")) return;
        nativeSetMapAnimationEnabled(enable);
    }

    @Override
    public double[] getRichTextDimensions(String text, List<BitmapDescriptor> leftImages) {
        if (isDestroyed("getRichTextDimensions")) return null;

        // Null or empty text returns null without calling native code, which is the same result as
        // an unavailable engine.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        return nativeGetRichTextDimensions(text, leftImages);
    }

    @Override
    public void addImageSource(BitmapDescriptor image) {
        if (isDestroyed("addImageSource")) {
            return;
        }

        // A null descriptor is ignored before it reaches native code.
        if (image == null) {
            return;
        }

        nativeAddImageSource(image);
    }

    @Override
    public void queryScreenPOIs(List<PointD> hotVertex) {
        if (isDestroyed("queryScreenPOIs")) return;
        // The list of points is forwarded without checks on its size or order.
        nativeQueryScreenPOIs(hotVertex);
    }

    @Override
    public void setModalLayerEnabled(boolean enable) {
        if (isDestroyed("setModalLayerEnabled")) return;
        nativeSetModalLayerEnabled(enable);
    }

    @Override
    public boolean isModalLayerEnabled() {
        if (isDestroyed("isModalLayerEnabled")) return false;
        return nativeIsModalLayerEnabled();
    }

    @Override
    public void setModalLayerColor(int color) {
        if (isDestroyed("setModalLayerColor")) return;
        nativeSetModalLayerColor(color);
    }

    @Override
    public LatLngBounds getVisibleRegion() {
        if (isDestroyed("getVisibleRegion")) return null;
        // null means the engine is unavailable; otherwise native code builds the bounds.
        return nativeGetVisibleRegion();
    }

    @Override
    public LatLng fromScreenLocation(Point screen) {
        if (isDestroyed("fromScreenLocation")) return null;
        // Converts a screen pixel to a coordinate using the engine's current camera; null when the
        // engine is unavailable.
        return nativeFromScreenLocation(screen);
    }

    @Override
    public LatLng[] fromScreenLocations(Point[] screens, CameraPosition cameraPosition, float[] params) {
        if (isDestroyed("cameraForLatLngBounds")) return null;
        // The batch variants take an explicit camera and extra float parameters, so they are not
        // tied to the live camera the single-point versions use.
        return nativeFromScreenLocations(screens, cameraPosition, params);
    }

    @Override
    public Point toScreenLocation(LatLng latLng) {
        if (isDestroyed("cameraForLatLngBounds")) return null;
        return nativeToScreenLocation(latLng);
    }

    @Override
    public Point[] toScreenLocations(LatLng[] latLngs, CameraPosition cameraPosition, float[] params) {
        if (isDestroyed("cameraForLatLngBounds")) return null;
        return nativeToScreenLocations(latLngs, cameraPosition, params);
    }

    /**
     * The projection helpers are static and need no engine, only loaded libraries; null means the
     * libraries are not loaded.
     */
    public static LatLng fromProjectedMeters(PointD pointD) {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        return nativeFromProjectedMeters(pointD);
    }

    public static PointD toProjectedMeters(LatLng latLng) {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        return nativeToProjectedMeters(latLng);
    }

    /**
     * Static: computes a camera for the given view size and bounds without any live engine.
     */
    public static CameraPosition cameraForLatLngBounds(float width, float height, LatLngBounds latLngBounds, int[] padding, double mapSkew) {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        return nativeCameraForLatLngBounds(width, height, latLngBounds, padding, mapSkew);
    }

    @Override
    public CameraPosition cameraForLatLngList(float width, float height, LatLng[] latLngs, double[] padding, PointD[] polygon, double bearing, double pitch, double mapSkew, boolean focusTransparent) {
        if (isDestroyed("cameraForLatLngList")) return null;
        // Native code returns a flat array read as [latitude, longitude, zoom]; for example [31.2,
        // 121.5, 14.0] becomes a camera at (31.2, 121.5) with zoom 14.0f. A null array or one
        // shorter than 3 gives null, and any extra entries are ignored.
        double[] array = nativeCameraForLatLngList(width, height, latLngs, padding, polygon, bearing, pitch, mapSkew, focusTransparent);
        if (array == null || array.length < 3) return null;
        return new CameraPosition(new LatLng(array[0], array[1]), (float) array[2]);
    }

    @Override
    public CameraPosition cameraForLatLngListWithStatus(float width, float height, LatLng[] latLngs, double[] padding, PointD[] polygon, double bearing, double pitch, double mapSkew, boolean focusTransparent) {
        if (isDestroyed("cameraForLatLngListWithStatus")) return null;
        // Same layout as cameraForLatLngList plus a fourth entry for the bound status, cast to int
        // and mapped by MapCameraBoundStatus.fromValue; for example 2.0 becomes fromValue(2).
        // Arrays shorter than 4 give null.
        double[] array = nativeCameraForLatLngListWithStatus(width, height, latLngs, padding, polygon, bearing, pitch, mapSkew, focusTransparent);
        if (array == null || array.length < 4) return null;
        return new CameraPosition(new LatLng(array[0], array[1]), (float) array[2], MapCameraBoundStatus.fromValue((int) array[3]));
    }

    public static LatLngBounds getBoundsForCoordinates(List<LatLng> coordinates) {
        // A null or empty list returns null without a native call, as does a call made before the
        // libraries are loaded.
        if (!MTMapInitializer.isLoaded() || coordinates == null || coordinates.isEmpty()) {
            return null;
        }
        return nativeGetBoundsForCoordinates(coordinates);
    }

    public static LatLngRegion getRegionForCoordinates(List<LatLng> coordinates) {
        if (!MTMapInitializer.isLoaded() || coordinates == null || coordinates.isEmpty()) {
            return null;
        }
        return nativeGetRegionForCoordinates(coordinates);
    }

    /**
     * Returns 0 when the libraries are not loaded, which cannot be told apart from a true zero
     * distance. The second point's coordinates come first in the argument list.
     */
    public static double metersBetweenMapPoints(double x2, double y2, double x1, double y1) {
        if (!MTMapInitializer.isLoaded()) {
            return 0;
        }
        return nativeMetersBetweenMapPoints(x2, y2, x1, y1);
    }

    /**
     * The argument order is maxLat, minLat, minLon, maxLon; latitudes are not in min-then-max
     * order, so callers must match this order exactly.
     */
    public static LatLngRegion regionForRect(double maxLat, double minLat, double minLon, double maxLon) {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        return nativeRegionForRect(maxLat, minLat, minLon, maxLon);
    }

    /**
     * The coordinates travel as a string in both directions; a null input returns null before the
     * native call.
     */
    public static String regionForCoordinates(String coordinates) {
        if (!MTMapInitializer.isLoaded() || coordinates == null) {
            return null;
        }
        return nativeRegionForCoordinates(coordinates);
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        if (isDestroyed("setLocationEnabled")) return;
        nativeSetLocationEnabled(enabled);
    }

    @Override
    public void setLocationIcon(BitmapDescriptor locationImage) {
        // A null icon is ignored, so the existing icon stays in place.
        if (isDestroyed("setLocationIcon")) return;

        if (locationImage == null) {
            return;
        }
        nativeSetLocationIcon(locationImage);
    }

    @Override
    public void setLocationZIndex(float locationZIndex) {
        if (isDestroyed("setLocationZIndex")) return;
        nativeSetLocationZIndex(locationZIndex);
    }

    @Override
    public void setLocationLatLng(LatLng latLng) {
        if (isDestroyed("setLocationLatLng")) return;
        nativeSetLocationLatLng(latLng);
    }

    @Override
    public void setLocationAccuracyRadius(float radius) {
        // The radius is forwarded as given; the log label used by the guard is
        // setLocationAccuracy.
        if (isDestroyed("setLocationAccuracy")) return;
        nativeSetLocationAccuracyRadius(radius);
    }

    @Override
    public void setUserHeading(float angle) {
        if (isDestroyed("updateUserHeading")) return;
        nativeSetUserHeading(angle);
    }

    @Override
    public void setLocationAuthStatus(Integer locationTrackingMode) {
        if (isDestroyed("setLocationAuthStatus")) return;
        // The nullable Integer is passed straight to native code, so null reaches the native side
        // unchanged.
        nativeSetLocationAuthStatus(locationTrackingMode);
    }

    @Override
    public void setLocationIconClickable(boolean clickable) {
        if (isDestroyed("setOnLocationIconClickListener")) return;
        nativeSetLocationIconClickable(clickable);
    }

    @Override
    public void locationSourceChange(boolean enabled) {
        if (isDestroyed("locationSourceChange")) return;
        nativeLocationSourceChange(enabled);
    }

    @Override
    public void setStandardLocationOptions(StandardLocationOptions options, int type) {
        if (isDestroyed("setStandardLocationOptions")) {
            return;
        }

        // The tracking mode enum becomes its Integer value, or null when none is set, so native
        // code can tell "unset" from a real mode.
        Integer standardLocationMode = options.getUserTrackingMode() != null ?
                options.getUserTrackingMode().getValue() : null;
        if (options instanceof ClassicStandardLocationOptions) {
            ClassicStandardLocationOptions locationOptions = (ClassicStandardLocationOptions) options;
            nativeSetClassicStandardLocationOptions(null, locationOptions.getZIndex(),
                    locationOptions.getLocation(),
                    locationOptions.getHeading(),
                    standardLocationMode,
                    type,
                    locationOptions.getAccuracyFillColor(),
                    locationOptions.getAccuracyBorderWidth(),
                    locationOptions.getAccuracyBorderColor(),
                    locationOptions.getAccuracyRadius(),
                    locationOptions.getAccuracyRadiusCeiling(),
                    locationOptions.isUserLocationEnabled(),
                    locationOptions.isUserLocationVisible(),
                    locationOptions.isAccuracyVisible(),
                    locationOptions.getIconImage(),
                    locationOptions.isIconIgnorePlacement(),
                    locationOptions.getIconAnchorX(),
                    locationOptions.getIconAnchorY(),
                    locationOptions.getAnimationImages(),
                    locationOptions.getAnimationDuration(),
                    locationOptions.getAnimationRepeatCount());
        } else if (options instanceof NormalStandardLocationOptions) {
            NormalStandardLocationOptions locationOptions = (NormalStandardLocationOptions) options;
            // The same null-preserving conversion is used for the accuracy radius unit.
            Integer accuracyRadiusUnit = locationOptions.getAccuracyRadiusUnit() != null ?
                    locationOptions.getAccuracyRadiusUnit().getValue() : null;
            nativeSetNormalStandardLocationOptions(null, locationOptions.getZIndex(),
                    locationOptions.getLocation(),
                    locationOptions.getHeading(),
                    standardLocationMode,
                    type,
                    locationOptions.getAccuracyRadius(),
                    locationOptions.getAccuracyRadiusCeiling(),
                    accuracyRadiusUnit);
        } else if (options instanceof RoutePlanStandardLocationOptions) {
            RoutePlanStandardLocationOptions locationOptions = (RoutePlanStandardLocationOptions) options;
            nativeSetRoutePlanStandardLocationOptions(null, locationOptions.getZIndex(),
                    locationOptions.getLocation(),
                    locationOptions.getHeading(),
                    standardLocationMode,
                    type,
                    locationOptions.isCompassVisible());
        } else if (options instanceof NavigationStandardLocationOptions) {
            NavigationStandardLocationOptions locationOptions = (NavigationStandardLocationOptions) options;
            // The signal type is converted the same way: null stays null, and otherwise its int
            // value is boxed.
            Integer signalType = locationOptions.getSignalType() != null ?
                    locationOptions.getSignalType().getValue() : null;
            nativeSetNavigationStandardLocationOptions(null, locationOptions.getZIndex(),
                    locationOptions.getLocation(),
                    locationOptions.getHeading(),
                    standardLocationMode,
                    type,
                    locationOptions.getLineHeading(),
                    signalType,
                    locationOptions.isCompassVisible());
        }
    }

    @Override
    public void setStandardLocationOptionsJSON(String json) {
        if (isDestroyed("setStandardLocationOptionsJSON")) return;
        // Null or empty JSON is ignored, in addition to the availability check.
        if (TextUtils.isEmpty(json)) return;
        nativeSetStandardLocationOptionsJSON(json);
    }

    @Override
    public String getUserLocationStyleJSON() {
        // Returns an empty string rather than null when the engine is unavailable, unlike most
        // getters here.
        if (isDestroyed("getUserLocationStyleJSON")) return "";
        return nativeGetMapUserLocationStyleJSON();
    }

    @Override
    public void setLineHeading(float angle) {
        if (isDestroyed("setLineHeading")) return;
        nativeSetLineHeading(angle);
    }

    /**
     * Posts the native run-loop setup to the main thread and returns at once, so the setup has not
     * happened when this method returns. The boolean from native code is discarded.
     */
    public static void initMainRunLoop() {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                nativeInitMainRunLoop();
            }
        });
    }

    /**
     * 获取渲染引擎数据库文件存放路径
     *
     * @return 渲染引擎数据库文件存放路径
     */
    public static String getRenderDBFilepath() {
        // The first call removes a legacy "MDMap" folder and, when its parent is also named
        // "MDMap", the parent as well; it then caches the database file. Later calls return the
        // cached path without touching the disk.
        if (sRenderDataFile == null) {

            // delete  old folder -> MDMap
            File oldDir = MapFileUtil.getFile("MDMap", false);
            if (oldDir != null && oldDir.exists()) {
                MapFileUtil.deleteFile(oldDir);
                // The parent is removed only when it carries the same name; for a layout like
                // .../MDMap/MDMap both levels are deleted, while any other parent is kept.
                if (TextUtils.equals(oldDir.getParentFile().getName(), "MDMap")) {
                    MapFileUtil.deleteFile(oldDir.getParentFile());
                }
            }

            // The file's location is resolved by MapFileUtil from the directory key and the
            // relative path "mtmap/mtmap.db".
            sRenderDataFile = MapFileUtil.getFile("map_sdk", "mtmap/mtmap.db", false);
        }
        return sRenderDataFile.getAbsolutePath();
    }

    /**
     * Returns the native result as a long, or 0 when the libraries are not loaded or the path is
     * empty. The MapConfig flag is passed so native code knows whether map cache clearing is
     * enabled.
     */
    public static long clearOfflineFile() {
        if (!MTMapInitializer.isLoaded()) {
            return 0;
        }
        String dbFilePath = getRenderDBFilepath();
        if (TextUtils.isEmpty(dbFilePath)) {
            return 0;
        }
        return NativeEngine.nativeClearOfflineFile(dbFilePath, MapConfig.isClearMapCache());
    }

    /**
     * Static switch with no engine needed; ignored when the libraries are not loaded.
     */
    public static void enableSetMaxCacheSize(boolean enable) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeSetEnableMaxCacheSize(enable);
    }

    /**
     * false covers both "not attempted" (libraries not loaded, empty path) and a native failure;
     * the MapConfig flag travels with the size.
     */
    public static boolean setOfflineMaxCacheSize(long size) {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        String dbFilePath = getRenderDBFilepath();
        if (TextUtils.isEmpty(dbFilePath)) {
            return false;
        }
        return NativeEngine.nativeSetOfflineMaxCacheSize(dbFilePath, size, MapConfig.isSetMapMaxCacheSize());
    }

    /**
     * Passes the database path, the age and time values, the screen metric, an OS version string
     * and the excluded OS list to native code. The list is copied into an array; a null list
     * becomes an empty array, so native code never receives null there. For example ["x","y"]
     * becomes {"x","y"}.
     */
    public static boolean clearOfflineDataDaysAgo(long daysAge, long time) {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        String dbFilePath = getRenderDBFilepath();
        if (TextUtils.isEmpty(dbFilePath)) {
            return false;
        }
        List<String> list = MapConfig.getExcludedDeviceOs();
        String[] oses;
        if (list != null) {
            oses = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                oses[i] = list.get(i);
            }
        } else {
            oses = new String[0];
        }
        return nativeClearOfflineDataDaysAgo(
                dbFilePath,
                daysAge,
                time,
                DisplayUtils.getScreenMetric(MapContextProvider.getContext()),
                OS_TAG + Build.VERSION.RELEASE,
                oses);
    }

    public static boolean setHostUrl(String hostUrl) {
        // Null or empty URLs are rejected with false before reaching native code.
        if (!MTMapInitializer.isLoaded() || TextUtils.isEmpty(hostUrl)) {
            return false;
        }
        return nativeSetHostUrl(hostUrl);
    }

    /**
     * null means the libraries are not loaded; otherwise the string comes from native code.
     */
    public static String getMapApprovalNumber() {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        return nativeGetMapApprovalNumber();
    }

    public static String getRenderVersion() {
        if (!MTMapInitializer.isLoaded()) {
            return null;
        }
        return nativeGetRenderVersion();
    }

    /**
     * The argument is handed to native code unchanged and the boolean result is returned; false
     * also covers libraries that are not loaded.
     */
    public static boolean checkVersion(String password) {
        if (!MTMapInitializer.isLoaded()) {
            return false;
        }
        return nativeCheckVersion(password);
    }

    /**
     * engine 请求回调处理
     */
    public static void registerEngineRequestHandle() {
        // Static registration with no engine; silently skipped when the libraries are not loaded.
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeRegisterEngineRequestHandle();
    }

    /**
     * Unlike the other string getters, this one returns a fixed message instead of null when the
     * libraries are not loaded, so callers always get a displayable string.
     */
    public static String getMapEngineVersion() {
        if (!MTMapInitializer.isLoaded()) {
            return "So \u52a0\u8f7d\u5931\u8d25";
        }
        return nativeGetMapEngineVersion();
    }

    /**
     * The credentials and engine API list are forwarded to native code and nothing is stored on
     * the Java side; the call is silently skipped when the libraries are not loaded.
     */
    public static void setMapAuthToken(String appToken, String appSecret, String mapAppid, List<Long> relyEngineApiArray) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeSetBusinessAuth(appToken, appSecret, mapAppid, relyEngineApiArray);
    }

    /**
     * Returns an empty raw HashMap rather than null when the libraries are not loaded, so callers
     * can iterate the result without a null check.
     */
    public static Map buildAuthHeader(String authToken) {
        if (!MTMapInitializer.isLoaded()) {
            return new HashMap();
        }
        return nativeBuildAuthHeader(authToken);
    }

    /**
     * The type and the on/off flag are forwarded together; the call is skipped when the libraries
     * are not loaded.
     */
    public static void setPerformanceLogSwitch(int type, boolean open) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeSetPerformanceLogSwitch(type, open);
    }

    public static void setDebugTileState(boolean open) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeSetDebugTileState(open);
    }

    public static void setLogLevel(int level) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeSetLogLevel(level);
    }

    /**
     * Sends a fixed version string, the app id turned into a String by concatenation with "", and
     * a fixed int to the native logger.
     */
    public static void initEngineLogger() {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeInitEngineLogger("5.1252.400",
                "" + MapsInitializer.getCatAppId(),
                414);
    }

    /**
     * Also called from initialize when debug info is present; silently skipped when the libraries
     * are not loaded.
     */
    public static void updateUploadLevelControl(int operate_num) {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeUpdateUploadLevelControl(operate_num);
    }

    /**
     * Static registration with no engine, run only when the libraries are loaded.
     */
    public static void registerAllJNIStructs() {
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        nativeRegisterAllJNIStructs();
    }

    /**
     * The native declarations start here. The private instance methods act on the engine this
     * object stands for. The public static methods serve the static wrappers above, and anyone
     * calling them directly skips the isLoaded check those wrappers add.
     */
    private native void nativeInitialize(NativeEngine handler, long nativeEngineOptionsPtr);

    private native int nativeContinueRender();

    private native int nativePauseRender();

    private native void nativeSetupRenderInvoker();

    private native boolean nativeInterruptableRender();

    private native int nativeSetInterruptRendering(boolean interrupt);

    private native int nativeRenderFrameWithStatus();

    private native void nativeDestroy();

    private native void nativeOnStart();

    private native void nativeOnResume();

    private native void nativeOnPause();

    private native void nativeOnStop();

    private native void nativeShow3dBuilding(boolean enable);

    private native boolean nativeIs3dBuildingShowing();

    private native int nativeGetMapType();

    private native void nativeSetMapType(int type);

    private native void nativeSetCustomSatelliteUri(String customSatelliteUri);

    private native void nativeGetColorStyles(List<String> styles);

    private native void nativeSetMapStyle(String style, boolean asTemplate);

    private native String nativeGetMapStyle();

    private native String nativeGetMapUserLocationStyleJSON();

    public static native void nativeGetBaseStyleNames(List<String> names);

    public static native String nativeGetBaseStyleUrl(String style);

    public static native void nativeGetBaseStyles(List<String> styles);

    private native void nativeSetMapStyleColor(String colorInJsonString, boolean asTemplate);

    private native void nativeShowTrafficLight(boolean toShow);

    private native void nativeSetTrafficEnabled(boolean enable);

    private native boolean nativeIsTrafficEnabled();

    private native void nativeSetTrafficStyle(TrafficStyle trafficStyle);

    private native TrafficStyle nativeGetTrafficStyle();

    private native void nativeAddUIButtonCollisions(List<MapUIButtonCollision> uiButtonCollisions);

    private native void nativeShowBlockedRoad(boolean show);

    private native boolean nativeIsBlockedRoadShowing();

    private native void nativeCreateRoadCrossing(String s);

    private native void nativeDestroyRoadCrossing();

    private native void nativeSetRoadCrossingID(String s);

    private native void nativeSetCameraEyeParams(String json);

    private native void nativeSetSymbolScene(String scene);

    private native CameraPosition nativeGetCameraPosition();

    private native LatLng nativeGetMapCenter();

    private native float nativeGetZoomLevel();

    private native void nativeSetMapWatermark(boolean visible, String text);

    private native void nativeSetMapAnimationEnabled(boolean enable);

    private native float nativeGetMaxZoomLevel();

    private native void nativeSetMaxZoomLevel(float maxZoomLevel);

    private native float nativeGetMinZoomLevel();

    private native void nativeSetMinZoomLevel(float minZoomLevel);

    private native void nativeSetZoomMode(int zoomMode);

    private native void nativeSetModalLayerEnabled(boolean enable);

    private native boolean nativeIsModalLayerEnabled();

    private native void nativeSetModalLayerColor(int color);

    private native int nativeGetZoomMode();

    private native int nativeGetRenderFuncSwitch();

    private native float nativeGetMetersPerPixel();

    private native void nativeSetRenderFps(int fps);

    private native void nativeSetGlobalRenderFps(int fps);

    private native int nativeGetRealRenderFps();

    private native void nativeResetRenderFps();

    private native void nativeSetHandDrawnEnable(boolean isShownHandDrawn);

    private native boolean nativeIsHandDrawnEnable();

    private native void nativeRefreshContinuously(boolean refresh);

    private native void nativeSetRestrictBounds(LatLngBounds latLngBounds, int fitMode, boolean withAnim);

    private native void nativeSetTileCacheRatio(String tileCacheKey, float ratio);

    private native void nativeSetTileCacheType(String tileCacheKey, int tileCacheValue);

    private native void nativeSetPreloadParentTileLevel(int parentTileLevel);

    private native void nativeSetMapAnchor(float x, float y, boolean isCameraChange);

    private native void nativeSetCameraCenterProportion(double xProportion, double yProportion, boolean isCameraChange);

    private native void nativeSetPadding(int left, int top, int right, int bottom);

    private native void nativeTakeSnapshot(int type, int x, int y, int width, int height);

    private native void nativeMoveCamera(CameraUpdateMessage cameraUpdateMessage, int type);

    private native void nativeAnimateCamera(CameraUpdateMessage cameraUpdateMessage, long durationMillis, int transitionMode, int type);

    private native void nativeFitAllElement(boolean iconure, boolean costume, int left, int right, int top, int bottom);

    private native void nativeFitElement(List<String> iconures, List<String> costumes, boolean marker, boolean animation, boolean needUpdate, int left, int right, int top, int bottom);

    private native void nativeStopAnimation();

    private native void nativeSetLogoVisible(boolean visible);

    private native void nativeSetLogoPosition(int position, float left, float right, float top, float bottom);

    private native int nativeGetLogoPosition();

    private native void nativeSetScaleEnabled(boolean enabled);

    private native boolean nativeIsScaleEnabled();

    public static native void nativeSetCarModeEnabled(boolean enable);

    public static native void nativeSetLanguage(int mode);

    private native void nativeSetWidgetStyleMode(int mode);

    private native void nativeSetScaleTextAlignment(int mode);

    private native void nativeSetScalePosition(int type, float left, float right, float top, float bottom);

    private native void nativeSetCompassEnabled(boolean enabled);

    private native boolean nativeIsCompassEnabled();

    private native void nativeSetCompassPosition(float x, float y, float offsetX, float offsetY, float scale);

    private native PointD nativeGetLogoAndScaleOffset();

    //手势开关
    private native void nativeSetAllGesturesEnabled(boolean enabled);

    private native boolean nativeIsAllGesturesEnabled();

    private native void nativeSetZoomGesturesEnabled(boolean enabled);

    private native boolean nativeIsZoomGesturesEnabled();

    private native void nativeSetScrollGesturesEnabled(boolean enabled);

    private native boolean nativeIsScrollGesturesEnabled();

    private native void nativeSetRotateGesturesEnabled(boolean enabled);

    private native boolean nativeIsRotateGesturesEnabled();

    private native void nativeSetTiltGesturesEnabled(boolean enabled);

    private native boolean nativeIsTiltGesturesEnabled();

    private native void nativeSetInertiaScaleEnabled(boolean enabled);

    private native boolean nativeIsInertiaScaleEnabled();

    private native void nativeSetGestureScaleByMapCenter(boolean enabled);

    private native boolean nativeIsScaleByMapCenter();

    /**
     * Declared with float parameters; setMapSize passes ints, which widen automatically.
     */
    private native void nativeSetMapSize(float width, float height);

    private native void nativeStartRender();

    private native void nativeStopRender();

    private native void nativeRequireUpdate();

    private native void nativeUpdate();

    private native void nativeLoad();

    private native void nativeUnload();

    private native void nativeEmitFingerCount(int fingerCount);

    private native void nativeEmitSingleTap(double x, double y, int isShort);

    private native void nativeEmitDoubleTap(double x, double y, int isShort);

    private native void nativeEmitTwoFingerTap(int isShort, PointD[] touches, int touchSize);

    private native void nativeEmitPan(double startX, double startY, double endX, double endY, int state);

    private native void nativeEmitRotate(PointD[] touches, double angle, double deltaAngle, int state);

    private native void nativeEmitPinch(float scale, double deltaScale, PointD[] touches, int touchSize);

    private native void nativeEmitPitch(double velocity, double deltaAngle, int state);

    private native void nativeEmitLongPress(double x, double y, int state);

    private native void nativeEmitSingleFingerZoom(PointD touches, PointD velocity, int state);

    private native void nativeEmitDrag(double x, double y, int state);

    private native void nativeSetPOIQueryEnabled(boolean isQuerayble);

    private native void nativeSetAOIQueryEnabled(boolean isQuerayble);

    private native void nativeSetUserLocationIconQueryEnabled(boolean isQuerayble);

    private native void nativeSetInfoWindowQueryEnabled(boolean isQuerayble);

    private native void nativeSetPolylineQueryEnabled(boolean isQuerayble);

    private native void nativeSetPolygonQueryEnabled(boolean isQuerayble);

    /**
     * Receives the empty list created by getMapScreenMarkers and returns a list, which is what
     * that method hands back.
     */
    private native List<MTMarker> nativeGetMapScreenMarkers(List<MTMarker> markersInScreen);

    private native void nativeClearAllOverlay();

    private native void nativeAddMarkerList(List<Long> markerOptionsNativePtrs);

    private native double[] nativeGetRichTextDimensions(String text, List<BitmapDescriptor> leftImages);

    private native void nativeAddImageSource(BitmapDescriptor descriptor);

    private native void nativeQueryScreenPOIs(List<PointD> hotVertex);

    private native LatLngBounds nativeGetVisibleRegion();

    private native LatLng nativeFromScreenLocation(Point screen);

    private native LatLng[] nativeFromScreenLocations(Point[] screens, CameraPosition cameraPosition, float[] params);

    private native Point nativeToScreenLocation(LatLng latLng);

    private native Point[] nativeToScreenLocations(LatLng[] latLngs, CameraPosition cameraPosition, float[] params);

    private native void nativeSetLocationEnabled(boolean enabled);

    private native void nativeSetLocationIcon(BitmapDescriptor locationImage);

    private native void nativeSetLocationZIndex(float locationZIndex);

    private native void nativeSetLocationLatLng(LatLng latLng);

    private native void nativeSetLocationAccuracyRadius(float radius);

    private native void nativeSetUserHeading(float angle);

    private native void nativeSetLocationAuthStatus(Integer locationTrackingMode);

    private native void nativeSetLocationIconClickable(boolean clickable);

    private native void nativeLocationSourceChange(boolean enable);

    /**
     * The first argument receives null from setStandardLocationOptions. coordinateType is the
     * caller's type value, and the boxed parameters let null mean "not set".
     */
    private native void nativeSetClassicStandardLocationOptions(Boolean placeholder, Integer zIndex, LatLng location, Float heading, Integer userTrackingMode, int coordinateType, Integer accuracyFillColor, Float accuracyBorderWidth, Integer accuracyBorderColor, Float accuracyRadius, Float accuracyRadiusCeiling, Boolean userLocationEnabled, Boolean userLocationVisible, Boolean accuracyVisible, BitmapDescriptor iconImage, Boolean iconIgnorePlacement, Float iconAnchorX, Float iconAnchorY, List<BitmapDescriptor> animationImages, Float animationDuration, Integer animationRepeatCount);

    private native void nativeSetNormalStandardLocationOptions(Boolean placeholder, Integer zIndex, LatLng location, Float heading, Integer userTrackingMode, int coordinateType, Float accuracyRadius, Float accuracyRadiusCeiling, Integer accuracyRadiusUnit);

    private native void nativeSetRoutePlanStandardLocationOptions(Boolean placeholder, Integer zIndex, LatLng location, Float heading, Integer userTrackingMode, int coordinateType, Boolean compassVisible);

    private native void nativeSetNavigationStandardLocationOptions(Boolean placeholder, Integer zIndex, LatLng location, Float heading, Integer userTrackingMode, int coordinateType, Float lineHeading, Integer signalType, Boolean compassVisible);

    private native void nativeSetStandardLocationOptionsJSON(String json);

    private native void nativeSetLineHeading(float angle);

    private native void nativeClickToDeselectMarker(boolean eliminate);

    private native void nativeClearTileMemoryCache();

    /**
     * The boolean result is discarded by initMainRunLoop.
     */
    public static native boolean nativeInitMainRunLoop();

    public static native long nativeClearOfflineFile(String dbFilePath, boolean clearMapCache);

    public static native void nativeSetEnableMaxCacheSize(boolean enable);

    public static native boolean nativeSetOfflineMaxCacheSize(String dbFilePath, long capacity, boolean setMaxCacheSize);

    public static native boolean nativeClearOfflineDataDaysAgo(String dbFilePath, long daysAge, long time, int screenMetric, String osVersion, String[] deviceOs);

    public static native boolean nativeSetHostUrl(String hostUrl);

    public static native String nativeGetMapApprovalNumber();

    public static native String nativeGetRenderVersion();

    public static native boolean nativeCheckVersion(String password);

    /**
     * Read only in reportSnapshotErrorLog, on the main thread, after the engine has been checked
     * as still usable.
     */
    private native String nativeGetLastError();

    public static native void nativeRegisterEngineRequestHandle();

    public static native String nativeGetMapEngineVersion();

    public static native void nativeSetBusinessAuth(String appToken, String appSecret, String mapAppid, List<Long> relyEngineApiArray);

    public static native Map nativeBuildAuthHeader(String authToken);

    public static native void nativeSetPerformanceLogSwitch(int type, boolean open);

    public static native void nativeSetDebugTileState(boolean open);

    public static native void nativeSetLogLevel(int level);

    public static native void nativeUpdateUploadLevelControl(int operate_num);

    //initMT***Mapping()
    public static native boolean nativeInitMTTextMapping();

    public static native boolean nativeInitMTGroundOverlayMapping();

    public static native boolean nativeInitMTWeatherEffectMapping();

    public static native boolean nativeInitMTDynamicMapMapping();

    public static native boolean nativeInitMTIndoorOverlayMapping();

    public static native boolean nativeInitMTHeatOverlayMapping();

    public static native boolean nativeInitMTArcMapping();

    public static native boolean nativeInitMTCircleMapping();

    public static native boolean nativeInitMTScreenLocationPointMapping();

    public static native boolean nativeInitMTArrowMapping();

    public static native boolean nativeInitMTPolygonMapping();

    public static native boolean nativeInitMTPolylineMapping();

    public static native boolean nativeInitMTMarkerMapping();

    /**
     * initEngineLogger passes the version, the app id as a string and the platform code.
     */
    public static native void nativeInitEngineLogger(String version, String appId, int platform);

    // method for projection
    public static native LatLng nativeFromProjectedMeters(PointD pointD);

    public static native PointD nativeToProjectedMeters(LatLng latLng);

    // method for measurement
    public static native CameraPosition nativeCameraForLatLngBounds(float width, float height, LatLngBounds latLngBounds, int[] padding, double mapSkew);

    /**
     * Returns the flat [latitude, longitude, zoom] array that cameraForLatLngList turns into a
     * CameraPosition.
     */
    private native double[] nativeCameraForLatLngList(float width, float height, LatLng[] latLngs, double[] padding, PointD[] polygon, double bearing, double pitch, double mapSkew, boolean focusTransparent);

    /**
     * Like the array above, with a fourth entry that cameraForLatLngListWithStatus maps to a
     * MapCameraBoundStatus.
     */
    private native double[] nativeCameraForLatLngListWithStatus(float width, float height, LatLng[] latLngs, double[] padding, PointD[] polygon, double bearing, double pitch, double mapSkew, boolean focusTransparent);

    public static native LatLngBounds nativeGetBoundsForCoordinates(List<LatLng> coordinates);

    public static native LatLngRegion nativeGetRegionForCoordinates(List<LatLng> coordinates);

    /**
     * Takes the second point's coordinates before the first, matching the metersBetweenMapPoints
     * wrapper.
     */
    public static native double nativeMetersBetweenMapPoints(double x2, double y2, double x1, double y1);

    public static native LatLngRegion nativeRegionForRect(double maxLat, double minLat, double minLon, double maxLon);

    public static native String nativeRegionForCoordinates(String coordinates);

    public static native void nativeRegisterAllJNIStructs();

}
