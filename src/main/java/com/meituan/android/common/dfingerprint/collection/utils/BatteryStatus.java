/*
 * Plain mutable holder for the latest battery readings, filled by BatteryHelper; the defaults mean
 * level 0 of 100, status 0, not plugged and 0 degrees until a reading arrives.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

public class BatteryStatus {
    public int   batteryLevel;
    public int   batteryScale;
    public int   batteryStatus;
    public int   batteryPlugged;
    public float batteryTemperature;

    public BatteryStatus() {
        batteryLevel       = 0;
        batteryScale       = 100;
        batteryStatus      = 0;
        batteryPlugged     = 0; // AC/USB/WIRELESS
        batteryTemperature = 0.0f;
    }
}
