package com.meituan.mtmap.mtsdk.core.interfaces;

import com.meituan.mtmap.mtsdk.api.model.CameraPosition;

/**
 * Hears each change of the map, with the camera position after it.
 */
public interface OnMapChangedListener {

    void onMapChanged(int change, CameraPosition cameraPosition);
}
