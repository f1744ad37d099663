/*
 * Declares the operations the SDK's map exposes, and holds no state of its own. Elements are
 * described by options objects and passed to the add methods, which return handles such as Marker,
 * Polyline or Arc, and fitElement can then frame any mix of IMapElement instances. Camera changes
 * travel as CameraUpdate values through moveCamera or the animateCamera overloads. Those overloads
 * add a callback, a duration and a TransitionMode, in that order. Events reach callers through the
 * listener setters and adders, and screenshots arrive through a listener rather than as a return
 * value.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Bitmap;
import android.location.Location;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.Arc;
import com.sankuai.meituan.mapsdk.maps.model.ArcOptions;
import com.sankuai.meituan.mapsdk.maps.model.Arrow;
import com.sankuai.meituan.mapsdk.maps.model.ArrowOptions;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.DynamicMap;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MapLocation;
import com.sankuai.meituan.mapsdk.maps.model.MapUIButtonCollision;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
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
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.model.TileCacheType;
import com.sankuai.meituan.mapsdk.maps.model.TrafficStyle;
import com.sankuai.meituan.mapsdk.maps.model.TransitionMode;
import com.sankuai.meituan.mapsdk.maps.model.WeatherEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * The map as the SDK's adapters and the map views drive it: its type and styles, layers, camera,
 * padding and zoom limits, rendering, elements (markers, lines, shapes, overlays, dynamic layers,
 * weather effects), the user's location, indoor maps, screenshots and the listeners of its events.
 * The map engine's controller carries it out.
 */
public interface IMTMap {

    /** Puts the camera's centre at this point of the view (pixels from its left and top). */
    void setCameraCenterProportion(float x, float y);

    /**
     * Each add method takes an options object that describes the element before it exists, and
     * returns the handle the caller keeps; text comes back as a Text.
     */
    Text addText(TextOptions textOptions);

    String getMapContentApprovalNumber();

    /**
     * Reports whether the map has been destroyed, so a caller that holds the map past its life can
     * test this before making further calls.
     */
    boolean isMapDestroyed();

    int getMapType();

    /**
     * The type travels as a bare int, with no enum here to limit its range.
     */
    void setMapType(int i);

    int getRenderFunSwitch();

    boolean getIsInitBackgroundSurface();

    void setCustomSatelliteUri(String str);

    ArrayList<String> getColorStyles();

    void setCustomMapStylePath(String str);

    /**
     * This overload adds a boolean flag to the path; the one-argument form carries no flag.
     */
    void setCustomMapStylePath(String str, boolean z);

    String getCustomMapStylePath();

    void setMapStyleColor(String str);

    void setMapStyleColor(String str, boolean z);

    void show3dBuilding(boolean z);

    boolean is3dBuildingShowing();

    void showTrafficLight(boolean z);

    void setDrawPillarWith2DStyle(boolean z);

    void setTrafficEnabled(boolean z);

    boolean isTrafficEnabled();

    /**
     * Traffic styling is a TrafficStyle object kept apart from the on/off switch of
     * setTrafficEnabled, and getTrafficStyle returns that same type.
     */
    void setTrafficStyle(TrafficStyle trafficStyle);

    TrafficStyle getTrafficStyle();

    void showBlockedRoad(boolean z);

    boolean isBlockedRoadShowing();

    /**
     * Creation takes a string while destroyRoadCrossing takes nothing, so the two are called as a
     * pair.
     */
    void createRoadCrossing(String str);

    void destroyRoadCrossing();

    void setRoadCrossingID(String str);

    void setCameraEyeParams(String str);

    void setSymbolScene(String str);

    void setMapWatermark(boolean z, String str);

    void clearTileMemoryCache();

    UiSettings getUiSettings();

    Projection getProjection();

    /**
     * getCameraPosition, getMapCenter and getZoomLevel read the camera as it is at the time of the
     * call; moveCamera and animateCamera below change it.
     */
    CameraPosition getCameraPosition();

    LatLng getMapCenter();

    float getZoomLevel();

    float getMaxZoomLevel();

    /**
     * The current zoom and both zoom limits are floats, so fractional levels such as 16.5 can be
     * given.
     */
    void setMaxZoomLevel(float f);

    float getMinZoomLevel();

    void setMinZoomLevel(float f);

    void setMapAnchor(float f, float f2, boolean z);

    void setPadding(int i, int i2, int i3, int i4);

    void setPointToCenter(int i, int i2);

    /**
     * Same as the two-float form at the top of the interface, with one more boolean flag.
     */
    void setCameraCenterProportion(float f, float f2, boolean z);

    /**
     * ZoomMode carries the numbers 0, 1 and 3 for AMAP, TENCENT and MEITUAN, so getValue() never
     * yields 2 for any mode.
     */
    void setZoomMode(ZoomMode zoomMode);

    ZoomMode getZoomMode();

    float getScalePerPixel();

    void setRenderFps(int i);

    void setGlobalRenderFps(int i);

    void resetRenderFps();

    void refreshContinuously(boolean z);

    /**
     * Asks by an id string together with a Class, so the same id can be checked separately for
     * each overlay type.
     */
    boolean globalIdOverlayExisted(String str, Class<?> cls);

    void setRestrictBounds(LatLngBounds latLngBounds, RestrictBoundsFitMode restrictBoundsFitMode);

    /**
     * The three-argument form adds a boolean flag to the bounds and the fit mode.
     */
    void setRestrictBounds(LatLngBounds latLngBounds, RestrictBoundsFitMode restrictBoundsFitMode, boolean z);

    void setTileCacheType(String str, TileCacheType tileCacheType);

    void setTileCacheRatio(String str, float f);

    void setPreloadParentTileLevel(int i);

    void setMultiInfoWindowEnabled(boolean z);

    boolean isMultiInfoWindowEnabled();

    void enableMultipleInfowindow(boolean z);

    void clearMapCache();

    void clickToDeselectMarker(boolean z);

    List<Marker> getMapScreenMarkers();

    void setMapAnimationEnabled(boolean z);

    double[] getRichTextDimensions(String str, List<BitmapDescriptor> list);

    void addImageSource(String str, Bitmap bitmap);

    boolean isReusingEngine();

    boolean isSharingEngine();

    void moveCamera(CameraUpdate cameraUpdate);

    void animateCamera(CameraUpdate cameraUpdate);

    /**
     * Each animateCamera overload keeps the earlier arguments in place and appends one more: first
     * a CancelableCallback, then a long duration, then a TransitionMode.
     */
    void animateCamera(CameraUpdate cameraUpdate, MTMap.CancelableCallback cancelableCallback);

    void animateCamera(CameraUpdate cameraUpdate, long j, MTMap.CancelableCallback cancelableCallback);

    void animateCamera(CameraUpdate cameraUpdate, long j, MTMap.CancelableCallback cancelableCallback, TransitionMode transitionMode);

    void stopAnimation();

    /**
     * Takes the same three booleans and int as fitElement, but applies them to all elements
     * instead of a given list.
     */
    void fitAllElement(boolean z, boolean z2, boolean z3, int i);

    void fitAllElement(boolean z, boolean z2, boolean z3, int i, int i2, int i3, int i4);

    /**
     * fitElement takes any IMapElement, so markers, polygons and polylines can be framed together
     * because each of them extends it; the longer form adds four ints.
     */
    void fitElement(List<IMapElement> list, boolean z, boolean z2, boolean z3, int i);

    void fitElement(List<IMapElement> list, boolean z, boolean z2, boolean z3, int i, int i2, int i3, int i4);

    void addUIButtonCollisions(List<MapUIButtonCollision> list);

    void clear();

    ScreenLocationPoint addScreenLocationPoint(ScreenLocationPointOptions screenLocationPointOptions);

    Marker addMarker(MarkerOptions markerOptions);

    /**
     * Takes a list of marker options and returns a list of Marker handles in a single call.
     */
    List<Marker> addMarkerList(List<MarkerOptions> list);

    void setInfoWindowAdapter(MTMap.InfoWindowAdapter infoWindowAdapter);

    MTMap.InfoWindowAdapter getInfoWindowAdapter();

    Polyline addPolyline(PolylineOptions polylineOptions);

    Circle addCircle(CircleOptions circleOptions);

    Polygon addPolygon(PolygonOptions polygonOptions);

    GroundOverlay addGroundOverlay(GroundOverlayOptions groundOverlayOptions);

    HeatOverlay addHeatOverlay(HeatOverlayOptions heatOverlayOptions);

    Arrow addArrow(ArrowOptions arrowOptions);

    /**
     * addArc returns nothing, while addArcEnhance below returns an Arc handle, so only the latter
     * lets the caller keep a hold on the arc.
     */
    void addArc(ArcOptions arcOptions);

    Arc addArcEnhance(ArcOptions arcOptions);

    <T extends WeatherEffect> T getWeatherEffect(Class<T> cls);

    void setMapMaskEnabled(boolean z);

    boolean isMapMaskEnabled();

    void setMapMaskColor(int i);

    void setOnMapMaskClickListener(MTMap.OnMapMaskClickListener onMapMaskClickListener);

    void setMyLocationEnabled(boolean z);

    void setMyLocationStyle(MyLocationStyle myLocationStyle);

    MyLocationStyle getMyLocationStyle();

    void setLocationSource(LocationSource locationSource);

    void setOnLocationChangedListener(LocationSource.DeprecatedLocationListener deprecatedLocationListener);

    /**
     * The current location comes in three types: MapLocation here, and android.location.Location
     * and StandardLocation below.
     */
    MapLocation getCurrentMapLocation();

    Location getCurrentLocation();

    StandardLocation getStandardLocation();

    DynamicMap createDynamicMap(String str);

    /**
     * Unlike createDynamicMap, this takes a second string as well.
     */
    DynamicMap createAndInitDynamicMap(String str, String str2);

    void addDynamicMap(String str);

    void removeDynamicMap(String str);

    void setIndoorEnabled(boolean z, boolean z2);

    boolean showIndoorOverview(String str);

    void setIndoorHighlightEnabled(boolean z);

    void setIndoorHighlightPreference(List<String> list);

    boolean isIndoorEnabled();

    void setIndoorLevelPickerEnabled(boolean z);

    /**
     * A floor can be chosen by an int alone, by two strings and an int, or by two strings through
     * setIndoorFloorWithID.
     */
    void setIndoorFloor(int i);

    void setIndoorPosition(LatLng latLng, String str, String str2, int i);

    void setIndoorFloor(String str, String str2, int i);

    void setIndoorFloorWithID(String str, String str2);

    void queryIndoorState();

    void setIndoorMaskColor(int i);

    void setIndoorQueryBox(float f, float f2, float f3, float f4);

    void setVisibleIndoorPoiProperties(String str, String str2);

    /**
     * The entrance zoom level is a double, unlike the float zoom levels elsewhere in this
     * interface.
     */
    void setIndoorEntranceZoomLevel(double d);

    double getIndoorEntranceZoomLevel();

    void showFallbackFloor(String str);

    void setOnMapRenderCallback(MTMap.OnMapRenderCallback onMapRenderCallback);

    /**
     * Camera-change listeners can be set, added or removed, and map-loaded listeners can be set or
     * added; the click, touch, marker and indoor listeners below have only a setter.
     */
    void setOnCameraChangeListener(MTMap.OnCameraChangeListener onCameraChangeListener);

    void addOnCameraChangeListener(MTMap.OnCameraChangeListener onCameraChangeListener);

    void removeOnCameraChangeListener(MTMap.OnCameraChangeListener onCameraChangeListener);

    void setOnMapLoadedListener(MTMap.OnMapLoadedListener onMapLoadedListener);

    void addOnMapLoadedListener(MTMap.OnMapLoadedListener onMapLoadedListener);

    void addOnRenderThreadMapLoadedListener(MTMap.OnRenderThreadMapLoadedListener onRenderThreadMapLoadedListener);

    void setOnMapClickListener(MTMap.OnMapClickListener onMapClickListener);

    void setOnMapLongClickListener(MTMap.OnMapLongClickListener onMapLongClickListener);

    void setOnMapTouchListener(MTMap.OnMapTouchListener onMapTouchListener);

    void setOnMapPoiClickListener(MTMap.OnMapPoiClickListener onMapPoiClickListener);

    void setOnMapAoiClickListener(MTMap.OnMapAoiClickListener onMapAoiClickListener);

    void setMapGestureListener(MapGestureListener mapGestureListener);

    /**
     * Gesture listeners have set, add and remove forms, and each listener receives onStable.
     */
    void addMapGestureListener(MapGestureListener mapGestureListener);

    void removeMapGestureListener(MapGestureListener mapGestureListener);

    void setOnMarkerClickListener(MTMap.OnMarkerClickListener onMarkerClickListener);

    void setOnMarkerDragListener(MTMap.OnMarkerDragListener onMarkerDragListener);

    void setOnMarkerSelectChangeListener(MTMap.OnMarkerSelectChangeListener onMarkerSelectChangeListener);

    void setOnInfoWindowClickListener(MTMap.OnInfoWindowClickListener onInfoWindowClickListener);

    void setOnPolylineClickListener(MTMap.OnPolylineClickListener onPolylineClickListener);

    void setOnScreenLocationPointClickListener(MTMap.OnScreenLocationPointClickListener onScreenLocationPointClickListener);

    void setOnPolygonClickListener(MTMap.OnPolygonClickListener onPolygonClickListener);

    void setOnIndoorChangeListener(MTMap.OnIndoorChangeListener onIndoorChangeListener);

    /**
     * Screenshots return void; the image comes back through the OnMapScreenShotListener instead.
     */
    void getMapScreenShot(MTMap.OnMapScreenShotListener onMapScreenShotListener);

    /**
     * The partial form adds four ints that bound the region to capture.
     */
    void getPartialScreenShot(MTMap.OnMapScreenShotListener onMapScreenShotListener, int i, int i2, int i3, int i4);

    void setOnLocationIconClickListener(MTMap.OnLocationIconClickListener onLocationIconClickListener);

    /**
     * Returns void, so the call itself yields no result; it takes the screen points as PointD
     * values.
     */
    void queryScreenPOIs(List<PointD> list);

    void setOnPOIsStableListener(MTMap.OnPOIsStableListener onPOIsStableListener);

    void setHandDrawMapEnable(boolean z);

    boolean isHandDrawMapEnable();

    void addDynamicMapGeoJSON(String str, String str2, String str3);

    /**
     * One overload removes by a single string, the other by two strings.
     */
    void removeDynamicMapGeoJSON(String str);

    void removeDynamicMapGeoJSON(String str, String str2);

    void resetDynamicMapFeature(String str, String str2);

    void resetDynamicMapFeatures(String str);

    void runOnDrawFrame();

    /**
     * Feature edits take four strings, while resetDynamicMapFeature takes two and
     * resetDynamicMapFeatures takes one.
     */
    void setDynamicMapFeature(String str, String str2, String str3, String str4);

    void setDynamicMapGeoJSON(String str, String str2);

    void setViewInfoWindowEnabled(boolean z);
}
