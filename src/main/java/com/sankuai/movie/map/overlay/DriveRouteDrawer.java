/*
 * Pairs one driving path and its optional through points with the shared drawer, which marks start
 * and target and centres the camera between them; path and points are kept as passed.
 */
package com.sankuai.movie.map.overlay;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import java.util.List;

/**
 * Draws one driving path of a route search; throughPoints may be null.
 */
public class DriveRouteDrawer extends RouteDrawer {
    private final DrivePath path;
    private final List<LatLonPoint> throughPoints;

    public DriveRouteDrawer(Context context, MTMap map, DrivePath path, LatLonPoint start, LatLonPoint target, List<LatLonPoint> throughPoints) {
        super(context, map, start, target);
        this.path = path;
        this.throughPoints = throughPoints;
    }
}
