package com.meituan.android.common.locate;

/**
 * Hears the fixes of an assist locator (a third-party locating library loaded by name).
 */
public interface OnAssistLocationListener {
    void onAssistLocationChanged(MtLocation mtLocation);
}
