package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;

/**
 * The handle on a polyline that the map hands to its caller: it holds the map's element.
 */
public final class Polyline {

    public IPolyline iPolyline;

    public Polyline(IPolyline iPolyline) {
        this.iPolyline = iPolyline;
    }
}
