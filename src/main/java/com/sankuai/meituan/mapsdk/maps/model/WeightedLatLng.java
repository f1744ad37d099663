package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A point with a weight, as heat and honeycomb overlays take their data.
 */
public class WeightedLatLng {
    public LatLng latLng;
    public double intensity;

    public WeightedLatLng(LatLng latLng, double intensity) {
        this.latLng = latLng;
        this.intensity = intensity;
    }
}
