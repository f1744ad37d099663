package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.IArrow;

/**
 * The map engine's arrow: the map element, backed by a native object of the engine.
 */
public interface IMTArrow extends IArrow, IMTJNIObject {

}
