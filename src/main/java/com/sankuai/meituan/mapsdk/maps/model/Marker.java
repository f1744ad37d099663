package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.MTMap;

/**
 * A marker that a map holds; made by {@link MTMap#addMarker(MarkerOptions)}.
 */
public class Marker {
    private final MTMap map;
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MTMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        map.removeMarker(this);
    }
}
