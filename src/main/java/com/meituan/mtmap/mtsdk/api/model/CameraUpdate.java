package com.meituan.mtmap.mtsdk.api.model;

import com.meituan.mtmap.mtsdk.core.camera.CameraUpdateParams;

/**
 * A change of the map's camera, made by CameraUpdateFactory: what the map is to do with its
 * camera, as the calculator worked it out.
 */
public class CameraUpdate {

    public final CameraUpdateParams params;

    public CameraUpdate(CameraUpdateParams params) {
        this.params = params;
    }

    public CameraUpdateParams getParams() {
        return params;
    }
}
