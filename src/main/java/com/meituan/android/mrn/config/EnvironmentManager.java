package com.meituan.android.mrn.config;

/**
 * The environment MRN runs in: its name suffixes the config keys, and the host app's identity
 * comes from the AppInfo set on ConfigManager2.
 */
public class EnvironmentManager {
    private static volatile EnvironmentManager instance;

    public static EnvironmentManager getInstance() {
        if (instance == null) {
            synchronized (EnvironmentManager.class) {
                if (instance == null) {
                    instance = new EnvironmentManager();
                }
            }
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    public static AppInfo getAppInfo() {
        return ConfigManager2.getInstance().getInnerConfig();
    }

    // The release environment; none of the hosts that have their own config labels
    public String getEnvironment() {
        return "prod";
    }
}
