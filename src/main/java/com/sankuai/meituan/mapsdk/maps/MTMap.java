package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.IndoorBuilding;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapAoi;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.ScreenLocationPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The map a {@link MapView} shows: its camera, markers and listeners. Nothing is drawn.
 */
public class MTMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int left, int top, int right, int bottom);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /** Told while the map's camera moves and when it has stopped. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    /** Told when an animated camera move ends or is cancelled. */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Gets the map's snapshot: with its state (1 good, 0 not), and the bitmap alone when good. */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int state);
    }

    /** An info window click listener that may decline a click: false lets the location callback follow. */
    public interface OnInfoWindowClickedListener extends OnInfoWindowClickListener {
        boolean onInfoWindowClicked(Marker marker);

        boolean onInfoWindowClickedLocation(int width, int height, int x, int y);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /** Hears touches on the map view. */
    public interface OnMapTouchListener {
    }

    /** Hears the engine's rendering of the map. */
    public interface OnMapRenderCallback {
    }

    /** Hears the map loaded, on the render thread. */
    public interface OnRenderThreadMapLoadedListener {
        void onRenderThreadMapLoaded();
    }

    public interface OnMapPoiClickListener {
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapAoiClickListener {
        void onMapAoiClick(MapAoi mapAoi, LatLng aoiVertex);
    }

    /** Hears a click on the mask laid over the map. */
    public interface OnMapMaskClickListener {
        void onMapMaskClick();
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMarkerSelectChangeListener {
        void onSelected(Marker marker);

        void onDeselected(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnScreenLocationPointClickListener {
        void onScreenLocationPointClick(ScreenLocationPoint screenLocationPoint, LatLng latLng);
    }

    /** Hears an indoor building come into focus, its floor change, and the building leave focus. */
    public interface OnIndoorChangeListener {
        void onIndoorBuildingFocused(IndoorBuilding indoorBuilding);

        void onIndoorLevelActivated(IndoorBuilding indoorBuilding);

        void onIndoorBuildingDeactivated();
    }

    /** Hears a click on the user's location icon. */
    public interface OnLocationIconClickListener {
        void onLocationIconClick();
    }

    /** Hears the points of interest on screen settle: the event, the area's geohash, whether by grid. */
    public interface OnPOIsStableListener {
        void onPOIsStable(int event, String geohash, boolean grid);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition;
    private int mapType;
    private boolean show3dBuilding = true;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void show3dBuilding(boolean show) {
        this.show3dBuilding = show;
    }

    public void moveCamera(CameraUpdate update) {
        CameraUpdateMessage.Type type = update.getCameraUpdateMessage().type;
        if (type == CameraUpdateMessage.Type.ZOOM_IN || type == CameraUpdateMessage.Type.ZOOM_OUT) {
            if (cameraPosition != null) {
                float step = type == CameraUpdateMessage.Type.ZOOM_IN ? 1f : -1f;
                this.cameraPosition = new CameraPosition(cameraPosition.target, cameraPosition.zoom + step,
                        cameraPosition.bearing, cameraPosition.tilt);
            }
            return;
        }
        this.cameraPosition = update.getCameraPosition();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Nothing is drawn, so the map counts as loaded at once: the listener is called on the main
     * thread's next turn.
     */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onMapLoaded);
        }
    }

    /**
     * Another listener of the map's load, beside the one set (as with that one, it hears the load
     * on the main thread's next turn).
     */
    public void addOnMapLoadedListener(final OnMapLoadedListener listener) {
        setOnMapLoadedListener(listener);
    }

    public void clear() {
        markers.clear();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }
}
