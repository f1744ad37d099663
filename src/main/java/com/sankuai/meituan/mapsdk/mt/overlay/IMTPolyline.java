package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.IPolyline;

/**
 * The map engine's polyline: the map element, backed by a native object of the engine.
 */
public interface IMTPolyline extends IPolyline, IMTJNIObject {

}
