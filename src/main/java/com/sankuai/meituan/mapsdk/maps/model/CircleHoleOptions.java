/*
 * Describes a circular hole in a polygon by a center LatLng and a radius, each with a getter and a
 * setter that returns this for chaining; center stays null and radius 0.0 until set.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 多边形中圆形
 */
public class CircleHoleOptions extends BaseHoleOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 圆形的中心
     */
    public LatLng center;

    public LatLng getCenter() {
        return center;
    }

    public CircleHoleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * 圆半径
     */
    public double radius;

    public double getRadius() {
        return radius;
    }

    /**
     * The radius is stored as given; zero or negative values are not rejected.
     */
    public CircleHoleOptions radius(double radius) {
        if (PatchProxy.isSupport(new Object[]{radius}, this, changeQuickRedirect, 13144091)){
            return (CircleHoleOptions) PatchProxy.accessDispatch(new Object[]{radius}, this, changeQuickRedirect, 13144091);
        }

        this.radius = radius;
        return this;
    }
}
