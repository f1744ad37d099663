// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private int myLocationType;

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MyLocationStyle fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public MyLocationStyle strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public MyLocationStyle strokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public MyLocationStyle myLocationType(int myLocationType) {
        this.myLocationType = myLocationType;
        return this;
    }
}
