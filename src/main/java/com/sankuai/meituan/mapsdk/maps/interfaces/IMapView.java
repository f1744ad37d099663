package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * The map view that a map adapter (a shrunk name) makes for its provider's map.
 */
public interface IMapView {
}
