// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class ArcOptions {
    private float width;
    private int color;
    private float angle;
    private LatLng startPoint;
    private LatLng endPoint;
    private LatLng passedPoint;

    public ArcOptions width(float width) {
        this.width = width;
        return this;
    }

    public ArcOptions color(int color) {
        this.color = color;
        return this;
    }

    public ArcOptions angle(float angle) {
        this.angle = angle;
        return this;
    }

    public ArcOptions points(LatLng startPoint, LatLng endPoint) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        return this;
    }

    /** A point the arc passes through. */
    public ArcOptions pass(LatLng passedPoint) {
        this.passedPoint = passedPoint;
        return this;
    }
}
