package com.meituan.android.privacy.interfaces.def;

import com.meituan.android.privacy.interfaces.SystemInfo;

/**
 * Used when no privacy implementation is registered: the system facts read directly.
 */
public class DefaultSystemInfo implements SystemInfo {
    public DefaultSystemInfo() {
    }
}
