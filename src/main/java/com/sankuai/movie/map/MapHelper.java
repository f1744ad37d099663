/*
 * The constructor makes this helper its RouteSearch's listener. searchRoute tells the set
 * MapListener that a search began, then starts an asynchronous bus or driving query. Both result
 * callbacks go to deliver, which reports that the search finished and then exactly one outcome:
 * failure, no route, or the route found with its mode. With no listener set, searches still run
 * but their results are dropped.
 */
package com.sankuai.movie.map;

import android.app.Activity;
import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;

/**
 * Searches bus (mode 1) and driving (mode 2) routes in a city and reports them to a
 * {@link MapListener}; also hands a destination to another map app.
 */
public class MapHelper implements RouteSearch.OnRouteSearchListener {
    private final String cityName;
    private final RouteSearch routeSearch;
    /**
     * May be set or replaced between searches; a result is delivered to whichever listener is set
     * when it arrives.
     */
    private MapListener routeListener;

    public MapHelper(Context context, String cityName) {
        this.cityName = cityName;
        this.routeSearch = new RouteSearch(context);
        this.routeSearch.setRouteSearchListener(this);
    }

    public void setRouteListener(MapListener routeListener) {
        this.routeListener = routeListener;
    }

    public void searchRoute(RouteSearch.FromAndTo fromAndTo, int mode) {
        if (routeListener != null) {
            routeListener.onRouteSearching();
        }
        // Any mode other than 1, not only 2, runs a driving search.
        if (mode == 1) {
            routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, cityName, 0));
        } else {
            routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault));
        }
    }

    public void openOtherMap(Activity activity, Context context, double lat, double lng, String name) {
        // The destination is passed as a "lat,lng" string, for example "39.9,116.4" for lat 39.9
        // and lng 116.4.
        MapAppLauncher.chooseMapApp(activity, context, lat + "," + lng, name);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // A null result or one with no paths counts as empty.
        deliver(result, result == null || result.getPaths().isEmpty(), errorCode, 1);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        deliver(result, result == null || result.getPaths().isEmpty(), errorCode, 2);
    }

    private void deliver(com.amap.api.services.route.RouteResult result, boolean empty, int errorCode, int mode) {
        if (routeListener == null) {
            return;
        }
        routeListener.onSearchFinished();
        // The error code is checked first, so a failed search is never reported as having no
        // route.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS) {
            routeListener.onRouteFailed(new AMapException("route search failed: " + errorCode));
        } else if (empty) {
            routeListener.onNoRoute();
        } else {
            routeListener.onRouteFound(result, mode);
        }
    }
}
