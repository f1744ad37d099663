package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapProjection;

/**
 * The handle on the map's projection (screen points to coordinates and back) that the map hands
 * to its caller.
 */
public final class Projection {

    public final MapProjection mapProjection;

    public Projection(MapProjection mapProjection) {
        this.mapProjection = mapProjection;
    }
}
