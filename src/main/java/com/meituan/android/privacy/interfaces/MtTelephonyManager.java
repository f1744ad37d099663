package com.meituan.android.privacy.interfaces;

/**
 * Telephony reads made through the privacy layer.
 */
public interface MtTelephonyManager {
    String getDeviceId();

    String getAndroidId();

    int getSimState();
}
