package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.ZoomMode;

/**
 * The options a map view is made with, which the map view hands on to the adapter that makes its
 * provider's map.
 */
public class MapViewOptions {

    private CameraPosition cameraPosition;
    private int cameraPaddingLeft;
    private int cameraPaddingTop;
    private int cameraPaddingRight;
    private int cameraPaddingBottom;
    private String customMapStylePath;
    private String mapStyleColor;
    private String localMapStyleRes;
    private boolean overseasMapEnabled;
    private ZoomMode zoomMode;
    private BasemapSourceType basemapSourceType;
    /** Points are given in GCJ-02 unless the options say otherwise, as the SDK's searches take them. */
    private CoordinateType coordinateType = CoordinateType.GCJ02;
    private LatLngBounds boundsForCameraTarget;
    private RestrictBoundsFitMode restrictBoundsFitMode;
    private EngineMode engineMode;
    private String reuseEngineTag;
    private String businessTag;
    private boolean mapAnimationEnabled;
    private boolean optimizeInitScheduling;

    /** Where the camera looks when the map is made; null for the SDK's default centre. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public int getCameraPaddingLeft() {
        return cameraPaddingLeft;
    }

    public int getCameraPaddingTop() {
        return cameraPaddingTop;
    }

    public int getCameraPaddingRight() {
        return cameraPaddingRight;
    }

    public int getCameraPaddingBottom() {
        return cameraPaddingBottom;
    }

    public String getCustomMapStylePath() {
        return customMapStylePath;
    }

    public String getMapStyleColor() {
        return mapStyleColor;
    }

    public String getLocalMapStyleRes() {
        return localMapStyleRes;
    }

    public boolean isOverseasMapEnabled() {
        return overseasMapEnabled;
    }

    public ZoomMode getZoomMode() {
        return zoomMode;
    }

    public BasemapSourceType getBasemapSourceType() {
        return basemapSourceType;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }

    public LatLngBounds getBoundsForCameraTarget() {
        return boundsForCameraTarget;
    }

    public RestrictBoundsFitMode getRestrictBoundsFitMode() {
        return restrictBoundsFitMode;
    }

    public EngineMode getEngineMode() {
        return engineMode;
    }

    public String getReuseEngineTag() {
        return reuseEngineTag;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public boolean isMapAnimationEnabled() {
        return mapAnimationEnabled;
    }

    public boolean getOptimizeInitScheduling() {
        return optimizeInitScheduling;
    }

    /**
     * The source of the base map that the engine draws; the engine and the remote map config take
     * it as its number. Vector tiles are the default source.
     */
    public enum BasemapSourceType {
        VECTOR(0);

        private final int value;

        BasemapSourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
