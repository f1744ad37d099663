/*
 * Holds a process-wide configuration snapshot bound to JSON keys, plus a set of listeners for it.
 * addListener replays the current snapshot to a new listener at once, so a listener added after
 * the config is set still receives it. Both listener methods lock on the class. The nested beans
 * describe per-API field reporting with per-bundle sample rates, raw switch settings kept as a
 * JsonElement, and per-business container options.
 */
package com.meituan.msi.util;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.meituan.msi.annotations.MsiSupport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MsiFeConfig {
    /**
     * Volatile, so a snapshot written on one thread is seen by getConfig callers on other threads
     * without locking. It is null until assigned.
     */
    public static volatile MsiFeConfigData config;

    public static MsiFeConfigData getConfig() {
        return config;
    }

    /**
     * The replay runs under the class lock, before the listener is stored. Adding the same
     * listener again calls it again, but the HashSet keeps it only once.
     */
    public static synchronized void addListener(ConfigListener listener) {
        if (config != null) {
            listener.onConfigChanged(config);
        }
        listeners.add(listener);
    }

    public static synchronized void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    /**
     * Guarded by the class lock only inside addListener and removeListener; the field itself is
     * public and can be touched elsewhere without that lock.
     */
    public static Set<ConfigListener> listeners = new HashSet<>();

    @MsiSupport
    public static class FieldsReportConfigBean {
        public boolean fieldsReportSwitch;
        public String env;
        public String minMsiFeVersion;
        public List<String> filterApis;
        public float defaultSampleRate;
        public List<SampleConfigBean> sampleConfig;

        @MsiSupport
        public static class SampleConfigBean {
            public float sampleRate;
            public List<String> bundleIds;
        }
    }

    @MsiSupport
    public static class BizContainerConfig {
        public String env;
        public List<BizConfig> bizConfigs;
    }

    @MsiSupport
    public static class BizConfig {
        public String bizTag;
        public boolean useFeSampleRate;
    }

    public static final class MsiFeConfigData {
        @SerializedName("fieldsReportConfig")
        public List<FieldsReportConfigBean> fieldsReportConfig;
        @SerializedName("switchConfigs")
        public JsonElement switchConfigs;
        @SerializedName("bizContainerConfigs")
        public List<BizContainerConfig> bizContainerConfigs;
    }

    public interface ConfigListener {
        void onConfigChanged(MsiFeConfigData config);
    }
}
