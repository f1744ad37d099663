package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Whether the map currently shows an indoor building's floors (the building is active) or only
 * its outline.
 */
public enum IndoorBuildingStatus {
    ACTIVE,
    INACTIVE
}
