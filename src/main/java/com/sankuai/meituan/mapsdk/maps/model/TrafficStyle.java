package com.sankuai.meituan.mapsdk.maps.model;

/**
 * How the traffic layer is drawn, handed to the engine and read back from it as it is.
 */
public class TrafficStyle {
}
