package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A point in double precision: screen pixels or world (Mercator) pixels.
 */
public class PointD {
    public double x;
    public double y;

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
