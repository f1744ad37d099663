package com.sankuai.meituan.mapsdk.outlinecore.coordinate;

/**
 * The coordinate system that an outline search's points are given in.
 */
public enum CoordinateType2 {
    COORDINATE_TYPE_GCJ02,
    COORDINATE_TYPE_WGS84
}
