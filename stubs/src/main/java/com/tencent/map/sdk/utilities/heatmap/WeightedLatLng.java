// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.map.sdk.utilities.heatmap;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A heat map's point with its intensity. */
public class WeightedLatLng {
    private final LatLng point;
    private final double intensity;

    public WeightedLatLng(LatLng point, double intensity) {
        this.point = point;
        this.intensity = intensity;
    }

    public LatLng getPoint() {
        return point;
    }

    public double getIntensity() {
        return intensity;
    }
}
