package com.meituan.msi.api.setting;

/**
 * The host's settings that {@link com.meituan.msi.Msi#getSettingManager()} hands out (set by the
 * host at init; none is set in this app).
 */
public class SettingManager {
}
