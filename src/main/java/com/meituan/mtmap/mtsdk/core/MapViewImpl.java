/*
 * Hosts the map as an Android FrameLayout. It builds the NativeMap engine and the MapImpl facade,
 * picks a texture-backed or surface-backed MapRender, and forwards the host's lifecycle calls to
 * them. As the engine's MapObserver it turns onUpdate into render requests and passes onMapChange,
 * with the current camera position, to the registered listeners. The constructor only builds the
 * engine and map. onCreate must run before layout or touch handling, because it creates mapRender
 * and applies the options. Teardown goes through realDestroyMap, guarded by the destroyed flag,
 * and zoom values crossing the engine boundary are shifted by iZoomUtil according to zoomMode.
 */
package com.meituan.mtmap.mtsdk.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.mtmap.mtsdk.R;
import com.meituan.mtmap.mtsdk.api.MapInitializer;
import com.meituan.mtmap.mtsdk.api.MapView;
import com.meituan.mtmap.mtsdk.api.MapViewOptions;
import com.meituan.mtmap.mtsdk.api.model.CameraPosition;
import com.meituan.mtmap.mtsdk.api.module.loader.LibraryLoader;
import com.meituan.mtmap.mtsdk.core.egl.MapRender;
import com.meituan.mtmap.mtsdk.core.egl.MapSurfaceView;
import com.meituan.mtmap.mtsdk.core.egl.SurfaceMapRender;
import com.meituan.mtmap.mtsdk.core.egl.TextureMapRender;
import com.meituan.mtmap.mtsdk.core.interfaces.IMap;
import com.meituan.mtmap.mtsdk.core.interfaces.IMapView;
import com.meituan.mtmap.mtsdk.core.interfaces.OnMapChangedListener;
import com.meituan.mtmap.mtsdk.core.utils.LogUtils2;
import com.meituan.mtmap.mtsdk.core.utils.MainThreadResult;
import com.meituan.mtmap.rendersdk.IZoomUtil;
import com.meituan.mtmap.rendersdk.MapObserver;
import com.meituan.mtmap.rendersdk.NativeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 地图视图实现类
 */
public class MapViewImpl extends FrameLayout implements IMapView, MapObserver {

    /**
     * Offsets that iZoomUtil adds or subtracts in the MEITUAN and GCJ modes respectively.
     */
    public static final double TENCENT_RATIO = 0.9999325295624536;
    public static final double AMAP_RATIO = 1.5849625007211563;
    /**
     * Bundle key for didOnDetachedFromWindow; onCreate reads it back with a default of true.
     */
    public static final String KEY_DETACHED_FROM_WINDOW = "DETACHED_FROM_WINDOW";

    public NativeMap nativeMap;

    public MapRender mapRender;

    public MapImpl map;

    public MapMemo mapMemo;

    /**
     * Set the first time onMapChange reports change 7, so the loading duration is tracked only
     * once.
     */
    public boolean isLoaded;
    public View placeHolderView;
    /**
     * Volatile because isMapViewSizeReady may be read off the main thread. It becomes true on the
     * first layout with positive width and height and is never reset here.
     */
    public volatile boolean mapViewSizeReady;
    /**
     * Written only by realDestroyMap; volatile so other threads calling isDestroyed read the
     * current value.
     */
    public volatile boolean destroyed;

    /**
     * When true, the default, detaching the view from its window tears the map down just as
     * onDestroy does.
     */
    public boolean didOnDetachedFromWindow;
    public Context context;
    public CopyOnWriteArrayList<OnMapChangedListener> onMapChangedListeners;
    public long postStartTime;
    public BlockingQueue<String> blockingQueue;
    /**
     * Time of the latest render request, used only to log the interval between requests.
     */
    public long mLastRequest;
    public MapViewOptions mapViewOptions;
    /**
     * Creation timestamp in milliseconds; both the loading and lifecycle durations are measured
     * from it.
     */
    public long mtmapsdkInit;
    public long mtmapsdkLoaded;
    public MapView.ZoomMode zoomMode;

    public static final String RECORD_INIT_MAP_BEGIN = "record_init_map_begin";
    public static final String RECORD_INIT_MAP_END = "record_init_map_end";
    public static final String RECODE_RENDER_MAP_END = "recode_render_map_end";
    public static final String MAP_FPS = "map_fps";

    // 加载本地库
    static {
        // Runs once when the class is loaded, so the native code is in place before any
        // constructor creates a NativeMap.
        LibraryLoader.load();
    }

    public MapViewImpl(Context context, MapViewOptions mapViewOptions, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onMapChangedListeners = new CopyOnWriteArrayList<>();
        isLoaded = false;
        mapViewSizeReady = false;
        destroyed = false;
        didOnDetachedFromWindow = true;
        postStartTime = 0;
        mLastRequest = 0;
        // Set before initView because NativeMap is handed iZoomUtil there, and its conversions
        // read zoomMode. iZoomUtil is a field initializer, which Java runs before this constructor
        // body, so it is already non-null.
        zoomMode = MapView.ZoomMode.MEITUAN;
        initView(context, mapViewOptions, attrs);
    }

    private void initView(Context context, MapViewOptions mapViewOptions, AttributeSet attrs) {
        this.context = context;
        this.setBackgroundColor(Color.parseColor("#faf9f8"));
        MapInitializer.initMapSDK(context);

        // 地图数据库文件路径
        File mapData = CIPStorageCenter.requestFilePath(context, "MDMap", "md_map.db", StorageConfig.DEFAULT);
        // Only the parent directories are created; the database file itself is not created here,
        // only its path is passed on.
        if (!mapData.exists()) {
            mapData.getParentFile().mkdirs();
        }
        // The view registers itself as the MapObserver, so the engine's callbacks such as
        // onUpdate, onMapChange and onMapSyncGeojsonSource arrive on this object.
        nativeMap = new NativeMap(getResources().getDisplayMetrics().density,
                getContext(), mapData.getAbsolutePath(), this, iZoomUtil);
        // Options passed in code take precedence; XML attributes are read only when none were
        // given.
        if (mapViewOptions != null) {
            this.mapViewOptions = mapViewOptions;
        } else {
            this.mapViewOptions = MapViewOptions.createFromAttributes(context, attrs);
        }
        map = new MapImpl(this);

        mtmapsdkInit = System.currentTimeMillis();
        LogUtils2.track("mtmapsdk_init", null);
    }

    @Override
    public void setZoomMode(MapView.ZoomMode zoomMode) {
        this.zoomMode = zoomMode;
        float maxZoomLevel;
        float minZoomLevel;
        // MEITUAN and GCJ share the 3 to 20 range, and any other mode gets 2 to 19. The new
        // zoomMode also changes how iZoomUtil shifts every later zoom conversion.
        switch (zoomMode) {
            case MEITUAN:
                maxZoomLevel = 20f;
                minZoomLevel = 3.0f;
                break;
            case GCJ:
                maxZoomLevel = 20f;
                minZoomLevel = 3.0f;
                break;
            default:
                maxZoomLevel = 19f;
                minZoomLevel = 2.0f;
        }
        this.map.setMaxZoomLevel(maxZoomLevel);
        this.map.setMinZoomLevel(minZoomLevel);
    }

    public IZoomUtil getZoomUtil() {
        return iZoomUtil;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The inflated children come first. The drawing surface is inserted later at index 0, so
        // it sits beneath them.
        LayoutInflater.from(getContext()).inflate(R.layout.mtmapsdk_mapview_internal, this);

        // The memo is only stored here. initialiseMap applies it after setOptions, so the saved
        // state overrides the option values.
        if (savedInstanceState != null) {
            mapMemo = savedInstanceState.getParcelable("mtmapsdk_map_memo");
            didOnDetachedFromWindow = savedInstanceState.getBoolean(KEY_DETACHED_FROM_WINDOW, true);
        }
        initialiseMap();
        initialiseDrawingSurface();

        setWillNotDraw(false);
        Sniffer.normal("MD_map", "mt_sdk", ErrorMessages.SnifferTags.INFO);
    }

    /**
     * Sets up touch handling, initialises the map and restores any saved state.
     */
    private void initialiseMap() {
        setClickable(true);

        setLongClickable(true);

        setFocusable(true);

        setFocusableInTouchMode(true);

        requestDisallowInterceptTouchEvent(true);

        initialize(mapViewOptions);

        if (mapMemo != null) {
            restoreInstanceState(mapMemo);
        }

    }

    public void initialize(MapViewOptions mapViewOptions) {
        map.setOptions(mapViewOptions);
    }

    private void initialiseDrawingSurface() {
        // The render view is attached only when isRenderReady reports true. Otherwise a blank
        // placeholder View takes index 0, and onSizeChanged later sizes it to match this view.
        if (mapViewOptions.isTextureView()) {
            TextureView textureView = new TextureView(getContext());
            mapRender = new TextureMapRender(this, getContext(), textureView);
            if (mapRender.isRenderReady()) {
                addView(textureView, 0);
            }
        } else {
            MapSurfaceView surfaceView = new MapSurfaceView(getContext());
            mapRender = new SurfaceMapRender(this, surfaceView);

            if (mapRender.isRenderReady()) {
                addView(surfaceView, 0);
            }
        }

        // 渲染不可用时添加占位视图
        if (!mapRender.isRenderReady()) {
            placeHolderView = new View(getContext());
            addView(placeHolderView, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero-sized layouts are ignored. The engine never receives a width or height of 0, and
        // mapViewSizeReady stays false until a real size arrives.
        if (w > 0 && h > 0) {
            mapViewSizeReady = true;

            if (nativeMap != null) {
                nativeMap.resizeView(w, h);
            }
            if (map != null) {
                map.updateSize();
            }

            // Relies on mapRender having been created in onCreate.
            if (!mapRender.isRenderReady()) {
                if (placeHolderView != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) placeHolderView
                            .getLayoutParams();

                    params.width = w;
                    params.height = h;

                    placeHolderView.setLayoutParams(params);
                }

            }
        }
    }

    @Override
    public void onStart() {
        if (map != null) {
            map.onStart();
        }
    }

    @Override
    public void onResume() {
        if (mapRender != null) {
            mapRender.onResume();
        }

        if (nativeMap != null) {// maybe destroyed is true

            nativeMap.setPause(false);
        }
    }

    @Override
    public void onPause() {
        if (mapRender != null) {
            mapRender.onPause();
        }

        if (nativeMap != null) { // maybe destroyed is true
            nativeMap.setPause(true);
        }
    }

    @Override
    public void onStop() {
        if (map != null) {
            map.onStop();
        }
    }

    @Override
    public void setDidOnDetachedFromWindow(boolean value) {
        didOnDetachedFromWindow = value;
    }

    @Override
    public void onDestroy() {
        realDestroyMap();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // A host that sets this flag to false through setDidOnDetachedFromWindow keeps the map
        // alive across detach, and teardown then happens only in onDestroy.
        if (didOnDetachedFromWindow) {
            realDestroyMap();
        }
    }

    private void realDestroyMap() {
        // A second call, from onDestroy after a detach or the reverse, returns here, so teardown
        // runs at most once.
        if (destroyed) {
            return;
        }
        destroyed = true;

        // Rendering stops before the engine is destroyed, and map is torn down before nativeMap.
        // Both fields are nulled, so the null checks in the lifecycle methods skip them
        // afterwards.
        if (mapRender != null) {
            mapRender.onDestroy();
        }

        if (nativeMap != null) { // maybe onDestroy, so check not null
            if (map != null) {
                map.onDestroy();
                map = null;
            }
            nativeMap.destroy();
            nativeMap = null;
        }
        long now = System.currentTimeMillis();
        // This local HashMap shadows the map field for the rest of the method.
        Map<String, Object> map = new HashMap<>();
        map.put("duration", (now - mtmapsdkInit));
        LogUtils2.track("mtmapsdk_lifecycle_duration", map);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When no memo exists yet, saveInstanceState creates one and stores it in mapMemo, so the
        // next line writes the filled memo.
        saveInstanceState(mapMemo);
        outState.putParcelable("mtmapsdk_map_memo", mapMemo);
    }

    public void saveInstanceState(MapMemo outState) {
        if (outState == null) {
            this.mapMemo = new MapMemo();
        }
        map.saveState(mapMemo);
    }

    public void restoreInstanceState(MapMemo inState) {
        map.restoreState(inState);
    }

    public MapImpl getMapImpl() {
        return map;
    }

    @Override
    public IMap getMap() {
        return map;
    }

    @Override
    public MapRender getMapRender() {
        return mapRender;
    }

    /**
     * The render request follows the capture request, so a new frame is drawn after the capture
     * has been asked for.
     */
    public void getScreenShot() {
        if (mapRender == null) {
            return;
        }
        mapRender.takeScreenShot();
        onInvalidate();
    }

    @Override
    public BlockingQueue<String> getBlockingQueue() {
        // Created lazily on first use. putToBlockingQueue goes through this getter, so putting a
        // tag also creates the queue.
        if (blockingQueue == null) {
            blockingQueue = new LinkedBlockingQueue<>();
        }
        return blockingQueue;
    }

    @Override
    public void putToBlockingQueue(String tag) {
        try {
            // Null or empty tags are replaced with a fixed marker, because LinkedBlockingQueue.put
            // throws NullPointerException on null.
            if (tag == null || tag.isEmpty()) {
                tag = "empty_value";
            }
            getBlockingQueue().put(tag);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Sniffer.smell("MD_map", "mt_sdk", ErrorMessages.SnifferTags.ERROR, "MapViewImpl.putToBlockingQueue() InterruptedException", ErrorMessages.describe(e.getLocalizedMessage()));
        }
    }

    @Override
    public boolean isMapViewSizeReady() {
        return mapViewSizeReady;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Does the same work as onUpdate and is also used by getScreenShot. It logs the interval since
     * the previous request and asks the render for a frame, and does nothing after teardown.
     */
    public void onInvalidate() {
        if (destroyed) {
            return;
        }

        long now = System.currentTimeMillis();
        LogUtils2.log("request render interval: " + (now - mLastRequest));
        mLastRequest = now;

        if (mapRender != null) {
            mapRender.requestRender();
        }
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After teardown map may be null, so this check must come before the gesture call.
        // Returning false leaves the event to the parent views.
        if (destroyed) {
            return false;
        }

        if (map.getGestures().onTouchEvent(event)) {
            return true;
        }

        return false;
    }

    @Override
    public void onUpdate() {
        if (destroyed) {
            return;
        }

        long now = System.currentTimeMillis();
        LogUtils2.log("request render interval: " + (now - mLastRequest));
        mLastRequest = now;

        if (mapRender != null) {
            mapRender.requestRender();
        }
    }

    @Override
    public void onMapChange(int rawChange) {
        // 7: 地图加载完成
        if (rawChange == 7 && !isLoaded) {
            mtmapsdkLoaded = System.currentTimeMillis();
            Map<String, Object> map = new HashMap<>();
            map.put("duration", (mtmapsdkLoaded - mtmapsdkInit));
            LogUtils2.track("mtmapsdk_loading_duration", map);
            isLoaded = true;
        }

        // 通知相机位置变化
        if (destroyed || nativeMap == null) {
            return;
        }
        CameraPosition cameraPosition = CameraPosition.getFromRender(nativeMap.getCameraPosition());
        // A null conversion result skips notification for this change, so listeners only ever
        // receive a non-null position.
        if (cameraPosition == null) {
            return;
        }
        // CopyOnWriteArrayList iterates over a snapshot, so listeners may add or remove themselves
        // during onMapChanged without disturbing the loop.
        for (OnMapChangedListener onMapChangedListener : onMapChangedListeners) {
            onMapChangedListener.onMapChanged(rawChange, cameraPosition);
        }
    }

    @Override
    public void onMapSyncGeojsonSource() {
        map.getAnnotationManager(); // internal initialization
    }

    public void addOnMapChange(OnMapChangedListener onMapChangedListener) {
        // Duplicates are not filtered, so a listener added twice is called twice per change.
        onMapChangedListeners.add(onMapChangedListener);
    }

    public void removeOnMapChange(OnMapChangedListener onMapChangedListener) {
        // remove deletes only the first occurrence, which undoes one earlier add.
        if (onMapChangedListener != null) {
            onMapChangedListeners.remove(onMapChangedListener);
        }
    }

    @Override
    public NativeMap getNativeMap() {
        return nativeMap;
    }

    @Override
    public void sendMessage(final Message message) {
        map.getHandler().sendMessage(message);
    }

    @Override
    public boolean postToMainThread(MainThreadResult<String> blockingQueue, final Runnable runnable) {
        boolean res = true;
        // Off the main thread the runnable is posted. Unless no result holder was passed or the
        // thread is already interrupted, the caller then blocks in take() until the holder yields.
        // On the main thread the runnable runs inline, since blocking there would stall the thread
        // the post needs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            res = super.post(runnable);
            // 等待结果
            if (blockingQueue != null && !Thread.interrupted()) {
                try {
                    blockingQueue.take();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so that callers further up can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                    Sniffer.smell("MD_map", "mt_sdk", ErrorMessages.SnifferTags.ERROR, "MapViewImpl.postToMainThread() InterruptedException", ErrorMessages.describe(e.getLocalizedMessage()));
                }
            }
        } else {
            runnable.run();
        }
        return res; //默认返回true即主线程runnable得到执行，而没判断自旋结果
    }

    @Override
    public void postGLThread(Runnable r) {
        // Relies on mapRender having been created in onCreate.
        getMapRender().queueEvent(r);
    }

    @Override
    public void postMyGLThread(Runnable runnable) {
        getMapRender().runOnGlThread(runnable);
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    /**
     * Converts between the zoom scale exposed through the API and the engine's scale. In MEITUAN
     * mode, engine zoom 16 becomes 16 + TENCENT_RATIO, about 16.99993, and toRenderZoom subtracts
     * the same amount, so the two calls undo each other. Modes other than MEITUAN and GCJ pass
     * zoom through unchanged.
     */
    public IZoomUtil iZoomUtil = new IZoomUtil() {
        @Override
        public final double fromRenderZoom(double zoom) {
            switch (zoomMode) {
                case MEITUAN:
                    zoom += TENCENT_RATIO;
                    break;
                case GCJ:
                    zoom += AMAP_RATIO;
                    break;
            }
            return zoom;
        }

        @Override
        public final double toRenderZoom(double zoom) {
            switch (zoomMode) {
                case MEITUAN:
                    zoom -= TENCENT_RATIO;
                    break;
                case GCJ:
                    zoom -= AMAP_RATIO;
                    break;
            }
            return zoom;
        }
    };
}
