package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IGroundOverlay;

/**
 * The handle on a ground overlay (an image laid on the map) that the map hands to its caller: it holds the map's element.
 */
public final class GroundOverlay {

    public IGroundOverlay iGroundOverlay;

    public GroundOverlay(IGroundOverlay iGroundOverlay) {
        this.iGroundOverlay = iGroundOverlay;
    }
}
