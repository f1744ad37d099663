package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * Told of the user's gestures on the map; the controller tells each listener when the map has come
 * to rest after a gesture.
 */
public interface MapGestureListener {

    void onStable();
}
