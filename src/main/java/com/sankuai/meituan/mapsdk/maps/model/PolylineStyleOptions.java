package com.sankuai.meituan.mapsdk.maps.model;

/**
 * A standard style of a polyline, handed to the engine as it is.
 */
public class PolylineStyleOptions {
}
