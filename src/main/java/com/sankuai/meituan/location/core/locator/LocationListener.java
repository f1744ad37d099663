package com.sankuai.meituan.location.core.locator;

/**
 * Hears the fixes of the device locators: position, altitude, accuracy, speed, time, bearing and the
 * provider ("gps", "network", "fused") as UTF-8 text for the engine.
 */
public interface LocationListener {
    void onLocationChanged(double lat, double lng, double altitude, double accuracy, double speed, long ts,
                           double ta, String act);
}
