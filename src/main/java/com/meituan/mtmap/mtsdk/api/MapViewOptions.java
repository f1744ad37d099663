/*
 * Holds the settings a map view is built with: the starting camera, which controls and gestures
 * are on, where the logo goes, the style name, a platform tag and whether rendering uses a texture
 * view. An instance starts from the constructor's defaults, and chainable setters change it, each
 * returning the same object. createFromAttributes makes an instance and then overwrites most
 * fields from XML layout attributes. All fields are public, so code can read and write them
 * without the accessors; getMapStyleName is the only getter that repairs a bad value, turning a
 * null into Light.
 */
package com.meituan.mtmap.mtsdk.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import com.meituan.mtmap.mtsdk.R;
import com.meituan.mtmap.mtsdk.api.model.CameraPosition;
import com.meituan.mtmap.mtsdk.api.model.LatLng;
import com.meituan.mtmap.mtsdk.api.utils.MapUtils;

/**
 * MapView 相关配置信息。
 * <p>
 * 包含logo显示格式，是否允许指南针，地图显示的UI，是否允许旋转，是否允许缩放等。
 */
public class MapViewOptions {

    /**
     * Stays null unless a camera is set directly or the layout gives a location string that parses
     * to a coordinate.
     */
    public CameraPosition cameraPosition;
    public boolean compassEnabled;
    public boolean indoorControlEnabled;
    /**
     * Holds Gravity bit flags joined with OR, so the default START | BOTTOM puts the logo in the
     * bottom leading corner.
     */
    public int logoPosition;
    public String mapStyleName;
    public boolean rotateGesturesEnabled;
    public boolean scaleControlsEnabled;
    public boolean scrollGesturesEnabled;
    public boolean tiltGesturesEnabled;
    public boolean myLocationButtonEnabled;
    public boolean zoomControlsEnabled;
    public boolean zoomGesturesEnabled;
    public String platForm;
    /**
     * The constructor does not set this, so it starts false until textureView(true) or the render
     * texture mode attribute turns it on.
     */
    public boolean textureView;

    /**
     * The default passed to each attribute getter applies only when that attribute is missing. Two
     * of these defaults differ from the constructor's: scale controls default to false here but
     * true in the constructor, and the my-location button defaults to true here but false in the
     * constructor.
     */
    public static MapViewOptions createFromAttributes(Context context, AttributeSet attrs) {
        MapViewOptions options = new MapViewOptions();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.mtmapsdk_mapView, 0, 0);
        try {
            options.textureView(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_renderTextureMode, false));
            String location = typedArray.getString(R.styleable.mtmapsdk_mapView_mtmapsdk_location);
            LatLng latLng = MapUtils.strToLatlng(location);
            // The zoom, bearing and tilt attributes are read only when the location parses;
            // otherwise they are ignored and the camera stays null.
            if(latLng != null) {
                float zoomLevel = typedArray.getFloat(R.styleable.mtmapsdk_mapView_mtmapsdk_zoom_level, 10);
                float bearing = typedArray.getFloat(R.styleable.mtmapsdk_mapView_mtmapsdk_bearing, 0);
                float tilt = typedArray.getFloat(R.styleable.mtmapsdk_mapView_mtmapsdk_tilt, 0);
                // For example, a parsable location with no other camera attributes gives a target
                // at that point with zoom 10, bearing 0 and tilt 0.
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).
                        zoom(zoomLevel).bearing(bearing).tilt(tilt).build();
                options.camera(cameraPosition);
            }

            // getString returns null when the style name attribute is absent, and that null
            // replaces the constructor's Light default; getMapStyleName restores Light when the
            // value is read.
            options.compassEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_compass_enabled, false))
                    .logoPosition(typedArray.getInt(R.styleable.mtmapsdk_mapView_mtmapsdk_logo_position, Gravity.START | Gravity.BOTTOM))
                    .mapStyleName(typedArray.getString(R.styleable.mtmapsdk_mapView_mtmapsdk_map_style_name))
                    .rotateGesturesEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_rotate_gestures_enabled, true))
                    .scaleControlsEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_scale_controls_enabled, false))
                    .scrollGesturesEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_scrollGesturesEnabled, true))
                    .tiltGesturesEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_tilt_gestures_enabled, true))
                    .myLocationButtonEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_my_location_button_enabled, true))
                    .zoomControlsEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_zoom_controls_enabled, true))
                    .zoomGesturesEnabled(typedArray.getBoolean(R.styleable.mtmapsdk_mapView_mtmapsdk_zoom_gestures_enabled, true));
        } finally {
            // Recycling in finally hands the TypedArray back to the framework even if a read
            // throws; it must not be used after this point.
            typedArray.recycle();
        }

        return options;
    }

    /**
     * Sets the defaults for programmatic use; textureView and cameraPosition keep Java's defaults
     * of false and null.
     */
    public MapViewOptions() {
        compassEnabled = false;
        indoorControlEnabled = false;
        logoPosition = Gravity.START | Gravity.BOTTOM;
        mapStyleName = Map.MapType.Light;
        rotateGesturesEnabled = true;
        scaleControlsEnabled = true;
        scrollGesturesEnabled = true;
        tiltGesturesEnabled = true;
        myLocationButtonEnabled = false;
        zoomControlsEnabled = true;
        zoomGesturesEnabled = true;
        // The platform tag defaults to "native"; only platForm(String) or a direct write to the
        // field changes it.
        platForm = "native";
    }

    public boolean isTextureView() {
        return textureView;
    }

    public MapViewOptions textureView(boolean textureView) {
        this.textureView = textureView;
        return this;
    }

    public CameraPosition getCamera() {
        return cameraPosition;
    }

    public MapViewOptions camera(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        return this;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public MapViewOptions compassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
        return this;
    }

    public boolean isIndoorControlEnabled() {
        return indoorControlEnabled;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained, and
     * createFromAttributes never sets it.
     */
    public void setIndoorControlEnabled(boolean indoorControlEnabled) {
        this.indoorControlEnabled = indoorControlEnabled;
    }

    public int getLogoPosition() {
        return logoPosition;
    }

    public MapViewOptions logoPosition(int logoPosition) {
        this.logoPosition = logoPosition;
        return this;
    }

    /**
     * A null here can come from a missing XML attribute, mapStyleName(null) or a direct write to
     * the field. It is replaced with Light and stored, so later reads of the field also see Light.
     */
    public String getMapStyleName() {
        if(mapStyleName == null){
            mapStyleName = Map.MapType.Light;
        }
        return mapStyleName;
    }

    public MapViewOptions mapStyleName(String mapStyleName) {
        this.mapStyleName = mapStyleName;
        return this;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public MapViewOptions rotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        return this;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public MapViewOptions scaleControlsEnabled(boolean scaleControlsEnabled) {
        this.scaleControlsEnabled = scaleControlsEnabled;
        return this;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public MapViewOptions scrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        return this;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public MapViewOptions tiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        return this;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public MapViewOptions myLocationButtonEnabled(boolean myLocationButtonEnabled) {
        this.myLocationButtonEnabled = myLocationButtonEnabled;
        return this;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public MapViewOptions zoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        return this;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public MapViewOptions zoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        return this;
    }

    public String getPlatForm() {
        return platForm;
    }

    public MapViewOptions platForm(String  platForm) {
        this.platForm = platForm;
        return this;
    }
}
