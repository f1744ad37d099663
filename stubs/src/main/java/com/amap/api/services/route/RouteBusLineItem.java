// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: only the members the app calls; no route service stands behind it, so every search answers without a route.
package com.amap.api.services.route;

public class RouteBusLineItem {
    private String busLineName;

    public String getBusLineName() {
        return busLineName;
    }
}
