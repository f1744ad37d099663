package com.sankuai.meituan.location.api;

/**
 * Receives the locations that MTLocationManager's single and continuous requests produce; the
 * same instance is later given to removeMTLocationUpdates.
 */
public interface MTLocationListener {
    void onMTLocationChanged(MTLocation mtLocation);
}
