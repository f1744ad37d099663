package com.meituan.metrics;

/**
 * What the host app tells the launch defender: its identity, where launch reports go, and the
 * feature that repairs a crashing launch.
 */
public abstract class LaunchConfig {

    public abstract String getAppKey();

    public abstract String getPackageName();

    /**
     * @return the address launch reports are posted to
     */
    public abstract String getBaseUrl();

    /**
     * @return the repair (hotfix) feature, or null when the app has none
     */
    public abstract MetricsFeature getHelper();
}
