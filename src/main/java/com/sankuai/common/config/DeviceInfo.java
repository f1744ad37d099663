package com.sankuai.common.config;

/**
 * Process-wide device flags. enabled is cleared when the user denies the location prompt and set
 * again when they ask to locate once more.
 */
public class DeviceInfo {
    public static boolean enabled = true;
}
