package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * The map as the SDK's adapters drive it.
 */
public interface IMTMap {

    /** Puts the camera's centre at this point of the view (pixels from its left and top). */
    void setCameraCenterProportion(float x, float y);
}
