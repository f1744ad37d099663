// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class EmergeAnimation extends BaseAnimation {
    private final LatLng startPoint;

    public EmergeAnimation(LatLng startPoint) {
        this.startPoint = startPoint;
    }

    public LatLng getStartPoint() {
        return startPoint;
    }
}
