package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;

/**
 * The base of the SDK's map implementations (the engine's map controller among them), which a map
 * holder hands out.
 */
public abstract class AbsMTMap implements IMTMap {
}
