/*
 * Declares the calls that the map's controller, projection and location display make on the render
 * engine, from lifecycle through style, camera, widgets, gestures, rendering and elements to the
 * user's location. Most settings come as a setter paired with a getter or is-query. The gesture
 * members, named emit..., pass touch input on as doubles or PointD values, and most of them carry
 * an int state. Screen-to-map conversion has single-point and batch forms. Ground overlays and
 * text come back as engine wrappers, while markers can be added as a list of long native handles.
 */
package com.sankuai.meituan.mapsdk.mt.engine;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.StandardLocationOptions;
import com.sankuai.meituan.mapsdk.maps.model.TransitionMode;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.MapUIButtonCollision;
import com.sankuai.meituan.mapsdk.maps.model.RestrictBoundsFitMode;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.model.TileCacheType;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.maps.support.MapElementSet;
import com.sankuai.meituan.mapsdk.mt.overlay.MTGroundOverlay;
import com.sankuai.meituan.mapsdk.mt.overlay.MTMarker;
import com.sankuai.meituan.mapsdk.mt.overlay.MTText;

import java.util.List;

/**
 * The map engine as its controller, projection and location display drive it: the lifecycle, the
 * map's type, style and layers, the camera, the widgets, the gestures handed on from the view, the
 * rendering, the elements and the user's location. {@link NativeEngine} carries it out through the
 * render engine's native library.
 */
public interface INativeEngine {

    /**
     * Returns a long handle to the engine's native side; IMTJNIObject.initJNIInstance also takes
     * its engine pointer as a long.
     */
    long getNativePtr();

    /**
     * MTMapView keeps its own paused and resumed-from-pause flags in its onPause and onResume,
     * apart from these lifecycle calls.
     */
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void destroy();

    void show3dBuilding(boolean toShow);

    boolean is3dBuildingShowing();

    int getMapType();

    void setMapType(int type);

    void setCustomSatelliteUri(String customSatelliteUri);

    void getColorStyles(List<String> styles);

    void setMapStyle(String style, boolean enable);

    String getMapStyle();

    void setMapStyleColor(String colorInJsonString, boolean asTemplate);

    void showTrafficLight(boolean toShow);

    void setTrafficEnabled(boolean enabled);

    boolean isTrafficEnabled();

    void showBlockedRoad(boolean display);

    boolean isBlockedRoadShowing();

    void createRoadCrossing(String s);

    void destroyRoadCrossing();

    void setRoadCrossingID(String s);

    void setCameraEyeParams(String json);

    void setSymbolScene(String scene);

    CameraPosition getCameraPosition();

    LatLng getMapCenter();

    float getZoomLevel();

    float getMaxZoomLevel();

    void setMaxZoomLevel(float maxZoomLevel);

    float getMinZoomLevel();

    void setMinZoomLevel(float minZoomLevel);

    void setZoomMode(int zoomMode);

    int getZoomMode();

    int getRenderFuncSwitch();

    float getMetersPerPixel();

    /**
     * There are three frame-rate controls: one for this map, one global, and a reset;
     * getRealRenderFps reads the rate back as an int.
     */
    void setRenderFps(int fps);

    void setGlobalRenderFps(int fps);

    int getRealRenderFps();

    void resetRenderFps();

    void setHandDrawnEnable(boolean isShownHandDrawn);

    boolean isHandDrawnEnable();

    void refreshContinuously(boolean refresh);

    void setTileCacheRatio(String tileCacheKey, float ratio);

    void setPreloadParentTileLevel(int parentTileLevel);

    void setMapAnchor(float x, float y, boolean isCameraChange);

    void setCameraCenterProportion(double xProportion, double yProportion, boolean isCameraChange);

    /**
     * The order here is left, top, right, bottom. fitAllElement and fitElement take left, right,
     * top, bottom instead, so padding values cannot be passed between them unchanged.
     */
    void setPadding(int left, int top, int right, int bottom);

    void moveCamera(CameraUpdate cameraUpdate);

    /**
     * TransitionMode has a single constant, DEFAULT, and its number 0 is what the engine takes.
     * The duration is a long in milliseconds.
     */
    void animateCamera(CameraUpdate cameraUpdate, long durationMillis, MTMap.CancelableCallback callback, TransitionMode transitionMode);

    void takeSnapshot(MTMap.OnMapScreenShotListener callback);

    /**
     * This overload limits the snapshot to a rectangle given as int x, y, width and height; the
     * first form takes only the listener.
     */
    void takeSnapshot(MTMap.OnMapScreenShotListener callback, int x, int y, int width, int height);

    /**
     * Both fit calls take their margins as left, right, top, bottom. fitAllElement picks whole
     * groups with two booleans, while fitElement names elements in two string lists.
     */
    void fitAllElement(boolean iconure, boolean costume, int left, int right, int top, int bottom);

    void fitElement(List<String> iconures, List<String> costumes, boolean marker, boolean animation, boolean needUpdate, int left, int right, int top, int bottom);

    void stopAnimation();

    void setLogoVisible(boolean visible);

    /**
     * The position number comes first, then four float margins in the order left, right, top,
     * bottom, the same as setScalePosition.
     */
    void setLogoPosition(int position,float left, float right, float top, float bottom);

    int getLogoPosition();

    void setScaleEnabled(boolean enabled);

    boolean isScaleEnabled();

    void setWidgetStyleMode(int mode);

    void setScaleTextAlignment(int mode);

    void setScalePosition(int type, float left, float right, float top, float bottom);

    void setCompassEnabled(boolean enabled);

    boolean isCompassEnabled();

    /**
     * Unlike the logo and scale setters, the compass takes a point, an offset and a scale rather
     * than four margins.
     */
    void setCompassPosition(float x, float y, float offsetX, float offsetY, float scale);

    PointD getLogoAndScaleOffset();

    void setAllGesturesEnabled(boolean enabled);

    boolean isAllGesturesEnabled();

    void setZoomGesturesEnabled(boolean enabled);

    boolean isZoomGesturesEnabled();

    void setScrollGesturesEnabled(boolean enabled);

    boolean isScrollGesturesEnabled();

    void setRotateGesturesEnabled(boolean enabled);

    boolean isRotateGesturesEnabled();

    void setTiltGesturesEnabled(boolean enabled);

    boolean isTiltGesturesEnabled();

    void setInertiaScaleEnabled(boolean enabled);

    boolean isInertiaScaleEnabled();

    void setGestureScaleByMapCenter(boolean enabled);

    boolean isScaleByMapCenter();

    /**
     * The size is set as ints, the same type that getMapWidth and getMapHeight return.
     */
    void setMapSize(int width, int height);

    int getMapWidth();

    int getMapHeight();

    void startRender();

    void stopRender();

    boolean interruptableRender();

    /**
     * The render controls that return int hand back a status number from the engine; this
     * interface does not define its values.
     */
    int renderFrameWithStatus();

    int setInterruptRendering(boolean interrupt);

    int pauseRender();

    int continueRender();

    void setupRenderInvoker();

    void requireUpdate();

    void update();

    void load();

    void unload();

    /**
     * Gesture input is handed on from the view; positions come as doubles or PointD values, and
     * most forms carry an int state.
     */
    void emitFingerCount(int fingerCount);

    void emitSingleTap(double x, double y, int isShort);

    void emitDoubleTap(double x, double y, int isShort);

    /**
     * touchSize is passed beside the touches array, so the caller supplies the count instead of
     * the array's length. emitPinch does the same; emitRotate takes no count.
     */
    void emitTwoFingerTap(int isShort, PointD[] touches, int touchSize);

    void emitPan(double startX, double startY, double endX, double endY, int state);

    void emitRotate(PointD[] touches, double angle, double deltaAngle, int state);

    void emitPinch(float scale, double deltaScale, PointD[] touches, int touchSize);

    void emitPitch(double velocity, double deltaAngle, int state);

    void emitLongPress(double x, double y, int state);

    /**
     * This takes one PointD for the touch and another for the velocity, not an array.
     */
    void emitSingleFingerZoom(PointD touches, PointD velocity, int state);

    void emitDrag(double x, double y, int state);

    void setPOIQueryEnabled(boolean isQuerayble);

    void setAOIQueryEnabled(boolean isQuerayble);

    void setUserLocationIconQueryEnabled(boolean isQuerayble);

    void setInfoWindowQueryEnabled(boolean isQuerayble);

    void setPolylineQueryEnabled(boolean isQuerayble);

    void setPolygonQueryEnabled(boolean isQuerayble);

    /**
     * Returns engine marker wrappers, whereas addMarkerList takes markers as long native handles
     * of their options rather than as objects.
     */
    List<MTMarker> getMapScreenMarkers();

    void clearAllOverlay();

    void addMarkerList(List<Long> markerOptionsNativePtrs);

    void clickToDeselectMarker(boolean eliminate);

    void clearTileMemoryCache();

    void setMapWatermark(boolean visible, String text);

    void setMapAnimationEnabled(boolean enable);

    double[] getRichTextDimensions(String text, List<BitmapDescriptor> leftImages);

    void addImageSource(BitmapDescriptor image);

    /**
     * The area is a list of PointD vertices. The method returns nothing, so any result has to
     * reach the caller another way.
     */
    void queryScreenPOIs(List<PointD> hotVertex);

    void setModalLayerEnabled(boolean enable);

    boolean isModalLayerEnabled();

    void setModalLayerColor(int color);

    /**
     * Returns only a LatLngBounds, not the four corners that VisibleRegion holds.
     */
    LatLngBounds getVisibleRegion();

    LatLng fromScreenLocation(Point screen);

    /**
     * These are the batch forms of the single-point conversions; unlike those, they also take a
     * CameraPosition and a float array.
     */
    LatLng[] fromScreenLocations(Point[] screens, CameraPosition cameraPosition, float[] params);

    Point toScreenLocation(LatLng latLng);

    Point[] toScreenLocations(LatLng[] latLngs, CameraPosition cameraPosition, float[] params);

    /**
     * cameraForLatLngListWithStatus takes exactly the same nine parameters, and both return a
     * CameraPosition.
     */
    CameraPosition cameraForLatLngList(float width, float height, LatLng[] latLngs, double[] padding, PointD[] polygon, double bearing, double pitch, double mapSkew, boolean focusTransparent);

    CameraPosition cameraForLatLngListWithStatus(float width, float height, LatLng[] latLngs, double[] padding, PointD[] polygon, double bearing, double pitch, double mapSkew, boolean focusTransparent);

    void setLocationEnabled(boolean enabled);

    void setLocationIcon(BitmapDescriptor locationImage);

    void setLocationZIndex(float locationZIndex);

    void setLocationLatLng(LatLng latLng);

    void setLocationAccuracyRadius(float radius);

    void setUserHeading(float angle);

    void setLocationAuthStatus(Integer locationTrackingMode);

    void setLocationIconClickable(boolean clickable);

    void locationSourceChange(boolean enabled);

    /**
     * The standard location style can be set as an options object with an int type or as a JSON
     * string; getUserLocationStyleJSON returns a JSON string.
     */
    void setStandardLocationOptions(StandardLocationOptions options, int type);

    void setStandardLocationOptionsJSON(String json);

    String getUserLocationStyleJSON();

    void setLineHeading(float angle);

    /**
     * Each TrafficStyle field is an Integer that may stay null, which per that class leaves the
     * map's own value in place.
     */
    void setTrafficStyle(TrafficStyle trafficStyle);

    TrafficStyle getTrafficStyle();

    void addUIButtonCollisions(List<MapUIButtonCollision> uiButtonCollisions);

    void setRestrictBounds(LatLngBounds latLngBounds, RestrictBoundsFitMode mode, boolean withAnim);

    /**
     * The key is a string, as in setTileCacheRatio, and the cache kind is a TileCacheType, whose
     * number is what the engine takes.
     */
    void setTileCacheType(String tileCacheKey, TileCacheType tileCacheValue);

    /**
     * Ground overlays and text are made from their options and returned as engine wrappers; each
     * call also takes a MapElementSet.
     */
    MTGroundOverlay addGroundOverlay(GroundOverlayOptions options, MapElementSet mapElementSet);

    MTText addText(TextOptions options, MapElementSet manager);
}
