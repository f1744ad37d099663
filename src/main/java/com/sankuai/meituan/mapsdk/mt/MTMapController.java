/*
 * Binds one native map engine to one or more Android map views. It builds the engine, its render
 * thread and its observer, forwards map, camera, overlay, style, location and listener calls to
 * them, and tears them down at the end. Controllers sit in a static table from key to list, so a
 * view created in REUSE engine mode can pick up an existing controller; reuseCount counts the
 * views sharing it, and destroyMap only tears down once that count is at most one. Native events
 * reach the Java side in two ways: NativeMapObserver carries render requests, gesture stability
 * and timing events, and a main-looper Handler turns render-ready and render-release messages into
 * lifecycle listener calls. Overlays are wrapped in UIThreadInsurer proxies and bound to the
 * engine by native pointer. They are tracked both in the inherited mOverlayKeeper, keyed by engine
 * id, and in overlayRegistry, keyed by the caller's global id.
 */
package com.sankuai.meituan.mapsdk.mt;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.appinfo.AppInfo;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.report.MapLoadReporter;
import com.sankuai.meituan.mapsdk.mapcore.report.ReportManager;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.display.DisplayUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMapElement;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapFeatureTag;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapGestureListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;
import com.sankuai.meituan.mapsdk.maps.model.Arc;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.Arrow;
import com.sankuai.meituan.mapsdk.maps.model.ArrowOptions;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.DynamicMap;
import com.sankuai.meituan.mapsdk.maps.model.EngineMode;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapLocation;
import com.sankuai.meituan.mapsdk.maps.model.MapUIButtonCollision;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Platform;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.maps.model.ScreenLocationPoint;
import com.sankuai.meituan.mapsdk.maps.model.ScreenLocationPointOptions;
import com.sankuai.meituan.mapsdk.maps.model.StandardLocation;
import com.sankuai.meituan.mapsdk.maps.model.TileCacheType;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.maps.model.TransitionMode;
import com.sankuai.meituan.mapsdk.maps.model.WeatherEffect;
import com.sankuai.meituan.mapsdk.mt.egl.GLThread;
import com.sankuai.meituan.mapsdk.mt.egl.MapFrameRenderer;
import com.sankuai.meituan.mapsdk.mt.egl.SharedEngineManager;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngine;
import com.sankuai.meituan.mapsdk.mt.engine.NativeEngineOptions;
import com.sankuai.meituan.mapsdk.mt.engine.NativeMapObserver;
import com.sankuai.meituan.mapsdk.mt.input.TouchGestureHandler;
import com.sankuai.meituan.mapsdk.mt.model.FirstFrameTimeRecord;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTArc;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTArrow;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTCircle;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTDynamicMap;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTHeatOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTIndoorOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTMarker;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTPolygon;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTPolyline;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTScreenLocationPoint;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTWeatherEffect;
import com.sankuai.meituan.mapsdk.mt.overlay.MTArc;
import com.sankuai.meituan.mapsdk.mt.overlay.MTArrow;
import com.sankuai.meituan.mapsdk.mt.overlay.MTCircle;
import com.sankuai.meituan.mapsdk.mt.overlay.MTDynamicMap;
import com.sankuai.meituan.mapsdk.mt.overlay.MTGroundOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.MTHeatOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.MTIndoorOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.MTMarker;
import com.sankuai.meituan.mapsdk.mt.overlay.MTOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.MTPolygon;
import com.sankuai.meituan.mapsdk.mt.overlay.MTPolyline;
import com.sankuai.meituan.mapsdk.mt.overlay.MTScreenLocationPoint;
import com.sankuai.meituan.mapsdk.mt.overlay.MTWeatherEffect;
import com.sankuai.meituan.mapsdk.mt.overlay.MapElementManager;
import com.sankuai.meituan.mapsdk.mt.overlay.MapElementRegistry;
import com.sankuai.meituan.mapsdk.mt.util.LongUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends TextMapBase and uses two fields inherited from it: mOverlayKeeper, a store of overlay
 * elements by engine id, and mMapView, which reportMapLoaded reads. Many public methods are
 * guarded pass-throughs to nativeEngine, mapObserver, listenerDispatcher or the lazily built
 * indoor overlay. Instances can only be made through createController, because the constructor is
 * private.
 */
public class MTMapController extends TextMapBase {
    /**
     * Static table from registry key (map key plus reuse tag, see createController) to every
     * controller built under that key. createController fills it, unregisterController prunes it
     * during destroyMap, and findReusableController and collectNativePtrs scan it. A key whose
     * list becomes empty is removed, so a key with no remaining controllers has no entry.
     */
    public static final Map<String, List<MTMapController>> controllersByKey = new HashMap<>();
    /**
     * Shared static redirect hook that every guarded method in this class passes to
     * PatchProxy.isSupport, together with its own method id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Config flag read from MapConfig for the map key; resumeMap passes it to
     * renderThread.onResume when this controller owns its render thread.
     */
    public boolean blackScreenFixOn;
    /**
     * Created lazily by logAnchorRatio. It collects one brace-delimited entry for each
     * out-of-range anchor, and destroyMap sends it through ReportManager if it holds any text.
     */
    public StringBuilder anchorLog;
    /**
     * Proxy over the NativeEngine built in the constructor. Map operations here end in a call on
     * it, and its native pointer is what the observer and every overlay bind to through
     * initJNIInstance.
     */
    public INativeEngine nativeEngine;
    /**
     * This is either a GLThread that the controller creates and starts itself, or one handed out
     * by SharedEngineManager when sharedEngine is on. Lifecycle, surface and render-request calls
     * go to it in both cases.
     */
    public GLThread renderThread;
    public MapFrameRenderer surfaceHolder;
    /**
     * Read back from the engine after construction rather than kept from the MapConfig
     * computation, so getRenderFunSwitch and the first-render-block checks reflect what the engine
     * holds.
     */
    public int renderFuncSwitch;
    /**
     * True only when MapConfig sets the option to 1 for the key and the view options ask for
     * optimized init scheduling. When true, the render thread is given a background surface at
     * startup, which onStylePartialRenderEnd later releases.
     */
    public boolean initBackgroundSurface;
    /**
     * Set only when MapConfig's fast-frame switch is 1 and deviceLevel is 1; exposed through
     * isFastRenderFrame.
     */
    public boolean fastRenderFrame;
    /**
     * Result of DisplayUtils.getScreenMetric for the host context; it is also handed to the engine
     * options and gates fastRenderFrame.
     */
    public int deviceLevel;
    /**
     * Key this controller is registered under, the map key plus the reuse tag. It differs from
     * getEngineKey(), which returns the current host's map key without the tag.
     */
    public String engineKey;
    /**
     * Shared-engine mode from MapConfig for the map key. It decides whether lifecycle and surface
     * work goes to this controller's own GLThread or through SharedEngineManager.
     */
    public boolean sharedEngine;
    public TouchGestureHandler touchHandler;
    public UiSettings uiSettings;
    public Projection projection;
    public MapUiSettings zoomControl;
    /**
     * Set only at the end of destroyMap. checkDestroyed and every observer callback read it, so
     * calls made afterwards are logged and dropped.
     */
    public boolean destroyed;
    public UserLocationController listenerDispatcher;
    public MTMap.OnMapTouchListener mapTouchListener;
    public MapGestureListener mapGestureListener;
    public NativeMapObserver mapObserver;
    /**
     * Dynamic maps by caller key, filled by createDynamicMap; destroyMap calls removeDynamicMap on
     * each stored value before clearing overlays.
     */
    public Map<String, DynamicMap> dynamicMaps;
    /**
     * Created lazily by getIndoorOverlay on first indoor call and removed in destroyMap if it
     * exists.
     */
    public IMTIndoorOverlay indoorOverlay;
    /**
     * Created lazily by getWeatherEffect and shared by all effect wrappers it returns; removed in
     * destroyMap if it exists.
     */
    public IMTWeatherEffect weatherEffect;
    public MTMap.InfoWindowAdapter infoWindowAdapter;
    /**
     * When true, createMTMarker forces infoWindowAlwaysShow on each marker built afterwards;
     * markers that already exist are not changed.
     */
    public boolean multiInfoWindowEnabled;
    /**
     * Maps each lifecycle listener to a weak reference of the object it was registered for.
     * notifyCallbacks matches a message's referent against these values by identity, and the weak
     * hold lets that object be collected while still registered.
     */
    public Map<MTMapView.MapLifecycleListener, WeakReference<Object>> lifecycleCallbacks;
    /**
     * Every view attached through setMapView, keyed by its unique id. notifyCallbacks can ask the
     * views other than the host to render, and destroyMap empties the map.
     */
    public Map<Integer, MTMapView> mapViews;
    /**
     * Main-thread handler for render lifecycle messages; see the constructor for the two message
     * codes it handles.
     */
    public Handler handler;
    /**
     * Index from caller-supplied global id to marker or polyline, used to return an existing
     * element instead of adding a duplicate. It is separate from mOverlayKeeper, which is keyed by
     * the id the engine assigns.
     */
    public MapElementRegistry overlayRegistry;
    /**
     * Latch that makes reportMapLoaded send its report at most once per controller.
     */
    public boolean mapLoadedReported;
    public StandardLocation standardLocation;
    /**
     * Icon that createMTMarker gives to markers that have neither an icon nor rich text.
     */
    public BitmapDescriptor defaultMarkerIcon;
    /**
     * Number of views sharing this controller. It starts at 1, rises by one for each reuse in
     * createController, and falls by one for each destroyMap call while it is above 1.
     */
    public int reuseCount;
    /**
     * Engine mode from the creating view's options. It decides whether the controller can be
     * reused, whether rendering is interruptible, and what isReuseMode reports.
     */
    public EngineMode engineMode;
    /**
     * hashCode of the view that constructed this controller; isSameEngineOwner compares the
     * current host against it.
     */
    public int engineOwnerHash;
    /**
     * The view currently using the controller. setMapView replaces it, so under reuse it is the
     * latest view attached, not the one that built the engine.
     */
    public MTMapView mapHost;
    /**
     * Config flag read from MapConfig for the map key and exposed through its getter.
     */
    public boolean textureViewFlashFixOn;
    /**
     * Config flag read from MapConfig. When it is set, notifyCallbacks asks every other attached
     * view to render before it calls onRenderReady.
     */
    public boolean reuseDestroyPreTextureViewFixOn;

    /**
     * Reached only from createController. str is the map key and str2 the registry key built from
     * it; i is the tile background color, and j goes with the business tag into
     * NativeEngineOptions.logInfo.
     */
    private MTMapController(MTMapView mapView, MapViewOptions mapViewOptions, String str, String str2, Platform platform, String str3, int i, long j) {
        Object[] objArr = {mapView, mapViewOptions, str, str2, platform, str3, new Integer(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        // If a redirect is installed and PatchProxy reports support for this method id, the call
        // goes to PatchProxy.accessDispatch and the body below is skipped. The same guard opens
        // most methods in this class, each with its own id, and is not described again.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14327260)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14327260);
            return;
        }
        this.destroyed = false;
        this.dynamicMaps = new HashMap<>();
        this.multiInfoWindowEnabled = false;
        // ConcurrentHashMap lets notifyCallbacks iterate the key set without
        // ConcurrentModificationException even if listeners are added or removed during the loop.
        this.lifecycleCallbacks = new ConcurrentHashMap<>();
        this.mapViews = new HashMap<>();
        // Bound to the main looper, so lifecycle listeners and first-frame reporting run on the UI
        // thread whichever thread posts the message. Each message carries a WeakReference in obj
        // that identifies which registered object it is meant for.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                switch (msg.what) {
                    // Code 1000 first delivers onRenderReady to the matching listener, then
                    // finishes first-frame timing using the moment this message is handled.
                    case 1000:
                        MTMapController.this.notifyCallbacks((WeakReference) msg.obj, 1000);
                        MTMapController.this.handleFirstFrame(msg, System.currentTimeMillis());
                        return;
                    // Code 1001 only delivers onRenderRelease to the matching listener; no timing
                    // work is done.
                    case 1001:
                        MTMapController.this.notifyCallbacks((WeakReference) msg.obj, 1001);
                        return;
                    default:
                        return;
                }
            }
        };
        this.overlayRegistry = new MapElementRegistry();
        this.mapLoadedReported = false;
        this.initBackgroundSurface = false;
        // The default icon is built once per controller and shared by every marker that falls back
        // to it.
        this.defaultMarkerIcon = BitmapDescriptorFactory.defaultMarker();
        this.mapHost = mapView;
        this.engineOwnerHash = mapView.hashCode();
        // mOverlayKeeper is inherited. It is set to a MapElementManager here, which
        // putOverlayElement relies on when it casts the field.
        this.mOverlayKeeper = new MapElementManager();
        this.reuseCount = 1;
        this.engineMode = mapViewOptions.getEngineMode();
        // The field takes str2, the registry key, so unregisterController later removes the
        // controller from the same list createController added it to.
        this.engineKey = str2;
        this.sharedEngine = MapConfig.isSharedMapEnabled(str);
        // Builds the engine options from the view options: camera and padding, custom, color and
        // local styles, overseas flag, zoom mode, tile background color i, basemap source and
        // coordinate types, and camera-target bounds with their fit mode. Rendering is made
        // interruptible for every engine mode except REUSE.
        NativeEngineOptions renderInterruptable = new NativeEngineOptions(this.mapHost.getContext(), str, platform, str3).initCamera(mapViewOptions.getCameraPosition(), mapViewOptions.getCameraPaddingLeft(), mapViewOptions.getCameraPaddingRight(), mapViewOptions.getCameraPaddingTop(), mapViewOptions.getCameraPaddingBottom()).mapStyle(mapViewOptions.getCustomMapStylePath()).mapStyleColor(mapViewOptions.getMapStyleColor()).localMapStyle(mapViewOptions.getLocalMapStyleRes()).useOverseasMap(mapViewOptions.isOverseasMapEnabled()).zoomMode(mapViewOptions.getZoomMode()).tileBackgroundColor(i).basemapSourceType(mapViewOptions.getBasemapSourceType()).coordinateType(mapViewOptions.getCoordinateType()).boundsForCameraTarget(mapViewOptions.getBoundsForCameraTarget(), mapViewOptions.getRestrictBoundsFitMode()).renderInterruptable(mapViewOptions.getEngineMode() != EngineMode.REUSE);
        NativeEngineOptions enableShareEnginePattern = renderInterruptable.enableShareEnginePattern(this.sharedEngine);
        boolean isMapAnimationEnabled = mapViewOptions.isMapAnimationEnabled();
        NativeEngineOptions enableMapAnimation = enableShareEnginePattern.enableMapAnimation(isMapAnimationEnabled);
        enableMapAnimation.logInfo(j, mapViewOptions.getBusinessTag());
        boolean optimizeInitScheduling = mapViewOptions.getOptimizeInitScheduling();
        // Computes the render-function switch. It starts from the config value for the key,
        // defaulting to getDefaultRenderFuncSwitch. updateFirstRenderBlockOpt then sets or clears
        // the first-render-block option, turning it on only when the view asked for optimized init
        // scheduling and the config value already carries that option.
        int newMapSymbolRender = MapConfig.getNewMapSymbolRender(str, MapConfig.getDefaultRenderFuncSwitch(str));
        enableMapAnimation.renderFuncSwitch(MapConfig.updateFirstRenderBlockOpt(newMapSymbolRender, optimizeInitScheduling && MapConfig.getIsFirstRenderBlockOpt(newMapSymbolRender)));
        // Uses the host context, which is already set because mapHost was assigned above.
        this.deviceLevel = DisplayUtils.getScreenMetric(getMapContext());
        enableMapAnimation.deviceLevel(this.deviceLevel);
        // These two timestamps on the view bracket engine construction, so its duration shows up
        // in the view's recorded times.
        mapView.recordTime("MTMAP_MapSDK_NativeEngine_constructorStartTime", System.currentTimeMillis());
        // All later engine calls in this class go through this UIThreadInsurer proxy, not the
        // NativeEngine instance itself.
        this.nativeEngine = (INativeEngine) UIThreadInsurer.createProxy(new NativeEngine(enableMapAnimation), INativeEngine.class);
        mapView.recordTime("MTMAP_MapSDK_NativeEngine_constructorEndTime", System.currentTimeMillis());
        // The frame renderer must exist before either render-thread branch below, because both
        // receive it or this controller.
        this.surfaceHolder = new MapFrameRenderer(this);
        this.renderFuncSwitch = this.nativeEngine.getRenderFuncSwitch();
        this.initBackgroundSurface = MapConfig.getInitBackgroundSurface(str) == 1 && mapViewOptions.getOptimizeInitScheduling();
        this.fastRenderFrame = MapConfig.getFastRenderFrameSwitch(str) == 1 && this.deviceLevel == 1;
        // The observer is built from the engine's native pointer, so it can only be set up after
        // the engine exists.
        setupMapObserver();
        // The touch handler feeds gestures straight into the engine proxy; setMapMaskEnabled and
        // the gesture listener methods later act on it.
        this.touchHandler = new TouchGestureHandler(this.mapHost.getContext(), this.nativeEngine);
        // Without a shared engine, this controller owns a GLThread. It starts in render mode 0,
        // renders continuously while the first-render-block option or a background surface is
        // active, and gets a background surface when initBackgroundSurface is set.
        // onStylePartialRenderEnd later turns the continuous rendering off and releases that
        // surface.
        if (!this.sharedEngine) {
            GLThread gLThread = new GLThread(this, this.surfaceHolder);
            this.renderThread = gLThread;
            gLThread.setRenderMode(0);
            this.renderThread.start();
            if (MapConfig.getIsFirstRenderBlockOpt(this.renderFuncSwitch) || this.initBackgroundSurface) {
                this.renderThread.setInfinityRender(true);
            }
            if (this.initBackgroundSurface) {
                this.renderThread.createBackgroundSurface();
            }
        } else {
            // With a shared engine, SharedEngineManager supplies the thread and receives the same
            // two flags instead of this controller setting them.
            this.renderThread = SharedEngineManager.getInstance().createGlThread(this, MapConfig.getIsFirstRenderBlockOpt(this.renderFuncSwitch), this.initBackgroundSurface);
        }
        // Projection, UI settings, location controller and StandardLocation are built last, since
        // each takes either this controller or the engine proxy.
        this.projection = new Projection(new MTProjection(this));
        this.zoomControl = new MapUiSettings(this.nativeEngine, getMapContext(), str);
        this.uiSettings = new UiSettings(this.zoomControl);
        this.listenerDispatcher = new UserLocationController(this.mapHost.getContext(), this.nativeEngine, str);
        this.standardLocation = new StandardLocation(new NativeLocationBridge(this.nativeEngine));
        // Three per-key config flags read once; they are not re-read later in this class.
        this.blackScreenFixOn = MapConfig.isBlackScreenFixOn(str);
        this.textureViewFlashFixOn = MapConfig.isTextureViewFlashFixOn(str);
        this.reuseDestroyPreTextureViewFixOn = MapConfig.isReuseDestroyPreTextureViewFixOn(str);
        MapConfig.NetworkConfig networkConfig = MapConfig.getNetworkConfig();
        // Logs the flag values and network config once per new controller; reused controllers do
        // not log again.
        LogUtil.info("isBlackScreenFixOn=" + this.blackScreenFixOn + ", isTextureViewFlashFixOn=" + this.textureViewFlashFixOn + ", networkConfig=" + networkConfig + ", isFastRenderFrame=" + this.fastRenderFrame);
    }

    public final boolean isFastRenderFrame() {
        return this.fastRenderFrame;
    }

    /**
     * Returns the first controller under the key whose engineMode is REUSE. It returns null when
     * the key is absent or its list is empty, or when the list holds only controllers of other
     * modes. Fully torn-down controllers are not found, because destroyMap unregisters them.
     */
    private static MTMapController findReusableController(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13124550)) {
            return (MTMapController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13124550);
        }
        List<MTMapController> list = controllersByKey.get(str);
        if (list != null && !list.isEmpty()) {
            for (MTMapController mTMapController : list) {
                // Null entries and non-REUSE controllers share the list but are skipped here.
                if (mTMapController != null && mTMapController.engineMode == EngineMode.REUSE) {
                    return mTMapController;
                }
            }
        }
        return null;
    }

    /**
     * Removes the controller from its key's list, comparing with equals, and drops the key once
     * the list is empty; an unknown key does nothing.
     */
    private static void unregisterController(String str, MTMapController mTMapController) {
        Object[] objArr = {str, mTMapController};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10580017)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10580017);
            return;
        }
        List<MTMapController> list = controllersByKey.get(str);
        if (list == null) {
            return;
        }
        list.remove(mTMapController);
        if (list.isEmpty()) {
            controllersByKey.remove(str);
        }
    }

    /**
     * Gathers the native engine pointers of live controllers for a map key. Table keys are map key
     * plus reuse tag, so every table key containing str is scanned. A controller is kept only if
     * it is not destroyed and its current host's map key equals str exactly. Example: table keys
     * "k" and "ktag", each holding a live controller whose host key is "k", give both pointers for
     * str "k".
     */
    private static List<Long> collectNativePtrs(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 656056)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 656056);
        }
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<String, List<MTMapController>> entry : controllersByKey.entrySet()) {
            if (entry.getKey().contains(str) && entry.getValue() != null) {
                for (MTMapController mTMapController : entry.getValue()) {
                    // A table key that merely contains str can belong to a different map key; the
                    // equals check on the host's key filters those out.
                    if (mTMapController != null && !mTMapController.isMapDestroyed() && mTMapController.getEngineKey().equals(str)) {
                        arrayList.add(Long.valueOf(mTMapController.getNativeEngine().getNativePtr()));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * The only way to get a controller. The registry key is str plus the view options' reuse tag;
     * for example, "k1" with tag "list" gives "k1list". In REUSE mode with a non-empty str, an
     * existing REUSE controller under that key is returned with reuseCount raised by one, and this
     * method neither attaches the new view nor applies its options to it. Otherwise a new
     * controller is built and appended to the key's list.
     */
    public static MTMapController createController(MTMapView mapView, MapViewOptions mapViewOptions, String str, Platform platform, String str2, int i, long j) {
        Object[] objArr = {mapView, mapViewOptions, str, platform, str2, new Integer(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7022697)) {
            return (MTMapController) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7022697);
        }
        String str3 = str + mapViewOptions.getReuseEngineTag();
        // An empty map key never reuses, even in REUSE mode; a new controller is built instead.
        if (!TextUtils.isEmpty(str) && mapViewOptions.getEngineMode() == EngineMode.REUSE) {
            MTMapController findReusableController = findReusableController(str3);
            if (findReusableController != null) {
                findReusableController.reuseCount++;
                LogUtil.info("Reuse MTMapController.");
                return findReusableController;
            }
        }
        MTMapController mTMapController = new MTMapController(mapView, mapViewOptions, str, str3, platform, str2, i, j);
        // The list is created on first use. Every new controller is registered, non-REUSE ones
        // included; findReusableController skips those, but collectNativePtrs still counts them.
        if (controllersByKey.get(str3) == null) {
            controllersByKey.put(str3, new ArrayList());
        }
        controllersByKey.get(str3).add(mTMapController);
        LogUtil.info("Construct MTMapController.");
        return mTMapController;
    }

    /**
     * Creates the NativeMapObserver for this engine's pointer and routes its events back here.
     * Each callback first checks destroyed, so events that arrive after destroyMap are logged and
     * ignored.
     */
    private void setupMapObserver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12191009)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12191009);
            return;
        }
        this.mapObserver = new NativeMapObserver(getNativeEngine().getNativePtr());
        this.mapObserver.setMapEventListener(new NativeMapObserver.MapEventListener() {
            @Override
            public final void onInvalidate() {
                if (MTMapController.this.checkDestroyed("invalidate")) {
                    return;
                }
                // An engine invalidation becomes a render request on whichever render thread this
                // controller holds.
                MTMapController.this.renderThread.requestRender();
            }

            @Override
            public final void onMapGestureStable() {
                if (MTMapController.this.checkDestroyed("mapStable")) {
                    return;
                }
                // Gesture stability goes out to every listener registered on the touch handler at
                // this moment.
                for (MapGestureListener mapGestureListener : MTMapController.this.touchHandler.getListeners()) {
                    mapGestureListener.onStable();
                }
            }

            @Override
            public final void onLocationSourceToggled(boolean z) {
                if (MTMapController.this.checkDestroyed("onLocationSourceChange")) {
                    return;
                }
                // The toggle is handed back to the engine proxy rather than handled on the Java
                // side.
                MTMapController.this.nativeEngine.locationSourceChange(z);
            }

            @Override
            public final void onSyncEventInfo(String str, long j) {
                // Timing events are recorded on the current host. Without a host the event is
                // dropped; with a render thread, the first-render event also asks the thread for
                // its first swap.
                if (MTMapController.this.checkDestroyed("onSyncEventInfo") || MTMapController.this.mapHost == null) {
                    return;
                }
                MTMapController.this.mapHost.recordTime(str, j);
                if (MTMapController.this.renderThread == null || !"MTMAP_MapSDK_renderThreadFirstRenderTime".equals(str)) {
                    return;
                }
                MTMapController.this.renderThread.requestFirstSwap();
            }

            @Override
            public final void onStylePartialRenderEnd() {
                if (MTMapController.this.checkDestroyed("onStylePartialRenderEnd")) {
                    return;
                }
                // Ends the continuous rendering started in the constructor and frees the
                // background surface if one was created. The initBackgroundSurface flag itself
                // stays as it was set.
                if (MTMapController.this.renderThread != null) {
                    MTMapController.this.renderThread.setInfinityRender(false);
                    if (MTMapController.this.initBackgroundSurface) {
                        MTMapController.this.renderThread.releaseBackgroundSurface();
                    }
                }
            }
        });
    }

    /**
     * Makes the given view the current host, which changes what getMapContext, getEngineKey and
     * isSameEngineOwner return, and records it in mapViews by unique id. A view whose id is
     * already present replaces the older entry.
     */
    public final void setMapView(MTMapView mTMapView) {
        Object[] objArr = {mTMapView};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7606976)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7606976);
            return;
        }
        this.mapHost = mTMapView;
        this.mapViews.put(Integer.valueOf(mTMapView.getUniqueId()), mTMapView);
    }

    /**
     * Removes only the mapViews entry; mapHost keeps pointing at whichever view was set last, even
     * if that is the one removed.
     */
    public final void removeMapView(MTMapView mTMapView) {
        Object[] objArr = {mTMapView};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15031380)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15031380);
        } else {
            this.mapViews.remove(Integer.valueOf(mTMapView.getUniqueId()));
        }
    }

    public final MTMapView getMapView() {
        return this.mapHost;
    }

    /**
     * Returns false without reaching the handler when there is no touch handler or the map is
     * destroyed. Otherwise the touch handler's result decides whether the event counts as
     * consumed.
     */
    public final boolean handleTouch(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8562564) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8562564)).booleanValue() : this.touchHandler != null && !checkDestroyed("onTouchEvent") && this.touchHandler.onTouchEvent(motionEvent);
    }

    /**
     * Each static cache and auth helper below first loads the SDK with the key "no_key" when
     * MTMapInitializer reports it is not loaded, so the native call has a loaded SDK even before
     * any map view is created.
     */
    public static void enableSetMaxCacheSize(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5622015)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5622015);
            return;
        }
        if (!MTMapInitializer.isLoaded()) {
            MTMapInitializer.initMapSDK("no_key");
        }
        NativeEngine.enableSetMaxCacheSize(z);
    }

    /**
     * Returns whether the native engine accepted the cache size j.
     */
    public static boolean setOfflineMaxCacheSize(Context context, long j) {
        Object[] objArr = {context, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9329263)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9329263)).booleanValue();
        }
        if (!MTMapInitializer.isLoaded()) {
            MTMapInitializer.initMapSDK("no_key");
        }
        return NativeEngine.setOfflineMaxCacheSize(j);
    }

    /**
     * Returns the long reported by NativeEngine.clearOfflineFile.
     */
    public static long clearOfflineCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13458294)) {
            return ((Long) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13458294)).longValue();
        }
        if (!MTMapInitializer.isLoaded()) {
            MTMapInitializer.initMapSDK("no_key");
        }
        return NativeEngine.clearOfflineFile();
    }

    /**
     * Both longs go unchanged to NativeEngine.clearOfflineDataDaysAgo, and its boolean is
     * returned.
     */
    public static boolean clearOfflineCacheDaysAgo(Context context, long j, long j2) {
        Object[] objArr = {context, new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4092662)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4092662)).booleanValue();
        }
        if (!MTMapInitializer.isLoaded()) {
            MTMapInitializer.initMapSDK("no_key");
        }
        return NativeEngine.clearOfflineDataDaysAgo(j, j2);
    }

    /**
     * A static native lookup, so the result does not depend on this controller's engine or state.
     */
    @Override
    public String getMapContentApprovalNumber() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11032004) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11032004) : NativeEngine.getMapApprovalNumber();
    }

    /**
     * Builds key=value pairs joined by '&' in the order app_ver, appid, mapsdk_ver, render_ver and
     * osVersion. osVersion is "Android " followed by Build.VERSION.RELEASE, and render_ver comes
     * from the native engine after the SDK is loaded.
     */
    public static String getMapInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8378358)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8378358);
        }
        if (!MTMapInitializer.isLoaded()) {
            MTMapInitializer.initMapSDK("no_key");
        }
        return "app_ver=" + AppInfo.getVersionName() + "&appid=" + MapsInitializer.getCatAppId() + "&mapsdk_ver=5.1252.400&render_ver=" + NativeEngine.getRenderVersion() + "&osVersion=Android " + Build.VERSION.RELEASE;
    }

    public final int getReuseCount() {
        return this.reuseCount;
    }

    public final boolean isBlackScreenFixOn() {
        return this.blackScreenFixOn;
    }

    /**
     * Attaches zoom controls to the host only while exactly one view uses this controller. When it
     * is shared, resumeMap is the call that reattaches them to the current host.
     */
    public final void updateZoomControls() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12321966)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12321966);
        } else if (getReuseCount() == 1) {
            this.zoomControl.attachZoomControls(this.mapHost.getZoomControlContainer(), this.mapHost.getZoomControlView());
        }
    }

    /**
     * Starts the render side first, through the own GLThread or SharedEngineManager, then the
     * location controller, and lets the engine run its own onStart last.
     */
    public final void startMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10725585)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10725585);
            return;
        }
        if (!this.sharedEngine) {
            this.renderThread.onStart();
        } else {
            SharedEngineManager.getInstance().onStart(this);
        }
        this.listenerDispatcher.start();
        this.renderThread.onStart();
        this.nativeEngine.onStart();
    }

    /**
     * With an own thread, the engine is updated before the thread resumes with i and the
     * black-screen flag, and native rendering starts only after that. A shared engine hands this
     * whole sequence to SharedEngineManager. In both cases the engine gets onResume, and zoom
     * controls are reattached to the current host, which matters once a reused controller has a
     * new host.
     */
    public final void resumeMap(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15381335)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15381335);
            return;
        }
        if (!this.sharedEngine) {
            this.nativeEngine.update();
            this.renderThread.onResume(i, isBlackScreenFixOn());
            this.nativeEngine.startRender();
        } else {
            SharedEngineManager.getInstance().onResume(this);
        }
        this.nativeEngine.onResume();
        this.zoomControl.attachZoomControls(this.mapHost.getZoomControlContainer(), this.mapHost.getZoomControlView());
    }

    /**
     * Native rendering is stopped before the render thread pauses, the reverse of resumeMap's
     * order; a shared engine hands both steps to SharedEngineManager, and the engine gets onPause
     * in either case.
     */
    public final void pauseMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5128289)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5128289);
            return;
        }
        if (!this.sharedEngine) {
            this.nativeEngine.stopRender();
            this.renderThread.onPause();
        } else {
            SharedEngineManager.getInstance().onPause(this);
        }
        this.nativeEngine.onPause();
    }

    /**
     * Matches startMap's order: render side, then location updates, then the engine's own onStop.
     */
    public final void stopMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13936771)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13936771);
            return;
        }
        if (!this.sharedEngine) {
            this.renderThread.onStop();
        } else {
            SharedEngineManager.getInstance().onStop(this);
        }
        this.listenerDispatcher.stop();
        this.renderThread.onStop();
        this.nativeEngine.onStop();
    }

    /**
     * Tears down what this controller owns, but only once and only for its last user. Example: a
     * controller reused by three views has reuseCount 3. The first two calls lower it to 2 and
     * then 1 and return; the third performs the teardown below.
     */
    public final void destroyMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13762822)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13762822);
            return;
        }
        // A call after teardown has already happened returns at once, so destroyMap can be called
        // more than once.
        if (this.destroyed) {
            return;
        }
        // While other views still share the controller, this call only gives up one share; the
        // engine, overlays and thread stay alive for them.
        int i = this.reuseCount;
        if (i > 1) {
            this.reuseCount = i - 1;
            return;
        }
        // Dynamic maps, overlays, the indoor overlay and weather effects are removed while the
        // engine is still alive, before nativeEngine.destroy below.
        for (DynamicMap dynamicMap : this.dynamicMaps.values()) {
            dynamicMap.removeDynamicMap();
        }
        clear();
        IMTIndoorOverlay iMTIndoorOverlay = this.indoorOverlay;
        if (iMTIndoorOverlay != null) {
            iMTIndoorOverlay.remove();
        }
        IMTWeatherEffect iMTWeatherEffect = this.weatherEffect;
        if (iMTWeatherEffect != null) {
            iMTWeatherEffect.remove();
        }
        // Unregistering before the engine is destroyed means findReusableController can no longer
        // hand out this controller.
        unregisterController(this.engineKey, this);
        this.mapViews.clear();
        this.nativeEngine.destroy();
        NativeMapObserver nativeMapObserver = this.mapObserver;
        if (nativeMapObserver != null) {
            nativeMapObserver.destroy();
        }
        // An own thread is asked to exit and is waited on; a shared one is released through
        // SharedEngineManager instead.
        if (!this.sharedEngine) {
            this.renderThread.requestExitAndWait();
        } else {
            SharedEngineManager.getInstance().onDestroy(this);
        }
        this.lifecycleCallbacks.clear();
        // destroyed is set only here, after native teardown; from now on checkDestroyed returns
        // true and the observer callbacks return early.
        this.destroyed = true;
        this.listenerDispatcher.release();
        StringBuilder sb = this.anchorLog;
        // The collected out-of-range anchors are sent as one report, tagged with the context, the
        // host's map key and the method name.
        if (sb != null && sb.length() > 0) {
            ReportManager.report(5, getMapContext(), 3, getEngineKey(), "MTMapController#setMapAnchor", 4050, this.anchorLog.toString());
        }
    }

    @Override
    public boolean isMapDestroyed() {
        return this.destroyed;
    }

    /**
     * Returns destroyed. When it is set, it also writes a debug log that includes the caller's tag
     * str, so dropped calls can be traced by name.
     */
    public final boolean checkDestroyed(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 394125)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 394125)).booleanValue();
        }
        if (this.destroyed) {
            LogUtil.d("地图已销毁！" + str + " 调用无效。");
        }
        return this.destroyed;
    }

    /**
     * Hands a newly created surface object to the render thread, telling it whether the engine is
     * in REUSE mode.
     */
    public final void addRenderObject(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4612626)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4612626);
        } else {
            this.renderThread.surfaceCreated(obj, isReuseMode());
        }
    }

    /**
     * Resizes the render target first, then updates the engine's map size only if the new
     * dimensions differ from what the engine reports.
     */
    public final void addRenderObjectSized(Object obj, int i, int i2) {
        Object[] objArr = {obj, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 586365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 586365);
            return;
        }
        this.renderThread.onWindowResize(obj, i, i2);
        updateMapSize(i, i2, this.nativeEngine.getMapWidth(), this.nativeEngine.getMapHeight());
    }

    /**
     * i and i2 are the new width and height, and i3 and i4 the engine's current ones; setMapSize
     * runs only on a change. Example: a new size of 1080x1920 against a current 1080x1920 does
     * nothing, while against 1080x1600 it calls setMapSize(1080, 1920).
     */
    public final void updateMapSize(int i, int i2, int i3, int i4) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6797017)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6797017);
        } else if (i == i3 && i2 == i4) {
        } else {
            this.nativeEngine.setMapSize(i, i2);
        }
    }

    /**
     * Takes the same path as addRenderObjectSized, so a size change resizes the thread's target
     * and, if needed, the engine.
     */
    public final void updateRenderObjectSize(Object obj, int i, int i2) {
        Object[] objArr = {obj, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16168893)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16168893);
        } else {
            addRenderObjectSized(obj, i, i2);
        }
    }

    /**
     * Tells the render thread the surface object is gone; nothing else here changes.
     */
    public final void removeRenderObject(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11406593)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11406593);
        } else {
            this.renderThread.surfaceDestroyed(obj);
        }
    }

    /**
     * Queues the runnable with the render thread's render notification rather than running it on
     * the caller's thread.
     */
    public final void postRenderTask(Runnable runnable) {
        Object[] objArr = {runnable};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6783175)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6783175);
        } else {
            this.renderThread.requestRenderNotification(runnable);
        }
    }

    public final boolean isTextureViewFlashFixOn() {
        return this.textureViewFlashFixOn;
    }

    public final boolean isReuseDestroyPreTextureViewFixOn() {
        return this.reuseDestroyPreTextureViewFixOn;
    }

    @Override
    public int getMapType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1760794) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1760794)).intValue() : this.nativeEngine.getMapType();
    }

    @Override
    public void setMapType(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3292116)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3292116);
        } else {
            this.nativeEngine.setMapType(i);
        }
    }

    @Override
    public int getRenderFunSwitch() {
        return this.renderFuncSwitch;
    }

    @Override
    public boolean getIsInitBackgroundSurface() {
        return this.initBackgroundSurface;
    }

    /**
     * A null or empty URI is ignored, so the current satellite source stays.
     */
    @Override
    public void setCustomSatelliteUri(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8454048)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8454048);
        } else if (!TextUtils.isEmpty(str)) {
            this.nativeEngine.setCustomSatelliteUri(str);
        }
    }

    /**
     * The engine fills a new list passed to it, so each call returns a separate list.
     */
    @Override
    public ArrayList<String> getColorStyles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3079897)) {
            return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3079897);
        }
        ArrayList<String> arrayList = new ArrayList<>();
        this.nativeEngine.getColorStyles(arrayList);
        return arrayList;
    }

    /**
     * Uses false for the second flag.
     */
    @Override
    public void setCustomMapStylePath(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15639377)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15639377);
        } else {
            setCustomMapStylePath(str, false);
        }
    }

    /**
     * A null or empty path is ignored, and the current style stays.
     */
    @Override
    public void setCustomMapStylePath(String str, boolean z) {
        Object[] objArr = {str, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13617868)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13617868);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            this.nativeEngine.setMapStyle(str, z);
        }
    }

    @Override
    public String getCustomMapStylePath() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13840887) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13840887) : this.nativeEngine.getMapStyle();
    }

    /**
     * Uses false for the second flag.
     */
    @Override
    public void setMapStyleColor(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4601826)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4601826);
        } else {
            setMapStyleColor(str, false);
        }
    }

    /**
     * A null or empty color string is ignored.
     */
    @Override
    public void setMapStyleColor(String str, boolean z) {
        Object[] objArr = {str, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11244195)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11244195);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            this.nativeEngine.setMapStyleColor(str, z);
        }
    }

    @Override
    public void show3dBuilding(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 681866)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 681866);
        } else {
            this.nativeEngine.show3dBuilding(z);
        }
    }

    @Override
    public boolean is3dBuildingShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3039305) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3039305)).booleanValue() : this.nativeEngine.is3dBuildingShowing();
    }

    @Override
    public void showTrafficLight(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10674751)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10674751);
        } else {
            this.nativeEngine.showTrafficLight(z);
        }
    }

    /**
     * Forwards the same flag to show3dBuilding.
     */
    @Override
    @Deprecated
    public void setDrawPillarWith2DStyle(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13000412)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13000412);
        } else {
            show3dBuilding(z);
        }
    }

    @Override
    public void setTrafficEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2493790)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2493790);
        } else {
            this.nativeEngine.setTrafficEnabled(z);
        }
    }

    @Override
    public boolean isTrafficEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7997497) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7997497)).booleanValue() : this.nativeEngine.isTrafficEnabled();
    }

    /**
     * A null style is ignored, and the engine keeps its current traffic style.
     */
    @Override
    public void setTrafficStyle(TrafficStyle trafficStyle) {
        Object[] objArr = {trafficStyle};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2460811)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2460811);
        } else if (trafficStyle == null) {
        } else {
            this.nativeEngine.setTrafficStyle(trafficStyle);
        }
    }

    @Override
    public TrafficStyle getTrafficStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13014133) ? (TrafficStyle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13014133) : this.nativeEngine.getTrafficStyle();
    }

    @Override
    public void showBlockedRoad(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8027057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8027057);
        } else {
            this.nativeEngine.showBlockedRoad(z);
        }
    }

    @Override
    public boolean isBlockedRoadShowing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11269782) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11269782)).booleanValue() : this.nativeEngine.isBlockedRoadShowing();
    }

    /**
     * A null or empty crossing string is ignored; the same rule holds for the ID and camera-eye
     * setters below.
     */
    @Override
    public void createRoadCrossing(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10487343)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10487343);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            this.nativeEngine.createRoadCrossing(str);
        }
    }

    @Override
    public void destroyRoadCrossing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10765439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10765439);
        } else {
            this.nativeEngine.destroyRoadCrossing();
        }
    }

    @Override
    public void setRoadCrossingID(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15466563)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15466563);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            this.nativeEngine.setRoadCrossingID(str);
        }
    }

    @Override
    public void setCameraEyeParams(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7278766)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7278766);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            this.nativeEngine.setCameraEyeParams(str);
        }
    }

    /**
     * The scene string goes to the engine unchecked, unlike the road-crossing setters above.
     */
    @Override
    public void setSymbolScene(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6377022)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6377022);
        } else {
            this.nativeEngine.setSymbolScene(str);
        }
    }

    @Override
    public void setMapWatermark(boolean z, String str) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0), str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 675371)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 675371);
        } else {
            this.nativeEngine.setMapWatermark(z, str);
        }
    }

    @Override
    public void clearTileMemoryCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15766853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15766853);
        } else {
            this.nativeEngine.clearTileMemoryCache();
        }
    }

    public final GLThread getRenderThread() {
        return this.renderThread;
    }

    public final MapFrameRenderer getSurfaceHolder() {
        return this.surfaceHolder;
    }

    /**
     * Context of the current host, or null when no host is set. The constructor and the anchor
     * report both read it.
     */
    public final Context getMapContext() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12140267)) {
            return (Context) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12140267);
        }
        MTMapView mTMapView = this.mapHost;
        if (mTMapView != null) {
            return mTMapView.getContext();
        }
        return null;
    }

    /**
     * Current host's map key, or "" without a host. This is not the engineKey field, which also
     * carries the reuse tag.
     */
    public final String getEngineKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12688518)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12688518);
        }
        MTMapView mTMapView = this.mapHost;
        return mTMapView != null ? mTMapView.getMapKey() : "";
    }

    /**
     * Exposes the main-thread handler, to which messages with codes 1000 and 1001 can be posted
     * for the handling set up in the constructor.
     */
    public final Handler getMessageHandler() {
        return this.handler;
    }

    @Override
    public UiSettings getUiSettings() {
        return this.uiSettings;
    }

    @Override
    public Projection getProjection() {
        return this.projection;
    }

    /**
     * Returns the UIThreadInsurer proxy, not the raw NativeEngine.
     */
    @Override
    public final INativeEngine getNativeEngine() {
        return this.nativeEngine;
    }

    /**
     * The camera, center and zoom getters below read live engine state on each call; nothing is
     * cached here.
     */
    @Override
    public CameraPosition getCameraPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8667038) ? (CameraPosition) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8667038) : this.nativeEngine.getCameraPosition();
    }

    @Override
    public LatLng getMapCenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5738635) ? (LatLng) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5738635) : this.nativeEngine.getMapCenter();
    }

    @Override
    public float getZoomLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8033673) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8033673)).floatValue() : this.nativeEngine.getZoomLevel();
    }

    @Override
    public float getMaxZoomLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7818092) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7818092)).floatValue() : this.nativeEngine.getMaxZoomLevel();
    }

    @Override
    public void setMaxZoomLevel(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8774172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8774172);
        } else {
            this.nativeEngine.setMaxZoomLevel(f);
        }
    }

    @Override
    public float getMinZoomLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9769493) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9769493)).floatValue() : this.nativeEngine.getMinZoomLevel();
    }

    @Override
    public void setMinZoomLevel(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8825083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8825083);
        } else {
            this.nativeEngine.setMinZoomLevel(f);
        }
    }

    /**
     * Applies the anchor to the engine first, then passes the ratios to logAnchorRatio, which
     * records them when either lies outside the open interval (0, 1).
     */
    @Override
    public void setMapAnchor(float f, float f2, boolean z) {
        Object[] objArr = {new Float(f), new Float(f2), new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1638559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1638559);
            return;
        }
        this.nativeEngine.setMapAnchor(f, f2, z);
        logAnchorRatio(f, f2);
    }

    // Records anchor ratios outside (0, 1) for a report on destroy.
    private void logAnchorRatio(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12887447)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12887447);
        } else if (0.0f < f && f < 1.0f && 0.0f < f2 && f2 < 1.0f) {
        } else {
            // An anchor such as (0.5, 0.5) returns above, while (1.0, 0.5) or (-0.2, 0.3) gets
            // here, because both bounds are excluded.
            if (this.anchorLog == null) {
                this.anchorLog = new StringBuilder();
            }
            // Stops adding once the log is past 9800 characters, so it grows to at most one entry
            // beyond that size.
            if (this.anchorLog.length() > 9800) {
                return;
            }
            // Map width and height are read when the anchor is logged, so each entry shows the
            // size the anchor was applied to.
            int mapWidth = this.nativeEngine.getMapWidth();
            int mapHeight = this.nativeEngine.getMapHeight();
            // Each entry reads {time:..., ratioX:..., ratioY:..., mapW:..., mapH:...}, and entries
            // follow one another with no separator.
            this.anchorLog.append("{");
            StringBuilder sb = this.anchorLog;
            sb.append("time:");
            sb.append(BitmapUtils.getCurrentTimeString());
            sb.append(", ");
            sb.append("ratioX:");
            sb.append(f);
            sb.append(", ");
            sb.append("ratioY:");
            sb.append(f2);
            sb.append(", ");
            StringBuilder sb2 = this.anchorLog;
            sb2.append("mapW:");
            sb2.append(mapWidth);
            sb2.append(", ");
            StringBuilder sb3 = this.anchorLog;
            sb3.append("mapH:");
            sb3.append(mapHeight);
            sb3.append("}");
        }
    }

    @Override
    public void setPadding(int i, int i2, int i3, int i4) {
        Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13679030)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13679030);
        } else {
            this.nativeEngine.setPadding(i, i2, i3, i4);
        }
    }

    /**
     * Forwards the two ints as a proportion, with the flag set to true.
     */
    @Override
    @Deprecated
    public void setPointToCenter(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8900275)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8900275);
        } else {
            this.nativeEngine.setCameraCenterProportion(i, i2, true);
        }
    }

    /**
     * Uses true for the third flag.
     */
    @Override
    @Deprecated
    public void setCameraCenterProportion(float f, float f2) {
        Object[] objArr = {new Float(f), new Float(f2)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16093614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16093614);
        } else {
            this.nativeEngine.setCameraCenterProportion(f, f2, true);
        }
    }

    @Override
    @Deprecated
    public void setCameraCenterProportion(float f, float f2, boolean z) {
        Object[] objArr = {new Float(f), new Float(f2), new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7584990)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7584990);
        } else {
            this.nativeEngine.setCameraCenterProportion(f, f2, z);
        }
    }

    /**
     * A null mode is ignored; otherwise the enum's int value is sent.
     */
    @Override
    public void setZoomMode(ZoomMode zoomMode) {
        Object[] objArr = {zoomMode};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3032741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3032741);
        } else if (zoomMode == null) {
        } else {
            this.nativeEngine.setZoomMode(zoomMode.getValue());
        }
    }

    /**
     * Converts the engine's int back into a ZoomMode by comparing it with the values of three
     * known constants in turn. Any other value gives null, so callers must handle a null mode.
     */
    @Override
    public ZoomMode getZoomMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4232786)) {
            return (ZoomMode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4232786);
        }
        int zoomMode = this.nativeEngine.getZoomMode();
        if (zoomMode == ZoomMode.MEITUAN.getValue()) {
            return ZoomMode.MEITUAN;
        }
        if (zoomMode == ZoomMode.TENCENT.getValue()) {
            return ZoomMode.TENCENT;
        }
        return zoomMode == ZoomMode.AMAP.getValue() ? ZoomMode.AMAP : null;
    }

    /**
     * Returns the engine's meters-per-pixel figure under the interface's scale name.
     */
    @Override
    public float getScalePerPixel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4097398) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4097398)).floatValue() : this.nativeEngine.getMetersPerPixel();
    }

    /**
     * The deprecated per-map setter and the global setter below each go to their own engine call;
     * resetRenderFps undoes the setting on the engine side.
     */
    @Override
    @Deprecated
    public void setRenderFps(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12134255)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12134255);
        } else {
            this.nativeEngine.setRenderFps(i);
        }
    }

    @Override
    public void setGlobalRenderFps(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5876822)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5876822);
        } else {
            this.nativeEngine.setGlobalRenderFps(i);
        }
    }

    @Override
    public void resetRenderFps() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14787139)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14787139);
        } else {
            this.nativeEngine.resetRenderFps();
        }
    }

    @Override
    public void refreshContinuously(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8973383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8973383);
        } else {
            this.nativeEngine.refreshContinuously(z);
        }
    }

    /**
     * True only when the element under the global id matches the class asked about. Marker.class
     * needs an IMTMarker and Polyline.class an IMTPolyline; a missing id or any other class gives
     * false.
     */
    @Override
    public boolean globalIdOverlayExisted(String str, Class<?> cls) {
        Object[] objArr = {str, cls};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15000272)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15000272)).booleanValue();
        }
        IMapElement iMapElement = this.overlayRegistry.get(str);
        if (cls.equals(Marker.class) && iMapElement instanceof IMTMarker) {
            return true;
        }
        return cls.equals(Polyline.class) && (iMapElement instanceof IMTPolyline);
    }

    /**
     * Uses true for the third flag.
     */
    @Override
    public void setRestrictBounds(LatLngBounds latLngBounds, RestrictBoundsFitMode restrictBoundsFitMode) {
        Object[] objArr = {latLngBounds, restrictBoundsFitMode};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12669882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12669882);
        } else {
            setRestrictBounds(latLngBounds, restrictBoundsFitMode, true);
        }
    }

    @Override
    public void setRestrictBounds(LatLngBounds latLngBounds, RestrictBoundsFitMode restrictBoundsFitMode, boolean z) {
        Object[] objArr = {latLngBounds, restrictBoundsFitMode, new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3648486)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3648486);
        } else {
            this.nativeEngine.setRestrictBounds(latLngBounds, restrictBoundsFitMode, z);
        }
    }

    /**
     * Ignored when the cache name is empty or the type is null.
     */
    @Override
    public void setTileCacheType(String str, TileCacheType tileCacheType) {
        Object[] objArr = {str, tileCacheType};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13120624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13120624);
        } else if (TextUtils.isEmpty(str) || tileCacheType == null) {
        } else {
            this.nativeEngine.setTileCacheType(str, tileCacheType);
        }
    }

    /**
     * Ignored when the cache name is empty; the ratio itself is not checked here.
     */
    @Override
    public void setTileCacheRatio(String str, float f) {
        Object[] objArr = {str, new Float(f)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2365180)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2365180);
        } else if (TextUtils.isEmpty(str)) {
        } else {
            this.nativeEngine.setTileCacheRatio(str, f);
        }
    }

    @Override
    public void setPreloadParentTileLevel(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11814947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11814947);
        } else {
            this.nativeEngine.setPreloadParentTileLevel(i);
        }
    }

    /**
     * createMTMarker reads this flag, so it only affects markers created afterwards.
     */
    @Override
    public void setMultiInfoWindowEnabled(boolean z) {
        this.multiInfoWindowEnabled = z;
    }

    @Override
    public boolean isMultiInfoWindowEnabled() {
        return this.multiInfoWindowEnabled;
    }

    @Override
    @Deprecated
    public void enableMultipleInfowindow(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11423466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11423466);
        } else {
            setMultiInfoWindowEnabled(z);
        }
    }

    /**
     * Uses the static offline clear and discards the count it returns.
     */
    @Override
    public void clearMapCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10612164)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10612164);
        } else {
            NativeEngine.clearOfflineFile();
        }
    }

    @Override
    public void clickToDeselectMarker(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8644012)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8644012);
        } else {
            this.nativeEngine.clickToDeselectMarker(z);
        }
    }

    /**
     * Returns an empty list, never null, when the map is destroyed or the engine returns null.
     * Each MTMarker is wrapped in a new proxy and Marker, so repeated calls give distinct wrapper
     * objects for the same marker.
     */
    @Override
    public List<Marker> getMapScreenMarkers() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 552716)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 552716);
        }
        ArrayList<Marker> arrayList = new ArrayList<>();
        if (checkDestroyed("getMapScreenMarkers")) {
            return arrayList;
        }
        List<MTMarker> mapScreenMarkers = getNativeEngine().getMapScreenMarkers();
        if (mapScreenMarkers == null) {
            return arrayList;
        }
        for (MTMarker mTMarker : mapScreenMarkers) {
            arrayList.add(new Marker((IMTMarker) UIThreadInsurer.createProxy(mTMarker, IMTMarker.class)));
        }
        return arrayList;
    }

    @Override
    public void setMapAnimationEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8127760)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8127760);
        } else {
            this.nativeEngine.setMapAnimationEnabled(z);
        }
    }

    /**
     * Returns null after destroy; otherwise the engine's dimensions for the rich text and its
     * images.
     */
    @Override
    public double[] getRichTextDimensions(String str, List<BitmapDescriptor> list) {
        Object[] objArr = {str, list};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4368847)) {
            return (double[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4368847);
        }
        if (checkDestroyed("getRichTextDimensions")) {
            return null;
        }
        return this.nativeEngine.getRichTextDimensions(str, list);
    }

    /**
     * Registers the bitmap with the engine under the name str through a BitmapDescriptor; ignored
     * after destroy.
     */
    @Override
    public void addImageSource(String str, Bitmap bitmap) {
        Object[] objArr = {str, bitmap};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9480644)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9480644);
        } else if (checkDestroyed("addImageSource")) {
        } else {
            this.nativeEngine.addImageSource(BitmapDescriptorFactory.fromBitmap(str, bitmap));
        }
    }

    /**
     * True while more than one view shares this controller. isReuseMode reports only the
     * configured mode, which is already true for the first view.
     */
    @Override
    public boolean isReusingEngine() {
        return this.reuseCount > 1;
    }

    public final boolean isReuseMode() {
        return this.engineMode == EngineMode.REUSE;
    }

    /**
     * Registers a listener for the object obj; a later call for the same listener replaces that
     * object. Nulls are skipped before put, since ConcurrentHashMap rejects null keys and values.
     */
    public final void addCallback(MTMapView.MapLifecycleListener mapLifecycleListener, Object obj) {
        Object[] objArr = {mapLifecycleListener, obj};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13255064)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13255064);
        } else if (mapLifecycleListener == null || obj == null) {
        } else {
            this.lifecycleCallbacks.put(mapLifecycleListener, new WeakReference<>(obj));
        }
    }

    public final void removeCallback(MTMapView.MapLifecycleListener mapLifecycleListener) {
        Object[] objArr = {mapLifecycleListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3882235)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3882235);
        } else if (mapLifecycleListener == null) {
        } else {
            this.lifecycleCallbacks.remove(mapLifecycleListener);
        }
    }

    /**
     * Finds the listener registered for the object the message refers to and calls at most one
     * listener, because the loop returns after the first identity match. If the message's referent
     * has been collected, nothing is called.
     */
    private void notifyCallbacks(WeakReference<Object> weakReference, int i) {
        Object[] objArr = {weakReference, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7572339)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7572339);
            return;
        }
        Object obj = weakReference.get();
        if (obj == null) {
            return;
        }
        for (MTMapView.MapLifecycleListener mapLifecycleListener : this.lifecycleCallbacks.keySet()) {
            // Entries whose weak referent is gone, or whose referent is another object, are passed
            // over.
            if (mapLifecycleListener != null && this.lifecycleCallbacks.get(mapLifecycleListener) != null) {
                Object obj2 = this.lifecycleCallbacks.get(mapLifecycleListener).get();
                if (obj2 != null && obj == obj2) {
                    if (i == 1001) {
                        mapLifecycleListener.onRenderRelease();
                        return;
                    } else if (i == 1000) {
                        // When the config flag is set, every attached view other than the current
                        // host is told to render before readiness is announced.
                        if (this.reuseDestroyPreTextureViewFixOn) {
                            for (MTMapView mTMapView : this.mapViews.values()) {
                                if (this.mapHost != mTMapView) {
                                    mTMapView.notifyRender();
                                }
                            }
                        }
                        mapLifecycleListener.onRenderReady();
                        return;
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * True only in REUSE mode when the current host's hashCode equals that of the view that built
     * this controller. Example: view A builds the controller and view B reuses it and becomes
     * host; this gives false until A is set as host again.
     */
    public final boolean isSameEngineOwner() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11015624) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11015624)).booleanValue() : isReuseMode() && this.engineOwnerHash == this.mapHost.hashCode();
    }

    /**
     * Completes first-frame timing on the main thread. It does nothing when the message has no
     * data, there is no host, or the bundle lacks a FirstFrameTimeRecord under its key.
     */
    private void handleFirstFrame(Message message, long j) {
        Object[] objArr = {message, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2644710)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2644710);
        } else if (message != null && message.getData() != null && this.mapHost != null) {
            Bundle data = message.getData();
            Parcelable parcelable = data.getParcelable("first_frame_time_record");
            if (!(parcelable instanceof FirstFrameTimeRecord)) {
                return;
            }
            FirstFrameTimeRecord firstFrameTimeRecord = (FirstFrameTimeRecord) parcelable;
            // The thread-switch delay is the handling time minus the start time stored in the
            // bundle, kept only when both are positive. For example, handled at 1025 and started
            // at 1000 gives 25. The difference is narrowed to int.
            long j2 = data.getLong("switch_threads_start_time", 0L);
            if (j2 > 0 && j > 0) {
                firstFrameTimeRecord.setToMainThreadTime((int) (j - j2));
            }
            // The record also gets the host's resume time and its total before it is reported with
            // render type, reuse state, owner check, platform, map key and reuse count; then the
            // host is told the first frame arrived.
            firstFrameTimeRecord.setOnResumeStartTime(this.mapHost.getOnResumeTime());
            firstFrameTimeRecord.recordTotalConsumeTime();
            firstFrameTimeRecord.report(getMapContext(), this.mapHost.getRenderType(), isReuseMode(), isSameEngineOwner(), getPlatform(), getEngineKey(), getReuseCount());
            this.mapHost.notifyFirstFrame();
        }
    }

    @Override
    public boolean isSharingEngine() {
        return this.sharedEngine;
    }

    /**
     * A null update, or one without a camera update message, is ignored.
     */
    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        Object[] objArr = {cameraUpdate};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3390469)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3390469);
        } else if (cameraUpdate == null || cameraUpdate.getCameraUpdateMessage() == null) {
        } else {
            this.nativeEngine.moveCamera(cameraUpdate);
        }
    }

    /**
     * The short overloads use 500 ms, the DEFAULT transition and, where not given, no callback.
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate) {
        Object[] objArr = {cameraUpdate};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 571359)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 571359);
        } else {
            animateCamera(cameraUpdate, 500L, null, TransitionMode.DEFAULT);
        }
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, MTMap.CancelableCallback cancelableCallback) {
        Object[] objArr = {cameraUpdate, cancelableCallback};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1811451)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1811451);
        } else {
            animateCamera(cameraUpdate, 500L, cancelableCallback, TransitionMode.DEFAULT);
        }
    }

    @Override
    public void animateCamera(CameraUpdate cameraUpdate, long j, MTMap.CancelableCallback cancelableCallback) {
        Object[] objArr = {cameraUpdate, new Long(j), cancelableCallback};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2348693)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2348693);
        } else {
            animateCamera(cameraUpdate, j, cancelableCallback, TransitionMode.DEFAULT);
        }
    }

    /**
     * Ignores a null update, one without a message, or a null mode. The engine is always given a
     * null callback; completion is reported by the other route below.
     */
    @Override
    public void animateCamera(CameraUpdate cameraUpdate, final long j, final MTMap.CancelableCallback cancelableCallback, TransitionMode transitionMode) {
        Object[] objArr = {cameraUpdate, new Long(j), cancelableCallback, transitionMode};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14431040)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14431040);
        } else if (cameraUpdate == null || cameraUpdate.getCameraUpdateMessage() == null || transitionMode == null) {
        } else {
            this.nativeEngine.animateCamera(cameraUpdate, j, null, transitionMode);
            // A zero duration counts as finished at once, so onFinish is posted to the main thread
            // here. Any other duration, or no callback, stores the callback (possibly null) in
            // mapObserver, replacing whatever was stored before.
            if (j == 0 && cancelableCallback != null) {
                MainThreadUtils.postOnMainThread(new Runnable() {
                    @Override
                    public final void run() {
                        cancelableCallback.onFinish();
                    }
                });
            } else {
                this.mapObserver.setCameraCancelCallback(cancelableCallback);
            }
        }
    }

    /**
     * Stops the engine animation; this method does not touch the callback that animateCamera
     * stored in mapObserver.
     */
    @Override
    public void stopAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13041296)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13041296);
        } else {
            this.nativeEngine.stopAnimation();
        }
    }

    /**
     * Uses i for all four padding sides.
     */
    @Override
    public void fitAllElement(boolean z, boolean z2, boolean z3, int i) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15490448)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15490448);
        } else {
            fitAllElement(z, z2, z3, i, i, i, i);
        }
    }

    @Override
    public void fitAllElement(boolean z, boolean z2, boolean z3, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4760183)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4760183);
        } else {
            this.nativeEngine.fitAllElement(z, z2, i, i2, i3, i4);
        }
    }

    /**
     * Uses i for all four padding sides.
     */
    @Override
    public void fitElement(List<IMapElement> list, boolean z, boolean z2, boolean z3, int i) {
        Object[] objArr = {list, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10942113)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10942113);
        } else {
            fitElement(list, z, z2, z3, i, i, i, i);
        }
    }

    /**
     * Splits the elements into marker ids and the ids of everything else, skipping nulls, because
     * the engine takes the two groups as separate lists. Example: [marker A, null, polyline B]
     * gives [A's id] and [B's id]. A null list is ignored.
     */
    @Override
    public void fitElement(List<IMapElement> list, boolean z, boolean z2, boolean z3, int i, int i2, int i3, int i4) {
        Object[] objArr = {list, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6581167)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6581167);
        } else if (list == null) {
        } else {
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            for (int i5 = 0; i5 < list.size(); i5++) {
                IMapElement iMapElement = list.get(i5);
                if (iMapElement != null) {
                    if (iMapElement instanceof IMarker) {
                        arrayList.add(iMapElement.getId());
                    } else {
                        arrayList2.add(iMapElement.getId());
                    }
                }
            }
            this.nativeEngine.fitElement(arrayList, arrayList2, z, z2, z3, i, i2, i3, i4);
        }
    }

    /**
     * A null list is ignored; otherwise the list goes to the engine as given.
     */
    @Override
    public void addUIButtonCollisions(List<MapUIButtonCollision> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9399059)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9399059);
        } else if (list == null) {
        } else {
            this.nativeEngine.addUIButtonCollisions(list);
        }
    }

    /**
     * Removes every overlay from the inherited element store, then from the global-id registry,
     * then from the engine. destroyMap calls it as part of teardown.
     */
    @Override
    public void clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3094972)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3094972);
            return;
        }
        this.mOverlayKeeper.clearElements(true);
        this.overlayRegistry.clear();
        this.nativeEngine.clearAllOverlay();
    }

    /**
     * Creates the point, wraps it in a proxy, wires its listener to the element store and then
     * binds it to the engine; no global-id lookup or registration is done. Returns null for null
     * options.
     */
    @Override
    public ScreenLocationPoint addScreenLocationPoint(ScreenLocationPointOptions screenLocationPointOptions) {
        Object[] objArr = {screenLocationPointOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4819858)) {
            return (ScreenLocationPoint) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4819858);
        }
        if (screenLocationPointOptions == null) {
            return null;
        }
        MTScreenLocationPoint mTScreenLocationPoint = new MTScreenLocationPoint(screenLocationPointOptions);
        final IMTScreenLocationPoint iMTScreenLocationPoint = (IMTScreenLocationPoint) UIThreadInsurer.createProxy(mTScreenLocationPoint, IMTScreenLocationPoint.class);
        // onIdReady stores the proxy, not the raw point, under the id it receives; onRemove takes
        // it out of the store again.
        mTScreenLocationPoint.setListener(new MTOverlay.BehaviorListener() {
            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTScreenLocationPoint);
            }

            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTScreenLocationPoint);
            }
        });
        // The listener is attached before binding, so any id callback during initJNIInstance
        // already has a receiver.
        iMTScreenLocationPoint.initJNIInstance(getNativeEngine().getNativePtr());
        return new ScreenLocationPoint(iMTScreenLocationPoint);
    }

    /**
     * If a marker already holds the global id, it is wrapped and returned without building a new
     * one or calling addToMap again. If another element type holds the id, globalId is cleared, so
     * a new marker is built but not registered and the other element stays in place. Example: an
     * id "p1" held by a polyline gives a new, unregistered marker.
     */
    @Override
    public Marker addMarker(MarkerOptions markerOptions) {
        Object[] objArr = {markerOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2341876)) {
            return (Marker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2341876);
        }
        if (markerOptions == null) {
            return null;
        }
        String globalId = markerOptions.getGlobalId();
        if (!TextUtils.isEmpty(globalId)) {
            IMapElement iMapElement = this.overlayRegistry.get(globalId);
            if (iMapElement instanceof IMTMarker) {
                return new Marker((IMTMarker) iMapElement);
            }
            if (iMapElement != null) {
                globalId = null;
            }
        }
        MTMarker createMTMarker = createMTMarker(markerOptions);
        // createMTMarker returns null only for null options, which were already excluded above.
        if (createMTMarker == null) {
            return null;
        }
        IMTMarker wrapMarker = wrapMarker(createMTMarker);
        // addToMap runs before registration, and only a non-empty id is registered.
        wrapMarker.addToMap();
        if (!TextUtils.isEmpty(globalId)) {
            this.overlayRegistry.add(globalId, wrapMarker);
        }
        return new Marker(wrapMarker);
    }

    /**
     * Wraps the marker in a proxy and gives the raw marker a listener that answers with this
     * controller's current host, the info window adapter, the observer's info window click
     * listener and the proxy itself. Binding to the engine pointer is the last step; the caller
     * still has to call addToMap.
     */
    private IMTMarker wrapMarker(MTMarker mTMarker) {
        Object[] objArr = {mTMarker};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11433032)) {
            return (IMTMarker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11433032);
        }
        final IMTMarker iMTMarker = (IMTMarker) UIThreadInsurer.createProxy(mTMarker, IMTMarker.class);
        mTMarker.setListener(new MTMarker.MarkerBehaviorListener() {
            @Override
            public final MTMapView getOverlayContext() {
                return MTMapController.this.mapHost;
            }

            @Override
            public final MTMap.InfoWindowAdapter getInfoWindowAdapter() {
                return MTMapController.this.getInfoWindowAdapter();
            }

            @Override
            public final IMTMarker getMarker() {
                return iMTMarker;
            }

            @Override
            public final MTMap.OnInfoWindowClickListener getInfoWindowClickListener() {
                return MTMapController.this.mapObserver.getInfoWindowClickListener();
            }

            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTMarker);
            }

            // Removal drops the marker from the element store and its global id from the registry;
            // the options are read with a null argument to get that id.
            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTMarker);
                MTMapController.this.overlayRegistry.remove(iMTMarker.getOptions(null).getGlobalId());
            }
        });
        iMTMarker.initJNIInstance(getNativeEngine().getNativePtr());
        return iMTMarker;
    }

    /**
     * Stores an element under its engine id; skipped while the inherited store is null.
     */
    private void putOverlayElement(String str, IMapElement iMapElement) {
        Object[] objArr = {str, iMapElement};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5097028)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5097028);
        } else if (this.mOverlayKeeper == null) {
        } else {
            ((MapElementManager) this.mOverlayKeeper).putElement(str, iMapElement);
        }
    }

    /**
     * Removes the element from the inherited store; skipped while the store is null.
     */
    private void removeOverlayElement(IMapElement iMapElement) {
        Object[] objArr = {iMapElement};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 328308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 328308);
        } else if (this.mOverlayKeeper == null) {
        } else {
            this.mOverlayKeeper.removeElement(iMapElement);
        }
    }

    /**
     * Changes the caller's MarkerOptions in place before building the marker. It sets the default
     * icon when there is neither an icon nor rich text, forces the info window to always show when
     * multi-info-window mode is on, and turns the view info window off when the host's render type
     * is 2.
     */
    private MTMarker createMTMarker(MarkerOptions markerOptions) {
        Object[] objArr = {markerOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12870714)) {
            return (MTMarker) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12870714);
        }
        if (markerOptions == null) {
            return null;
        }
        if (markerOptions.getIcon() == null && TextUtils.isEmpty(markerOptions.getIconRichText())) {
            markerOptions.icon(this.defaultMarkerIcon);
        }
        if (this.multiInfoWindowEnabled || markerOptions.isInfoWindowAlwaysShow()) {
            markerOptions.infoWindowAlwaysShow(true);
        }
        // Only the view info window flag depends on the host, so a marker's options can differ
        // depending on which view was host when it was created.
        markerOptions.viewInfoWindow(this.mapHost.getRenderType() != 2 && markerOptions.isViewInfoWindow());
        return new MTMarker(markerOptions);
    }

    /**
     * Batch form of addMarker. Markers are built and bound one by one, their non-zero native
     * pointers go to the engine in a single addMarkerList call, and only then is addToMap called
     * on each. Output keeps input positions, with null at the index of each null option; for
     * example, [opt1, null, opt2] gives [Marker, null, Marker]. A null list gives an empty list.
     */
    @Override
    public List<Marker> addMarkerList(List<MarkerOptions> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10020954)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10020954);
        }
        if (list == null) {
            return new ArrayList<>();
        }
        int size = list.size();
        ArrayList<Marker> arrayList = new ArrayList<>(size);
        ArrayList<IMTMarker> arrayList2 = new ArrayList<>(size);
        ArrayList<Long> arrayList3 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Reset on each pass, so a marker found in the registry is never carried over to the
            // next option.
            IMTMarker iMTMarker = null;
            MarkerOptions markerOptions = list.get(i);
            if (markerOptions == null) {
                // add(i, ...) stays valid because exactly one entry is added per pass, so the list
                // size always equals i.
                arrayList2.add(i, null);
            } else {
                String globalId = markerOptions.getGlobalId();
                if (!TextUtils.isEmpty(globalId)) {
                    IMapElement iMapElement = this.overlayRegistry.get(globalId);
                    if (iMapElement instanceof IMTMarker) {
                        iMTMarker = (IMTMarker) iMapElement;
                    } else if (iMapElement != null) {
                        globalId = null;
                    }
                }
                // Markers found by global id are not rebuilt and their pointers are not in the
                // batch, but they still get addToMap below.
                if (iMTMarker == null) {
                    MTMarker createMTMarker = createMTMarker(markerOptions);
                    iMTMarker = wrapMarker(createMTMarker);
                    // Pointers that are zero are left out of the batch.
                    if (LongUtil.isNonZero(createMTMarker.getNativePtr())) {
                        arrayList3.add(Long.valueOf(createMTMarker.getNativePtr()));
                    }
                    if (!TextUtils.isEmpty(globalId)) {
                        this.overlayRegistry.add(globalId, iMTMarker);
                    }
                }
                arrayList2.add(i, iMTMarker);
            }
        }
        // The engine receives the whole batch before any marker is added to the map.
        this.nativeEngine.addMarkerList(arrayList3);
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            IMTMarker iMTMarker2 = arrayList2.get(i2);
            if (iMTMarker2 == null) {
                arrayList.add(i2, null);
            } else {
                iMTMarker2.addToMap();
                arrayList.add(i2, new Marker(iMTMarker2));
            }
        }
        return arrayList;
    }

    @Override
    public void setInfoWindowAdapter(MTMap.InfoWindowAdapter infoWindowAdapter) {
        this.infoWindowAdapter = infoWindowAdapter;
    }

    @Override
    public MTMap.InfoWindowAdapter getInfoWindowAdapter() {
        return this.infoWindowAdapter;
    }

    /**
     * Uses the same global-id rules as addMarker. A polyline already under the id is returned
     * wrapped; an id held by another type is dropped; a new polyline is registered only under a
     * non-empty id. Unlike markers, there is no addToMap call here: binding with initJNIInstance
     * is the last step.
     */
    @Override
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        Object[] objArr = {polylineOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8716959)) {
            return (Polyline) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8716959);
        }
        if (polylineOptions == null) {
            return null;
        }
        String globalId = polylineOptions.getGlobalId();
        if (!TextUtils.isEmpty(globalId)) {
            IMapElement iMapElement = this.overlayRegistry.get(globalId);
            boolean z = iMapElement instanceof IMTPolyline;
            if (z) {
                return new Polyline((IMTPolyline) iMapElement);
            }
            if (iMapElement != null) {
                globalId = null;
            }
        }
        MTPolyline mTPolyline = new MTPolyline(polylineOptions);
        final IMTPolyline iMTPolyline = (IMTPolyline) UIThreadInsurer.createProxy(mTPolyline, IMTPolyline.class);
        mTPolyline.setListener(new MTOverlay.BehaviorListener() {
            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTPolyline);
            }

            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTPolyline);
                // Removal also clears the polyline's global id from the registry, reading it from
                // options fetched with a null argument.
                MTMapController.this.overlayRegistry.remove(iMTPolyline.getOptions(null).getGlobalId());
            }
        });
        iMTPolyline.initJNIInstance(getNativeEngine().getNativePtr());
        if (!TextUtils.isEmpty(globalId)) {
            this.overlayRegistry.add(globalId, iMTPolyline);
        }
        return new Polyline(iMTPolyline);
    }

    /**
     * Circles, polygons, heat overlays, arrows and arcs follow the same steps without global ids:
     * build, wrap in a proxy, attach a listener that keeps the element store in step, and bind to
     * the engine pointer. Each returns null for null options.
     */
    @Override
    public Circle addCircle(CircleOptions circleOptions) {
        Object[] objArr = {circleOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8616934)) {
            return (Circle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8616934);
        }
        if (circleOptions == null) {
            return null;
        }
        MTCircle mTCircle = new MTCircle(circleOptions);
        final IMTCircle iMTCircle = (IMTCircle) UIThreadInsurer.createProxy(mTCircle, IMTCircle.class);
        mTCircle.setListener(new MTOverlay.BehaviorListener() {
            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTCircle);
            }

            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTCircle);
            }
        });
        iMTCircle.initJNIInstance(getNativeEngine().getNativePtr());
        return new Circle(iMTCircle);
    }

    @Override
    public Polygon addPolygon(PolygonOptions polygonOptions) {
        Object[] objArr = {polygonOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3622151)) {
            return (Polygon) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3622151);
        }
        if (polygonOptions == null) {
            return null;
        }
        MTPolygon mTPolygon = new MTPolygon(polygonOptions);
        final IMTPolygon iMTPolygon = (IMTPolygon) UIThreadInsurer.createProxy(mTPolygon, IMTPolygon.class);
        mTPolygon.setListener(new MTOverlay.BehaviorListener() {
            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTPolygon);
            }

            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTPolygon);
            }
        });
        iMTPolygon.initJNIInstance(getNativeEngine().getNativePtr());
        return new Polygon(iMTPolygon);
    }

    /**
     * The engine itself builds the ground overlay and is given the element store. A null from the
     * engine is returned as null; otherwise the result is wrapped in a proxy.
     */
    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions) {
        Object[] objArr = {groundOverlayOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11605694)) {
            return (GroundOverlay) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11605694);
        }
        if (groundOverlayOptions == null) {
            return null;
        }
        MTGroundOverlay addGroundOverlay = this.nativeEngine.addGroundOverlay(groundOverlayOptions, this.mOverlayKeeper);
        if (addGroundOverlay == null) {
            return null;
        }
        return new GroundOverlay((IGroundOverlay) UIThreadInsurer.createProxy(addGroundOverlay, IGroundOverlay.class));
    }

    @Override
    public HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions) {
        Object[] objArr = {heatOverlayOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4121697)) {
            return (HeatOverlay) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4121697);
        }
        if (heatOverlayOptions == null) {
            return null;
        }
        MTHeatOverlay mTHeatOverlay = new MTHeatOverlay(heatOverlayOptions);
        final IMTHeatOverlay iMTHeatOverlay = (IMTHeatOverlay) UIThreadInsurer.createProxy(mTHeatOverlay, IMTHeatOverlay.class);
        mTHeatOverlay.setListener(new MTOverlay.BehaviorListener() {
            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTHeatOverlay);
            }

            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTHeatOverlay);
            }
        });
        iMTHeatOverlay.initJNIInstance(getNativeEngine().getNativePtr());
        return new HeatOverlay(iMTHeatOverlay);
    }

    @Override
    public Arrow addArrow(ArrowOptions arrowOptions) {
        Object[] objArr = {arrowOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13597608)) {
            return (Arrow) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13597608);
        }
        if (arrowOptions == null) {
            return null;
        }
        MTArrow mTArrow = new MTArrow(arrowOptions);
        final IMTArrow iMTArrow = (IMTArrow) UIThreadInsurer.createProxy(mTArrow, IMTArrow.class);
        mTArrow.setListener(new MTOverlay.BehaviorListener() {
            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTArrow);
            }

            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTArrow);
            }
        });
        iMTArrow.initJNIInstance(getNativeEngine().getNativePtr());
        return new Arrow(iMTArrow);
    }

    /**
     * Deprecated form that builds the arc through addArcEnhance and drops the result.
     */
    @Override
    @Deprecated
    public void addArc(ArcOptions arcOptions) {
        Object[] objArr = {arcOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11119765)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11119765);
        } else {
            addArcEnhance(arcOptions);
        }
    }

    @Override
    public Arc addArcEnhance(ArcOptions arcOptions) {
        Object[] objArr = {arcOptions};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4887952)) {
            return (Arc) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4887952);
        }
        if (arcOptions == null) {
            return null;
        }
        MTArc mTArc = new MTArc(arcOptions);
        final IMTArc iMTArc = (IMTArc) UIThreadInsurer.createProxy(mTArc, IMTArc.class);
        mTArc.setListener(new MTOverlay.BehaviorListener() {
            @Override
            public final void onIdReady(String str) {
                MTMapController.this.putOverlayElement(str, iMTArc);
            }

            @Override
            public final void onRemove() {
                MTMapController.this.removeOverlayElement(iMTArc);
            }
        });
        iMTArc.initJNIInstance(getNativeEngine().getNativePtr());
        return new Arc(iMTArc);
    }

    /**
     * One weather effect instance is created and bound on the first call and shared by all later
     * calls; each call returns a new wrapper of the requested subtype around it. An unrecognised
     * class returns null, but the shared effect is created anyway.
     */
    @Override
    public <T extends WeatherEffect> T getWeatherEffect(Class<T> cls) {
        Object[] objArr = {cls};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7564692)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7564692);
        }
        if (this.weatherEffect == null) {
            this.weatherEffect = (IMTWeatherEffect) UIThreadInsurer.createProxy(new MTWeatherEffect(), IMTWeatherEffect.class);
            this.weatherEffect.initJNIInstance(getNativeEngine().getNativePtr());
        }
        WeatherEffect effect = null;
        if (cls == WeatherEffect.HotEffect.class) {
            effect = new WeatherEffect.HotEffect(this.weatherEffect);
        } else if (cls == WeatherEffect.RainEffect.class) {
            effect = new WeatherEffect.RainEffect(this.weatherEffect);
        } else if (cls == WeatherEffect.SnowEffect.class) {
            effect = new WeatherEffect.SnowEffect(this.weatherEffect);
        } else if (cls == WeatherEffect.DustEffect.class) {
            effect = new WeatherEffect.DustEffect(this.weatherEffect);
        } else if (cls == WeatherEffect.SpringBloomEffect.class) {
            effect = new WeatherEffect.SpringBloomEffect(this.weatherEffect);
        }
        return (T) effect;
    }

    /**
     * The same flag goes to the touch handler's gesture switch and to the engine's modal layer.
     */
    @Override
    public void setMapMaskEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16635)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16635);
            return;
        }
        this.touchHandler.setGesturesEnabled(z);
        this.nativeEngine.setModalLayerEnabled(z);
    }

    @Override
    public boolean isMapMaskEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5306260) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5306260)).booleanValue() : this.nativeEngine.isModalLayerEnabled();
    }

    @Override
    public void setMapMaskColor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 864660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 864660);
        } else {
            this.nativeEngine.setModalLayerColor(i);
        }
    }

    /**
     * Only the observer learns the listener; the mask's enabled state is set separately through
     * setMapMaskEnabled.
     */
    @Override
    public void setOnMapMaskClickListener(MTMap.OnMapMaskClickListener onMapMaskClickListener) {
        Object[] objArr = {onMapMaskClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7915619)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7915619);
        } else {
            this.mapObserver.setOnModalLayerClickListener(onMapMaskClickListener);
        }
    }

    /**
     * The location enabled, style and listener methods all act on the location controller, not on
     * the engine directly.
     */
    @Override
    public void setMyLocationEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1426056)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1426056);
        } else {
            this.listenerDispatcher.setLocationEnabled(z);
        }
    }

    @Override
    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        Object[] objArr = {myLocationStyle};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 101049)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 101049);
        } else {
            this.listenerDispatcher.setLocationStyle(myLocationStyle);
        }
    }

    @Override
    public MyLocationStyle getMyLocationStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8290815) ? (MyLocationStyle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8290815) : this.listenerDispatcher.getLocationStyle();
    }

    /**
     * The observer gets the location controller together with the source, so it can pass the
     * source's updates on.
     */
    @Override
    public void setLocationSource(LocationSource locationSource) {
        Object[] objArr = {locationSource};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12965508)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12965508);
        } else {
            this.mapObserver.setLocationSource(locationSource, this.listenerDispatcher);
        }
    }

    @Override
    public void setOnLocationChangedListener(LocationSource.DeprecatedLocationListener deprecatedLocationListener) {
        Object[] objArr = {deprecatedLocationListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15171565)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15171565);
        } else {
            this.listenerDispatcher.setLocationListener(deprecatedLocationListener);
        }
    }

    /**
     * Both location getters read from the location controller; getCurrentLocation returns the
     * deprecated Location form.
     */
    @Override
    public MapLocation getCurrentMapLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8496664) ? (MapLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8496664) : this.listenerDispatcher.getMapLocation();
    }

    @Override
    @Deprecated
    public Location getCurrentLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1060979) ? (Location) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1060979) : this.listenerDispatcher.getLocation();
    }

    /**
     * Returns null after destroy, even though the instance built in the constructor still exists.
     */
    @Override
    public StandardLocation getStandardLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6542319)) {
            return (StandardLocation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6542319);
        }
        if (checkDestroyed("getStandardLocation")) {
            return null;
        }
        return this.standardLocation;
    }

    /**
     * Returns null after destroy. Otherwise it creates and binds a new dynamic map and stores it
     * under str, so destroyMap can remove it and createAndInitDynamicMap can find it.
     */
    @Override
    public DynamicMap createDynamicMap(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4074957)) {
            return (DynamicMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4074957);
        }
        if (checkDestroyed("createDynamicMap")) {
            return null;
        }
        MTDynamicMap mTDynamicMap = new MTDynamicMap(str);
        IMTDynamicMap iMTDynamicMap = (IMTDynamicMap) UIThreadInsurer.createProxy(mTDynamicMap, IMTDynamicMap.class);
        iMTDynamicMap.initJNIInstance(getNativeEngine().getNativePtr());
        DynamicMap dynamicMap = new DynamicMap(iMTDynamicMap);
        Map<String, DynamicMap> map = this.dynamicMaps;
        if (map != null) {
            map.put(str, dynamicMap);
        }
        return dynamicMap;
    }

    /**
     * Reuses the map stored under str when one exists, otherwise creates one, then initialises it
     * with str2; returns null after destroy.
     */
    @Override
    public DynamicMap createAndInitDynamicMap(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14233250)) {
            return (DynamicMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14233250);
        }
        if (checkDestroyed("createAndInitDynamicMap")) {
            return null;
        }
        DynamicMap dynamicMap = this.dynamicMaps.containsKey(str) ? this.dynamicMaps.get(str) : createDynamicMap(str);
        if (dynamicMap == null) {
            return null;
        }
        dynamicMap.initDynamicMap(str2);
        return dynamicMap;
    }

    /**
     * Empty body: this deprecated call has no effect; createDynamicMap and createAndInitDynamicMap
     * are the working paths.
     */
    @Override
    @Deprecated
    public void addDynamicMap(String str) {
    }

    /**
     * Empty body: this deprecated call has no effect; dynamic maps are removed through DynamicMap
     * or by destroyMap.
     */
    @Override
    @Deprecated
    public void removeDynamicMap(String str) {
    }

    /**
     * All indoor calls go through getIndoorOverlay, so the first one, even a query such as
     * isIndoorEnabled, creates and binds the indoor overlay.
     */
    @Override
    public void setIndoorEnabled(boolean z, boolean z2) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4418308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4418308);
        } else {
            getIndoorOverlay().setIndoorEnabled(z, z2);
        }
    }

    @Override
    public boolean showIndoorOverview(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7504522) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7504522)).booleanValue() : getIndoorOverlay().showIndoorOverview(str);
    }

    @Override
    public void setIndoorHighlightEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2694288)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2694288);
        } else {
            getIndoorOverlay().setIndoorHighlightEnabled(z);
        }
    }

    @Override
    public void setIndoorHighlightPreference(List<String> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9799890)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9799890);
        } else {
            getIndoorOverlay().setIndoorHighlightPreference(list);
        }
    }

    @Override
    public boolean isIndoorEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16544367) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16544367)).booleanValue() : getIndoorOverlay().isIndoorEnabled();
    }

    /**
     * Empty body: this deprecated call has no effect.
     */
    @Override
    @Deprecated
    public void setIndoorLevelPickerEnabled(boolean z) {
    }

    @Override
    public void setIndoorFloor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6348486)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6348486);
        } else {
            getIndoorOverlay().setIndoorFloor(i);
        }
    }

    /**
     * Empty body: this deprecated call has no effect; the setIndoorFloor overloads are the working
     * calls.
     */
    @Override
    @Deprecated
    public void setIndoorPosition(LatLng latLng, String str, String str2, int i) {
    }

    @Override
    public void setIndoorFloor(String str, String str2, int i) {
        Object[] objArr = {str, str2, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2645711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2645711);
        } else {
            getIndoorOverlay().setIndoorFloor(str, str2, i);
        }
    }

    @Override
    public void setIndoorFloorWithID(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9846054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9846054);
        } else {
            getIndoorOverlay().setIndoorFloorWithID(str, str2);
        }
    }

    @Override
    public void queryIndoorState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12300456)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12300456);
        } else {
            getIndoorOverlay().queryIndoorState();
        }
    }

    @Override
    public void setIndoorMaskColor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7973798)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7973798);
        } else {
            getIndoorOverlay().setIndoorMaskColor(i);
        }
    }

    @Override
    public void setIndoorQueryBox(float f, float f2, float f3, float f4) {
        Object[] objArr = {new Float(f), new Float(f2), new Float(f3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 813854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 813854);
        } else {
            getIndoorOverlay().setIndoorQueryBox(f, f2, f3, f4);
        }
    }

    @Override
    public void setVisibleIndoorPoiProperties(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4236301)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4236301);
        } else {
            // Maps to the overlay's setVisibleIndoorPoiList with both strings unchanged.
            getIndoorOverlay().setVisibleIndoorPoiList(str, str2);
        }
    }

    @Override
    public void setIndoorEntranceZoomLevel(double d) {
        Object[] objArr = {new Double(d)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2477152)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2477152);
        } else {
            getIndoorOverlay().setIndoorEntranceZoomLevel(d);
        }
    }

    @Override
    public double getIndoorEntranceZoomLevel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1898521) ? ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1898521)).doubleValue() : getIndoorOverlay().getIndoorEntranceZoomLevel();
    }

    @Override
    public void showFallbackFloor(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 114860)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 114860);
        } else {
            getIndoorOverlay().showFallbackFloor(str);
        }
    }

    /**
     * Empty body: this deprecated call has no effect and the callback is not stored.
     */
    @Override
    @Deprecated
    public void setOnMapRenderCallback(MTMap.OnMapRenderCallback onMapRenderCallback) {
    }

    /**
     * Goes to the observer's single-listener setter; the add and remove variants below use
     * separate observer calls.
     */
    @Override
    public void setOnCameraChangeListener(MTMap.OnCameraChangeListener onCameraChangeListener) {
        Object[] objArr = {onCameraChangeListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12088372)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12088372);
        } else {
            this.mapObserver.setOnCameraChangeListener(onCameraChangeListener);
        }
    }

    @Override
    public void addOnCameraChangeListener(MTMap.OnCameraChangeListener onCameraChangeListener) {
        Object[] objArr = {onCameraChangeListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9268827)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9268827);
        } else {
            this.mapObserver.addOnCameraChangeListener(onCameraChangeListener);
        }
    }

    @Override
    public void removeOnCameraChangeListener(MTMap.OnCameraChangeListener onCameraChangeListener) {
        Object[] objArr = {onCameraChangeListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7438290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7438290);
        } else {
            this.mapObserver.removeOnCameraChangeListener(onCameraChangeListener);
        }
    }

    @Override
    @Deprecated
    public void setOnMapLoadedListener(MTMap.OnMapLoadedListener onMapLoadedListener) {
        Object[] objArr = {onMapLoadedListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5773818)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5773818);
        } else {
            this.mapObserver.setOnMapLoadedListener(onMapLoadedListener);
        }
    }

    @Override
    public void addOnMapLoadedListener(MTMap.OnMapLoadedListener onMapLoadedListener) {
        Object[] objArr = {onMapLoadedListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10435218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10435218);
        } else {
            this.mapObserver.addOnMapLoadedListener(onMapLoadedListener);
        }
    }

    /**
     * Ignored after destroy, unlike the other listener setters, which forward to the observer
     * anyway.
     */
    @Override
    public void addOnRenderThreadMapLoadedListener(MTMap.OnRenderThreadMapLoadedListener onRenderThreadMapLoadedListener) {
        Object[] objArr = {onRenderThreadMapLoadedListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1197893)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1197893);
        } else if (checkDestroyed("addOnRenderThreadMapLoadedListener")) {
        } else {
            this.mapObserver.addOnRenderThreadMapLoadedListener(onRenderThreadMapLoadedListener);
        }
    }

    /**
     * Click and long-click listeners only go to the observer; no native query switch changes.
     */
    @Override
    public void setOnMapClickListener(MTMap.OnMapClickListener onMapClickListener) {
        Object[] objArr = {onMapClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16277599)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16277599);
        } else {
            this.mapObserver.setOnMapClickListener(onMapClickListener);
        }
    }

    @Override
    public void setOnMapLongClickListener(MTMap.OnMapLongClickListener onMapLongClickListener) {
        Object[] objArr = {onMapLongClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11256569)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11256569);
        } else {
            this.mapObserver.setOnMapLongClickListener(onMapLongClickListener);
        }
    }

    /**
     * Only stored in mapTouchListener; no other method here reads that field.
     */
    @Override
    @Deprecated
    public void setOnMapTouchListener(MTMap.OnMapTouchListener onMapTouchListener) {
        this.mapTouchListener = onMapTouchListener;
    }

    /**
     * A POI click listener also turns native POI queries on, and passing null turns them off. The
     * AOI, info window, polyline and polygon setters below follow the same rule.
     */
    @Override
    public void setOnMapPoiClickListener(MTMap.OnMapPoiClickListener onMapPoiClickListener) {
        Object[] objArr = {onMapPoiClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7707009)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7707009);
            return;
        }
        this.mapObserver.setOnMapPoiClickListener(onMapPoiClickListener);
        this.nativeEngine.setPOIQueryEnabled(onMapPoiClickListener != null);
    }

    @Override
    public void setOnMapAoiClickListener(MTMap.OnMapAoiClickListener onMapAoiClickListener) {
        Object[] objArr = {onMapAoiClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10585058)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10585058);
            return;
        }
        this.mapObserver.setOnMapAoiClickListener(onMapAoiClickListener);
        this.nativeEngine.setAOIQueryEnabled(onMapAoiClickListener != null);
    }

    /**
     * Swaps the listener set through this method. The previous one is removed from the touch
     * handler and the new one added, while listeners added with addMapGestureListener are left
     * alone.
     */
    @Override
    @Deprecated
    public void setMapGestureListener(MapGestureListener mapGestureListener) {
        Object[] objArr = {mapGestureListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12762592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12762592);
            return;
        }
        removeMapGestureListener(this.mapGestureListener);
        addMapGestureListener(mapGestureListener);
        this.mapGestureListener = mapGestureListener;
    }

    @Override
    public void addMapGestureListener(MapGestureListener mapGestureListener) {
        Object[] objArr = {mapGestureListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5493897)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5493897);
        } else {
            this.touchHandler.addListener(mapGestureListener);
        }
    }

    @Override
    public void removeMapGestureListener(MapGestureListener mapGestureListener) {
        Object[] objArr = {mapGestureListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15264926)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15264926);
        } else {
            this.touchHandler.removeListener(mapGestureListener);
        }
    }

    /**
     * Marker click, drag and selection listeners only go to the observer; no native query switch
     * is changed, unlike the POI and polyline setters.
     */
    @Override
    public void setOnMarkerClickListener(MTMap.OnMarkerClickListener onMarkerClickListener) {
        Object[] objArr = {onMarkerClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 658127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 658127);
        } else {
            this.mapObserver.setOnMarkerClickListener(onMarkerClickListener);
        }
    }

    @Override
    public void setOnMarkerDragListener(MTMap.OnMarkerDragListener onMarkerDragListener) {
        Object[] objArr = {onMarkerDragListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10173654)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10173654);
        } else {
            this.mapObserver.setOnMarkerDragListener(onMarkerDragListener);
        }
    }

    @Override
    public void setOnMarkerSelectChangeListener(MTMap.OnMarkerSelectChangeListener onMarkerSelectChangeListener) {
        Object[] objArr = {onMarkerSelectChangeListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5484328)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5484328);
        } else {
            this.mapObserver.setOnMarkerSelectChangeListener(onMarkerSelectChangeListener);
        }
    }

    @Override
    public void setOnInfoWindowClickListener(MTMap.OnInfoWindowClickListener onInfoWindowClickListener) {
        Object[] objArr = {onInfoWindowClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4962798)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4962798);
            return;
        }
        this.mapObserver.setOnInfoWindowClickListener(onInfoWindowClickListener);
        this.nativeEngine.setInfoWindowQueryEnabled(onInfoWindowClickListener != null);
    }

    @Override
    public void setOnPolylineClickListener(MTMap.OnPolylineClickListener onPolylineClickListener) {
        Object[] objArr = {onPolylineClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10107620)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10107620);
            return;
        }
        this.mapObserver.setOnPolylineClickListener(onPolylineClickListener);
        this.nativeEngine.setPolylineQueryEnabled(onPolylineClickListener != null);
    }

    /**
     * The screen location point listener only goes to the observer; no native query switch is
     * changed.
     */
    @Override
    public void setOnScreenLocationPointClickListener(MTMap.OnScreenLocationPointClickListener onScreenLocationPointClickListener) {
        Object[] objArr = {onScreenLocationPointClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1680937)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1680937);
        } else {
            this.mapObserver.setOnScreenLocationPointClickListener(onScreenLocationPointClickListener);
        }
    }

    @Override
    public void setOnPolygonClickListener(MTMap.OnPolygonClickListener onPolygonClickListener) {
        Object[] objArr = {onPolygonClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9556777)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9556777);
            return;
        }
        this.mapObserver.setOnPolygonClickListener(onPolygonClickListener);
        this.nativeEngine.setPolygonQueryEnabled(onPolygonClickListener != null);
    }

    @Override
    public void setOnIndoorChangeListener(MTMap.OnIndoorChangeListener onIndoorChangeListener) {
        Object[] objArr = {onIndoorChangeListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2342671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2342671);
        } else {
            this.mapObserver.setOnIndoorStateChangeListener(onIndoorChangeListener);
        }
    }

    /**
     * Hands the feature tag to the frame renderer rather than to the engine.
     */
    public final void addRenderListener(MapFeatureTag mapFeatureTag) {
        Object[] objArr = {mapFeatureTag};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9482524)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9482524);
        } else {
            this.surfaceHolder.setMapFeatureTag(mapFeatureTag);
        }
    }

    /**
     * The full and partial snapshot calls both go to takeSnapshot; the partial form passes its
     * four ints on unchanged.
     */
    @Override
    public void getMapScreenShot(MTMap.OnMapScreenShotListener onMapScreenShotListener) {
        Object[] objArr = {onMapScreenShotListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10616662)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10616662);
        } else {
            this.nativeEngine.takeSnapshot(onMapScreenShotListener);
        }
    }

    @Override
    public void getPartialScreenShot(MTMap.OnMapScreenShotListener onMapScreenShotListener, int i, int i2, int i3, int i4) {
        Object[] objArr = {onMapScreenShotListener, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5926832)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5926832);
        } else {
            this.nativeEngine.takeSnapshot(onMapScreenShotListener, i, i2, i3, i4);
        }
    }

    /**
     * A non-null listener turns on both location icon queries and clickability before the observer
     * gets the listener; null turns both off.
     */
    @Override
    public void setOnLocationIconClickListener(MTMap.OnLocationIconClickListener onLocationIconClickListener) {
        Object[] objArr = {onLocationIconClickListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9217578)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9217578);
            return;
        }
        this.nativeEngine.setUserLocationIconQueryEnabled(onLocationIconClickListener != null);
        this.nativeEngine.setLocationIconClickable(onLocationIconClickListener != null);
        this.mapObserver.setOnLocationIconClickListener(onLocationIconClickListener);
    }

    /**
     * A null point list is ignored; otherwise the points go to the engine, and results come back
     * through the POI listeners.
     */
    @Override
    public void queryScreenPOIs(List<PointD> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12250030)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12250030);
        } else if (list == null) {
        } else {
            this.nativeEngine.queryScreenPOIs(list);
        }
    }

    @Override
    public void setOnPOIsStableListener(MTMap.OnPOIsStableListener onPOIsStableListener) {
        Object[] objArr = {onPOIsStableListener};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6173143)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6173143);
        } else {
            this.mapObserver.setOnPOIsStableListener(onPOIsStableListener);
        }
    }

    /**
     * Passes the three token strings together with the native pointers of every live controller
     * for map key str, so engines already created for that key receive the token as well.
     */
    public static void setMapAuthToken(Context context, String str, String str2, String str3) {
        Object[] objArr = {context, str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15521545)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15521545);
            return;
        }
        if (!MTMapInitializer.isLoaded()) {
            MTMapInitializer.initMapSDK("no_key");
        }
        NativeEngine.setMapAuthToken(str, str2, str3, collectNativePtrs(str));
    }

    /**
     * Returns the native header map for str after making sure the SDK is loaded.
     */
    public static Map buildAuthHeader(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3804177)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3804177);
        }
        if (!MTMapInitializer.isLoaded()) {
            MTMapInitializer.initMapSDK("no_key");
        }
        return NativeEngine.buildAuthHeader(str);
    }

    /**
     * Sends the map-load report at most once per controller, and only after the observer says the
     * map is loaded; calls before or after that return with no effect. The start time is the first
     * entry of the inherited mMapView's timestamps (0 without a view), the end time is now, and
     * the business tag comes from the host's options when there are any.
     */
    public final void reportMapLoaded(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2506444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2506444);
        } else if (!this.mapObserver.isMapLoaded() || this.mapLoadedReported) {
        } else {
            AbstractMapView abstractMapView = this.mMapView;
            long j = abstractMapView != null ? abstractMapView.getTimestamps()[0] : 0L;
            long currentTimeMillis = System.currentTimeMillis();
            String str2 = null;
            MTMapView mTMapView = this.mapHost;
            if (mTMapView != null) {
                MapViewOptions mapViewOptions = mTMapView.getMapViewOptions();
                if (mapViewOptions != null) {
                    str2 = mapViewOptions.getBusinessTag();
                }
            }
            MapLoadReporter.report(getPlatform(), getEngineKey(), j, currentTimeMillis, str2, str);
            this.mapLoadedReported = true;
        }
    }

    @Override
    public void setHandDrawMapEnable(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1771168)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1771168);
        } else {
            this.nativeEngine.setHandDrawnEnable(z);
        }
    }

    @Override
    public boolean isHandDrawMapEnable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10896876) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10896876)).booleanValue() : this.nativeEngine.isHandDrawnEnable();
    }

    /**
     * Creates and binds the indoor overlay on the first call and returns the same proxy
     * afterwards; destroyMap removes it if it was ever created.
     */
    private IMTIndoorOverlay getIndoorOverlay() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MTMapController.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6121363)) {
            return (IMTIndoorOverlay) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6121363);
        }
        if (this.indoorOverlay == null) {
            this.indoorOverlay = (IMTIndoorOverlay) UIThreadInsurer.createProxy(new MTIndoorOverlay(), IMTIndoorOverlay.class);
            this.indoorOverlay.initJNIInstance(getNativeEngine().getNativePtr());
        }
        return this.indoorOverlay;
    }

    /**
     * The GeoJSON and feature methods down to setDynamicMapGeoJSON have empty bodies, so calls to
     * them have no effect.
     */
    @Override
    @Deprecated
    public void addDynamicMapGeoJSON(String str, String str2, String str3) {
    }

    @Override
    @Deprecated
    public void removeDynamicMapGeoJSON(String str) {
    }

    @Override
    @Deprecated
    public void removeDynamicMapGeoJSON(String str, String str2) {
    }

    @Override
    @Deprecated
    public void resetDynamicMapFeature(String str, String str2) {
    }

    @Override
    @Deprecated
    public void resetDynamicMapFeatures(String str) {
    }

    /**
     * Empty body: the interface call does nothing here.
     */
    @Override
    public void runOnDrawFrame() {
    }

    @Override
    @Deprecated
    public void setDynamicMapFeature(String str, String str2, String str3, String str4) {
    }

    @Override
    @Deprecated
    public void setDynamicMapGeoJSON(String str, String str2) {
    }

    /**
     * Empty body: view info windows are decided per marker in createMTMarker instead.
     */
    @Override
    @Deprecated
    public void setViewInfoWindowEnabled(boolean z) {
    }
}
