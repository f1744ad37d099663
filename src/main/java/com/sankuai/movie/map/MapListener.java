package com.sankuai.movie.map;

import com.amap.api.services.route.RouteResult;

/**
 * Hears how a route search made through {@link MapHelper} goes. Mode 1 is bus, 2 is drive.
 */
public interface MapListener {
    void onRouteSearching();

    void onRouteFound(RouteResult route, int mode);

    void onRouteFailed(Exception msg);

    void onNoRoute();

    void onSearchFinished();
}
