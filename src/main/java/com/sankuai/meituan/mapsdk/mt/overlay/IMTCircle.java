package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.ICircle;

/**
 * The map engine's circle: the map element, backed by a native object of the engine.
 */
public interface IMTCircle extends ICircle, IMTJNIObject {

}
