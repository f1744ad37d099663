package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The position part of a location answer, taken from the located {@link MsiLocation}; the
 * Meituan extras (_mt) are added by the subclasses.
 */
@MsiSupport
public class BaseLocationResponse {
    public double latitude;
    public double longitude;
    public float speed;
    public float accuracy;
    public double altitude;
    public float verticalAccuracy;
    public float horizontalAccuracy;

    public BaseLocationResponse(MsiLocation msiLocation) {
        if (msiLocation == null) {
            return;
        }
        latitude = msiLocation.latitude;
        longitude = msiLocation.longitude;
        speed = msiLocation.speed;
        accuracy = msiLocation.accuracy;
        altitude = msiLocation.altitude;
        verticalAccuracy = msiLocation.verticalAccuracy;
        horizontalAccuracy = msiLocation.horizontalAccuracy;
    }
}
