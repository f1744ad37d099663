// Stand-in for the Tencent map SDK (no served version fits the adapter's calls): holds what is set, draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MapPoi {
    public String name;
    public LatLng position;

    public MapPoi(double latitude, double longitude, String name) {
        this.position = new LatLng(latitude, longitude);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
