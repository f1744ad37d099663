/*
 * Callback that receives compass headings in degrees and sensor accuracy changes from
 * CompassSensor.
 */
package com.sankuai.meituan.mapsdk.maps.support;

public interface CompassListener {
    void onCompassChanged(float f);

    void onCompassAccuracyChange(int i);
}
