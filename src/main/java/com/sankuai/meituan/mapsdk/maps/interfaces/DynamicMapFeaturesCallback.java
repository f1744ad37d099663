package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * What a caller hands to {@link IDynamicMap#getDynamicMapFeaturesAsync} to be told when the dynamic
 * layer's features are available.
 */
public interface DynamicMapFeaturesCallback {
}
