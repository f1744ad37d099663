package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The map service environment whose render host the map engine is pointed at: the production
 * service, the staging one, or the one for in-car (IoT) devices.
 */
public enum MTMapEnv {
    PRODUCTION,
    STAGE,
    IOT
}
