package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.IScreenLocationPoint;

/**
 * The map engine's a screen location point: the map element, backed by a native object of the engine.
 */
public interface IMTScreenLocationPoint extends IScreenLocationPoint, IMTJNIObject {

}
