package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IArc;

/**
 * The handle on an arc that the map hands to its caller: it holds the map's element.
 */
public final class Arc {

    public IArc iArc;

    public Arc(IArc iArc) {
        this.iArc = iArc;
    }
}
