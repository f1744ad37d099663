/*
 * Answers, per metric name, whether the metric, its logging, its upload and its sampling are on.
 * Each check looks up a switch registered under that name in the shared singleton's map and falls
 * back to one default value when none exists.
 */
package com.meituan.metrics.config;

import java.util.HashMap;

public class MetricsSwitchManager {
    public static volatile MetricsSwitchManager instance;
    public HashMap<String, MetricsSwitch> switches;
    public boolean defaultSwitch;

    public static MetricsSwitchManager getInstance() {
        // The null check runs twice so the lock is taken only while the instance is still unset,
        // and the volatile field makes the new instance visible to other threads.
        if (instance == null) {
            synchronized (MetricsSwitchManager.class) {
                if (instance == null) {
                    instance = new MetricsSwitchManager();
                }
            }
        }
        return instance;
    }

    public MetricsSwitchManager() {
        switches = new HashMap<>();
        defaultSwitch = true;
    }

    public final boolean isEnabled(String name) {
        MetricsSwitch aSwitch = switches.get(name);
        // A name with no entry returns defaultSwitch, which the constructor sets to true, so
        // unknown names count as enabled.
        return aSwitch != null ? aSwitch.isEnabled() : defaultSwitch;
    }

    public final boolean isLogEnabled(String name) {
        MetricsSwitch aSwitch = switches.get(name);
        return aSwitch != null ? aSwitch.isLogEnabled() : defaultSwitch;
    }

    public final boolean isUploadEnabled(String name) {
        MetricsSwitch aSwitch = switches.get(name);
        return aSwitch != null ? aSwitch.isUploadEnabled() : defaultSwitch;
    }

    public final boolean isSamplingEnabled(String name) {
        MetricsSwitch aSwitch = switches.get(name);
        return aSwitch != null ? aSwitch.isSamplingEnabled() : defaultSwitch;
    }
}
