package com.meituan.metrics.config;

/**
 * Switches of one metric: whether it is collected, logged, uploaded and sampled.
 */
public class MetricsSwitch {
    public boolean enabled = true;
    public boolean logEnabled = true;
    public boolean uploadEnabled = true;
    public boolean samplingEnabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isUploadEnabled() {
        return uploadEnabled;
    }

    public boolean isSamplingEnabled() {
        return samplingEnabled;
    }
}
