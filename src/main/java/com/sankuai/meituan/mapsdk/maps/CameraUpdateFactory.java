package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }

    /** Shows the bounds with the given padding (pixels) kept free on each side of the view. */
    public static CameraUpdate newLatLngBoundsRect(LatLngBounds latLngBounds, int paddingLeft, int paddingRight,
                                                   int paddingTop, int paddingBottom) {
        CameraUpdateMessage message = new CameraUpdateMessage(CameraUpdateMessage.Type.NEW_LATLNG_BOUNDS_RECT);
        message.latLngBounds = latLngBounds;
        message.paddingLeft = paddingLeft;
        message.paddingRight = paddingRight;
        message.paddingTop = paddingTop;
        message.paddingBottom = paddingBottom;
        return new CameraUpdate(message);
    }

    /** One zoom level in, about the camera's target. */
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(new CameraUpdateMessage(CameraUpdateMessage.Type.ZOOM_IN));
    }

    /** One zoom level out, about the camera's target. */
    public static CameraUpdate zoomOut() {
        return new CameraUpdate(new CameraUpdateMessage(CameraUpdateMessage.Type.ZOOM_OUT));
    }
}
