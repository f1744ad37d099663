/*
 * Two public mutable flags, enabled and silent, carried as one value object.
 */
package com.meituan.msi.api.setting;

public final class SettingFlags {
    public boolean enabled;
    public boolean silent;
}
