/*
 * Pairs one bus path with the shared drawer, which places markers at start and target and centres
 * the camera between them.
 */
package com.sankuai.movie.map.overlay;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.sankuai.meituan.mapsdk.maps.MTMap;

/**
 * Draws one bus path of a route search.
 */
public class BusRouteDrawer extends RouteDrawer {
    private final BusPath path;

    public BusRouteDrawer(Context context, MTMap map, BusPath path, LatLonPoint start, LatLonPoint target) {
        super(context, map, start, target);
        this.path = path;
    }
}
