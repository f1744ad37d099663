package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * The host app's remote map settings: the region of its config service and named values such as
 * "Map.RenderURL".
 */
public interface MapConfigProvider {

    String getCompassRegion();

    String getConfigValue(String key);
}
