package com.meituan.android.common.locate.locator.trigger;

/**
 * A source of location triggers (BLE scans, ...) that the locator starts and stops with itself.
 */
public interface Trigger {
    void onStart();

    void onStop();
}
