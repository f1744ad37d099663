package com.sankuai.meituan.location.core.interfaces;

import com.sankuai.meituan.location.api.MTLocation;

/**
 * One location as either engine produces it (the native engine's InnerMTLocation, the older
 * locate SDK's OldMTLocation); MTLocation hands these values to callers.
 */
public interface IMTLocation {
    MTLocation.LocationStatus getStatusCode();

    double getLatitude();

    double getLongitude();

    MTLocation.CoordinateType getCoordinateType();

    float getAccuracy();

    double getAltitude();

    float getBearing();

    int getGpsQuality();

    float getSpeed();

    MTLocation.IndoorType getIndoorType();

    float getIndoorScore();

    String getProvider();

    String getExtraInfo();

    long getTimestamp();

    String getTraceId();

    MTLocation.LocationType getLocationType();
}
