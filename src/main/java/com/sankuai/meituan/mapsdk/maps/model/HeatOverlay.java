package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.interfaces.IHeatOverlay;

/**
 * The handle on a heat map overlay that the map hands to its caller: it holds the map's element.
 */
public final class HeatOverlay {

    public IHeatOverlay iHeatOverlay;

    public HeatOverlay(IHeatOverlay iHeatOverlay) {
        this.iHeatOverlay = iHeatOverlay;
    }
}
