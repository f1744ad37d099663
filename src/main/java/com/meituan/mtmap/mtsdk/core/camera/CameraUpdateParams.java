package com.meituan.mtmap.mtsdk.core.camera;

import android.graphics.Point;

import com.meituan.mtmap.mtsdk.api.model.CameraPosition;
import com.meituan.mtmap.mtsdk.api.model.LatLng;
import com.meituan.mtmap.mtsdk.api.model.LatLngBounds;

/**
 * What a camera update asks of the map: its kind and the values that kind needs (the others stay
 * unset). Paddings and offsets are in pixels, the duration in milliseconds.
 */
public final class CameraUpdateParams {

    public enum Type {
        NEW_CAMERA_POSITION,
        NEW_LATLNG,
        NEW_LATLNG_ZOOM,
        NEW_LATLNG_BOUNDS,
        NEW_LATLNG_BOUNDS_RECT,
        SCROLL_BY,
        ZOOM_BY,
        ZOOM_IN,
        ZOOM_OUT,
        ZOOM_TO
    }

    public final Type type;
    public CameraPosition cameraPosition;
    public LatLng target;
    public double zoom;
    public LatLngBounds bounds;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int viewportWidth;
    public int viewportHeight;
    public int offsetX;
    public int offsetY;
    public int duration;
    public float distanceX;
    public float distanceY;
    public double amount;
    public Point focus;

    public CameraUpdateParams(Type type) {
        this.type = type;
    }
}
