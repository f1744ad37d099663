package com.meituan.mtmap.mtsdk.api.model;

import com.meituan.mtmap.mtsdk.core.interfaces.IMarker;

/**
 * A marker of the renderer's map API: a handle on the renderer's marker, which holds its state.
 */
public class Marker {

    public IMarker iMarker;

    public Marker(IMarker iMarker) {
        this.iMarker = iMarker;
    }

    public LatLng getPosition() {
        return iMarker.getPosition();
    }

    /** Also the setter that an animator of the "position" property drives. */
    public void setPosition(LatLng position) {
        iMarker.setPosition(position);
    }

    public void setRotateAngle(float rotateAngle) {
        iMarker.setRotateAngle(rotateAngle);
    }

    public void setVisible(boolean visible) {
        iMarker.setVisible(visible);
    }

    public void remove() {
        iMarker.remove();
    }
}
