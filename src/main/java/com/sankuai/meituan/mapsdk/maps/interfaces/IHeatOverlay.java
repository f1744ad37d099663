/*
 * Contract for a heat-map overlay element: it reads back its points and radius and replaces its
 * settings from a HeatOverlayOptions, all marked RunInUIThread.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface IHeatOverlay extends IMapElement {
    @RunInUIThread
    List<LatLng> getPoints();

    @RunInUIThread
    int getRadius();

    @RunInUIThread
    void updateHeatOverlay(HeatOverlayOptions heatOverlayOptions);
}
