package com.meituan.android.common.statistics.channel;

import com.meituan.android.common.statistics.StatisticsDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * The channels' shared environment: the default environment that every event carries, made of
 * the device's own values and those the app set.
 */
public class ChannelManager {

    private final Map<String, String> customEnvironment = new HashMap<>();

    /** The values the app set, over the device's own ones (union_id). */
    public synchronized Map<String, String> getDefaultEnvironment() {
        Map<String, String> env = StatisticsDelegate.getInstance().getDefaultEnvEnvironmentMap();
        env.putAll(customEnvironment);
        return env;
    }

    /** The values the app set. */
    public synchronized Map<String, String> getCustomEnvironment() {
        return new HashMap<>(customEnvironment);
    }

    /** Sets the value; a null value removes the key. */
    public synchronized void updateDefaultEnvironment(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            customEnvironment.remove(key);
        } else {
            customEnvironment.put(key, value);
        }
    }
}
