package com.meituan.msi.location.api;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.api.location.GetLocationExtra;

/**
 * getCacheLocationSync's answer: the last known fix (position, accuracy, provider, timestamps)
 * with the Meituan extras (_mt) of its address.
 */
@MsiSupport
public class GetCacheLocationResponse {
    public double latitude;
    public double longitude;
    public float speed;
    public float accuracy;
    public double altitude;
    public float verticalAccuracy;
    public float horizontalAccuracy;
    public String provider;
    public long _mtGotTimestamp;
    public long mtTimestamp;
    public LocationExtra _mt;

    /**
     * The same address extras as a getLocation answer.
     */
    @MsiSupport
    public static class LocationExtra extends GetLocationExtra {
    }
}
