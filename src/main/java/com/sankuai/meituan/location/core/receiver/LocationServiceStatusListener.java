package com.sankuai.meituan.location.core.receiver;

/**
 * Told when the device's location service is switched on or off (LocationServiceStatusReceiver
 * reports each change of state once).
 */
public interface LocationServiceStatusListener {
    void onLocationServiceStatusChanged(boolean isEnabled);
}
