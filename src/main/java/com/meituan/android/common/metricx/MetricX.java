package com.meituan.android.common.metricx;

/**
 * Holds the app environment that the monitoring reports carry.
 */
public final class MetricX {
    private static final MetricX INSTANCE = new MetricX();
    private volatile AppEnvironment appEnvironment;

    private MetricX() {
    }

    public static MetricX getInstance() {
        return INSTANCE;
    }

    public void setAppEnvironment(AppEnvironment environment) {
        this.appEnvironment = environment;
    }

    public AppEnvironment getAppEnvironment() {
        return this.appEnvironment;
    }

    /**
     * The host app's identity as the reports show it.
     */
    public abstract static class AppEnvironment {
        public abstract String getAppName();

        public abstract String getAppVersion();

        public abstract long getVersionCode();

        public abstract String getBuildVersion();

        public abstract String getToken();

        public abstract String getApkHash();

        public abstract String getChannel();

        public abstract String getUuid();

        public abstract String getUserId();

        public abstract long getCityId();

        /** The current city's name; null where the host app reports only the city id. */
        public String getCityName() {
            return null;
        }
    }
}
