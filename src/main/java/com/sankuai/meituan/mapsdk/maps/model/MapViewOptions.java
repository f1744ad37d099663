package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The options a map view is made with, which the map view hands on to the adapter that makes its
 * provider's map.
 */
public class MapViewOptions {
}
