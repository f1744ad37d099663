package com.sankuai.meituan.mapsdk.maps.model;

/**
 * An on-screen button of the caller's that the map's labels keep clear of, handed to the engine as
 * it is.
 */
public class MapUIButtonCollision {
}
