package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The coordinate system that a map's points are given in: WGS-84 (GPS) or GCJ-02 (the Chinese
 * mainland's offset system); the engine takes it as its number, as the location SDK numbers them.
 */
public enum CoordinateType {
    WGS84(0),
    GCJ02(1);

    public final int value;

    CoordinateType(int value) {
        this.value = value;
    }
}
