package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * What a camera update asks of the map: its kind and what that kind needs (the new camera
 * position; the bounds to show with the padding kept free around them). The engine takes the kind
 * as its number, {@link #getType()}.
 */
public class CameraUpdateMessage {

    public enum Type {
        NEW_CAMERA_POSITION,
        ZOOM_IN,
        ZOOM_OUT,
        NEW_LATLNG_BOUNDS,
        NEW_LATLNG_BOUNDS_RECT
    }

    public Type type;
    public CameraPosition cameraPosition;
    public LatLngBounds latLngBounds;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    public CameraUpdateMessage(Type type) {
        this.type = type;
    }

    public int getType() {
        return type.ordinal();
    }
}
