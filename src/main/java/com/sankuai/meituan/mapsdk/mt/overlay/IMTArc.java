package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.IArc;

/**
 * The map engine's arc: the map element, backed by a native object of the engine.
 */
public interface IMTArc extends IArc, IMTJNIObject {

}
