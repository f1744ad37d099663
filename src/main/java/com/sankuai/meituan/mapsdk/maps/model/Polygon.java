package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon;

/**
 * The handle on a polygon that the map hands to its caller: it holds the map's element.
 */
public final class Polygon {

    public IPolygon iPolygon;

    public Polygon(IPolygon iPolygon) {
        this.iPolygon = iPolygon;
    }
}
