package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPolygon;

/**
 * The map engine's polygon: the map element, backed by a native object of the engine.
 */
public interface IMTPolygon extends IPolygon, IMTJNIObject {

}
