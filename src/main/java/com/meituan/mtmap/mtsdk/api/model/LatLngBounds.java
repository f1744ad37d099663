package com.meituan.mtmap.mtsdk.api.model;

/**
 * The map API's bounds of two corners: the renderer's LatLngBounds under the API's name, so that
 * bounds pass between the two layers as they are.
 */
public class LatLngBounds extends com.meituan.mtmap.rendersdk.LatLngBounds {

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        super(southwest, northeast);
    }
}
