/*
 * Builds the CameraUpdateParams behind each kind of camera update. Each factory method makes
 * params of one Type and fills only the fields that Type reads, so the rest keep Java's defaults
 * (0 or null). The short overloads pass zeros to the full ones, and all padding goes through
 * setPadding. Methods that take no position, point or bounds have no null check and always return
 * params.
 */
package com.meituan.mtmap.mtsdk.core.camera;

import android.graphics.Point;

import com.meituan.mtmap.mtsdk.api.model.CameraPosition;
import com.meituan.mtmap.mtsdk.api.model.LatLng;
import com.meituan.mtmap.mtsdk.api.model.LatLngBounds;

/**
 * Works out the parameters of the camera updates that CameraUpdateFactory makes; an update that
 * lacks the position, point or bounds it is about is null.
 */
public final class CameraUpdateCalculator {

    private CameraUpdateCalculator() {
    }

    public static CameraUpdateParams newCameraPosition(CameraPosition cameraPosition) {
        // Passes no offset, padding or duration, so the update has zero for each: all four
        // paddings 0 and duration 0.
        return newCameraPosition(cameraPosition, 0, 0, 0, 0);
    }

    public static CameraUpdateParams newCameraPosition(CameraPosition cameraPosition, int offsetX, int offsetY,
                                                       int padding, int duration) {
        // Callers must check for null, because a null camera position gives no params.
        if (cameraPosition == null) {
            return null;
        }
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.NEW_CAMERA_POSITION);
        params.cameraPosition = cameraPosition;
        params.offsetX = offsetX;
        params.offsetY = offsetY;
        // One padding value is used for all four sides: padding 20 gives left, top, right and
        // bottom of 20 each.
        setPadding(params, padding, padding, padding, padding);
        params.duration = duration;
        return params;
    }

    public static CameraUpdateParams newLatLng(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.NEW_LATLNG);
        params.target = latLng;
        return params;
    }

    public static CameraUpdateParams newLatLngZoom(LatLng latLng, double zoom) {
        if (latLng == null) {
            return null;
        }
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.NEW_LATLNG_ZOOM);
        params.target = latLng;
        params.zoom = zoom;
        return params;
    }

    public static CameraUpdateParams newLatLngBounds(LatLngBounds bounds, int padding) {
        // Passes a 0 by 0 viewport to the full overload.
        return newLatLngBounds(bounds, padding, 0, 0);
    }

    /** A viewport of 0 by 0 stands for the map view's own size. */
    public static CameraUpdateParams newLatLngBounds(LatLngBounds bounds, int padding, int viewportWidth,
                                                     int viewportHeight) {
        if (bounds == null) {
            return null;
        }
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.NEW_LATLNG_BOUNDS);
        params.bounds = bounds;
        // As in newCameraPosition, the single padding becomes the same value on all four sides.
        setPadding(params, padding, padding, padding, padding);
        params.viewportWidth = viewportWidth;
        params.viewportHeight = viewportHeight;
        return params;
    }

    public static CameraUpdateParams newLatLngBoundsRect(LatLngBounds bounds, int left, int top, int right,
                                                         int bottom) {
        if (bounds == null) {
            return null;
        }
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.NEW_LATLNG_BOUNDS_RECT);
        params.bounds = bounds;
        // Unlike newLatLngBounds, each side gets its own padding, and the viewport is never set,
        // so it stays 0 by 0.
        setPadding(params, left, top, right, bottom);
        return params;
    }

    public static CameraUpdateParams scrollBy(float distanceX, float distanceY) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.SCROLL_BY);
        params.distanceX = distanceX;
        params.distanceY = distanceY;
        return params;
    }

    public static CameraUpdateParams zoomBy(double amount) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.ZOOM_BY);
        params.amount = amount;
        return params;
    }

    /** Zooms about a point of the view, which stays where it is; without one, about the centre. */
    public static CameraUpdateParams zoomBy(double amount, Point point) {
        // Reuses the ZOOM_BY params, so the type stays ZOOM_BY. A null point leaves focus null,
        // which means the zoom is about the centre.
        CameraUpdateParams params = zoomBy(amount);
        params.focus = point;
        return params;
    }

    public static CameraUpdateParams zoomIn() {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.ZOOM_IN);
        // Sets the same amount that zoomBy(1) would, but the type stays ZOOM_IN, so a consumer can
        // tell the two apart.
        params.amount = 1;
        return params;
    }

    public static CameraUpdateParams zoomOut() {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.ZOOM_OUT);
        // Mirrors zoomIn with an amount of -1.
        params.amount = -1;
        return params;
    }

    public static CameraUpdateParams zoomTo(double zoom) {
        CameraUpdateParams params = new CameraUpdateParams(CameraUpdateParams.Type.ZOOM_TO);
        // Sets an absolute zoom; amount stays 0, since ZOOM_TO reads zoom rather than a change.
        params.zoom = zoom;
        return params;
    }

    /**
     * The parameters are in the order left, top, right, bottom, which is the order
     * newLatLngBoundsRect passes its sides in.
     */
    private static void setPadding(CameraUpdateParams params, int left, int top, int right, int bottom) {
        params.paddingLeft = left;
        params.paddingTop = top;
        params.paddingRight = right;
        params.paddingBottom = bottom;
    }
}
