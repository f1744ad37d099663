package com.sankuai.meituan.location.core.utils;

import com.sankuai.meituan.location.api.Coordinate;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.mapsdk.outlinecore.coordinate.CoordinateConverter;

/**
 * Java conversion between WGS-84 and GCJ-02 for when the native engine is not loaded. The type
 * names the system to convert to: GCJ02 takes a WGS-84 point and offsets it, WGS84 takes a GCJ-02
 * point and removes the offset (one inverse step, good to a few metres).
 */
public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    public static Coordinate coordinateConvert(double latitude, double longitude, MTLocation.CoordinateType toType) {
        if (Double.isNaN(latitude) || Double.isNaN(longitude) || toType == null) {
            return new Coordinate(Double.NaN, Double.NaN);
        }
        double[] offset = CoordinateConverter.transform(longitude, latitude);
        if (toType == MTLocation.CoordinateType.GCJ02) {
            return new Coordinate(offset[1], offset[0]);
        }
        return new Coordinate(latitude * 2 - offset[1], longitude * 2 - offset[0]);
    }
}
