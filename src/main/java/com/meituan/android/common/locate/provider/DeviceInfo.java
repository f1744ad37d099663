package com.meituan.android.common.locate.provider;

/**
 * The device facts that the system-info provider hands out; none is collected here, so the
 * provider holds none.
 */
public class DeviceInfo {
}
