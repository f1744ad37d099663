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

    /**
     * @return the path of the app's own safe-mode XML file, or empty to use the bundled texts
     */
    public abstract String getXmlPath();

    /**
     * @return the part of the second solution's text that starts the repair feature when tapped
     */
    public abstract String getLinkText();

    public abstract String getVersionName();

    /**
     * @return the class name of the activity that starts the app afresh
     */
    public abstract String getLauncherClassName();

    public abstract LaunchCallback getCallback();
}
