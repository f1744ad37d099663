package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * The host app's remote map settings: the region of its config service and named values such as
 * "Map.RenderURL".
 */
public interface MapConfigProvider {

    String getCompassRegion();

    String getConfigValue(String key);

    /** A named value of the config service, as the map initializer reads "Map.RenderURL". */
    String getConfig(String key);

    /** The region the host app is in. */
    String getRegion();

    /** The city the host app is in. */
    String getCityId();
}
