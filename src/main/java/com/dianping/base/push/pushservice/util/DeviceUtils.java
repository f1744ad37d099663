package com.dianping.base.push.pushservice.util;

/**
 * Device checks of the push service.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * No device model is singled out, so every device takes the ordinary layout path.
     */
    public static boolean isSpecialDevice() {
        return false;
    }
}
