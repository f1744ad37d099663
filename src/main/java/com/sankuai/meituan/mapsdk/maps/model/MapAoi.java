package com.sankuai.meituan.mapsdk.maps.model;

/**
 * An area of interest of the base map that the user clicked, as the engine reports it.
 */
public class MapAoi {
}
