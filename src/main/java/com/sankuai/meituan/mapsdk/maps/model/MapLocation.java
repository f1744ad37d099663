package com.sankuai.meituan.mapsdk.maps.model;

/**
 * The user's position as the map shows it: coordinates, altitude, speed, bearing and accuracy.
 */
public interface MapLocation {
    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getSpeed();

    float getBearing();

    float getAccuracy();
}
