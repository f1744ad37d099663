package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * A move of the map's camera, made by {@link CameraUpdateFactory}.
 */
public class CameraUpdate {
    private final CameraUpdateMessage cameraUpdateMessage;

    CameraUpdate(CameraPosition cameraPosition) {
        this(new CameraUpdateMessage(CameraUpdateMessage.Type.NEW_CAMERA_POSITION));
        cameraUpdateMessage.cameraPosition = cameraPosition;
    }

    public CameraUpdate(CameraUpdateMessage cameraUpdateMessage) {
        this.cameraUpdateMessage = cameraUpdateMessage;
    }

    /** The position a new-position update moves to; null for the other kinds. */
    public CameraPosition getCameraPosition() {
        return cameraUpdateMessage.cameraPosition;
    }

    public CameraUpdateMessage getCameraUpdateMessage() {
        return cameraUpdateMessage;
    }
}
