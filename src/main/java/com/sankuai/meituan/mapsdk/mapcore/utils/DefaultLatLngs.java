package com.sankuai.meituan.mapsdk.mapcore.utils;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Where a map's camera points when its options name no target, in each coordinate system, for
 * the default render host and for the configured one. No configuration gives other centres, so
 * each is the coordinate origin.
 */
final class DefaultLatLngs {
    static final LatLng wgs84Center = new LatLng(0, 0);
    static final LatLng gcj02Center = new LatLng(0, 0);
    static final LatLng renderHostWgs84Center = new LatLng(0, 0);
    static final LatLng renderHostGcj02Center = new LatLng(0, 0);

    private DefaultLatLngs() {
    }
}
