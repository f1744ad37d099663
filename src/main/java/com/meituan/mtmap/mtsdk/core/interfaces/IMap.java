package com.meituan.mtmap.mtsdk.core.interfaces;

import com.meituan.mtmap.mtsdk.api.model.CameraPosition;

/**
 * The renderer's map as the map API reads it: where its camera looks now.
 */
public interface IMap {

    CameraPosition getCameraPosition();
}
