/*
 * Holds two static launch configs and hands out one: a registered business config takes precedence
 * over the SDK default, and unregistering falls back to the default.
 */
package com.meituan.android.yoda.config.launch;

import com.meituan.android.yoda.YodaLaunchConfig;

public class LaunchConfigEntrance {

    public static ILaunchConfig mDefaultConfig = YodaLaunchConfig.newInstance();// Yoda默认配置
    public static ILaunchConfig mBusinessLauncherConfig;// 外部接入方配置

    public static ILaunchConfig get() {
        if (mBusinessLauncherConfig != null) {
            return mBusinessLauncherConfig;
        }

        return mDefaultConfig;
    }

    /**
     * 注册外部启动配置
     */
    public static void register(ILaunchConfig config) {
        // Registering null behaves like unregister, because the field ends up null either way.
        unregister();
        mBusinessLauncherConfig = config;
    }

    public static void unregister() {
        mBusinessLauncherConfig = null;
    }
}
