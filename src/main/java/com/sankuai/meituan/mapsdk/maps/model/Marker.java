/*
 * Wraps either a map together with the options a marker was added with, or an engine's marker
 * element. getPosition and getTitle ask the element when there is one and read the options
 * otherwise, and remove() hands off in the same way.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;

/**
 * A marker that a map holds; made by {@link MTMap#addMarker(MarkerOptions)}, or the handle on an
 * engine's marker element that the map engine hands to its listeners.
 */
public class Marker {
    private final MTMap map;
    private final MarkerOptions options;
    private final IMarker iMarker;
    /**
     * A flag kept here only: showInfoWindow and hideInfoWindow set it without calling the map or
     * the element.
     */
    private boolean infoWindowShown;

    public Marker(MTMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.iMarker = null;
    }

    public Marker(IMarker iMarker) {
        this.map = null;
        this.options = null;
        this.iMarker = iMarker;
    }

    public LatLng getPosition() {
        if (iMarker != null) {
            return iMarker.getPosition();
        }
        return options.getPosition();
    }

    public String getTitle() {
        if (iMarker != null) {
            return iMarker.getTitle();
        }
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
        // The flag is cleared first, so a removed marker reports no info window on either path.
        infoWindowShown = false;
        if (iMarker != null) {
            iMarker.remove();
            return;
        }
        map.removeMarker(this);
    }
}
