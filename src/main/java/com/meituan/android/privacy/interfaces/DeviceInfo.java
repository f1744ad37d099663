package com.meituan.android.privacy.interfaces;

/**
 * The device facts as privacy-checked reads.
 */
public interface DeviceInfo {
}
