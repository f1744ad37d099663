package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IArrow;

/**
 * The handle on an arrow that the map hands to its caller: it holds the map's element.
 */
public final class Arrow {

    public IArrow iArrow;

    public Arrow(IArrow iArrow) {
        this.iArrow = iArrow;
    }
}
