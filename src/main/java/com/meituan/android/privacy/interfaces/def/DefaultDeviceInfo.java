package com.meituan.android.privacy.interfaces.def;

import com.meituan.android.privacy.interfaces.DeviceInfo;

/**
 * Used when no privacy implementation is registered: the device facts read directly.
 */
public class DefaultDeviceInfo implements DeviceInfo {
    public DefaultDeviceInfo() {
    }
}
