package com.sankuai.meituan.mapsdk.maps;

/**
 * The gesture that moved the map's camera, as the engine reports it with a camera change. No
 * caller names a gesture yet.
 */
public enum CameraMapGestureType {
    ;
}
