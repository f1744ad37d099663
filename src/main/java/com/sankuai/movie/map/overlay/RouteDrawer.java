/*
 * Subclasses supply the endpoints; addToMap converts each LatLonPoint to the map's LatLng, adds a
 * marker and records it, so removeFromMap takes exactly those markers off again. zoomToSpan works
 * from the endpoints alone, whether or not markers are shown.
 */
package com.sankuai.movie.map.overlay;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one route's start and end on a map as markers and moves the camera to them.
 */
abstract class RouteDrawer {
    private final Context context;
    private final MTMap map;
    private final LatLonPoint start;
    private final LatLonPoint target;
    /**
     * Calling addToMap twice without removeFromMap puts duplicate markers on the map; all of them
     * land here and are removed together.
     */
    private final List<Marker> markers = new ArrayList<>();

    RouteDrawer(Context context, MTMap map, LatLonPoint start, LatLonPoint target) {
        this.context = context;
        this.map = map;
        this.start = start;
        this.target = target;
    }

    public final void addToMap() {
        // A null point is skipped, so a route with one known end still gets one marker.
        if (start != null) {
            markers.add(map.addMarker(new MarkerOptions().position(toLatLng(start)).title("起点")));
        }
        if (target != null) {
            markers.add(map.addMarker(new MarkerOptions().position(toLatLng(target)).title("终点")));
        }
    }

    public final void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Centres the camera between start and end.
     */
    public final void zoomToSpan() {
        // Needs both ends; with either null the camera stays where it was.
        if (start == null || target == null) {
            return;
        }
        // Plain average of degrees, e.g. latitudes 39.9 and 40.1 give 40.0.
        LatLng center = new LatLng((start.getLatitude() + target.getLatitude()) / 2,
                (start.getLongitude() + target.getLongitude()) / 2);
        // The zoom is fixed at 13 rather than fitted to the distance between the ends.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(center, 13.0f)));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
