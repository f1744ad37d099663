package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.IHeatOverlay;

/**
 * The map engine's a heat map overlay: the map element, backed by a native object of the engine.
 */
public interface IMTHeatOverlay extends IHeatOverlay, IMTJNIObject {

}
