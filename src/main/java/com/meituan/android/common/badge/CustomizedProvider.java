package com.meituan.android.common.badge;

/**
 * An extra, app-defined entry of the device badge.
 */
public interface CustomizedProvider {
}
