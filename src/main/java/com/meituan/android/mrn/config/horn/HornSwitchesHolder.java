package com.meituan.android.mrn.config.horn;

import com.meituan.android.mrn.config.ConfigReporter;

/**
 * MRN's named Horn switches, read from the Horn config "mrn_horn_configs_android": the bridge
 * monitor's context listener (off by default) and any switch registered under its own name.
 */
public final class HornSwitchesHolder {

    /**
     * Creating this instance registers the key that isEnableContextListener reads.
     */
    public static HornSwitchesHolder instance = new HornSwitchesHolder();

    public HornSwitchesHolder() {
        ConfigReporter.report("enableContextListener", boolean.class, false, "mrn_horn_configs_android", "是否开启上下文监听");
    }

    public final boolean isEnableContextListener() {
        return ConfigReporter.INSTANCE.get("enableContextListener");
    }

    // The container's phased warm-up and the move of business preloads to the preload framework:
    // off while no config turns them on
    public final boolean isPhasedWarmUpEnabled() {
        return isSwitchOn("phasedWarmUpEnabled");
    }

    public final boolean isBusinessPreloadMigrationEnabled() {
        return isSwitchOn("businessPreloadMigrationEnabled");
    }

    // A switch that no config registered is off
    public final boolean isSwitchOn(String name) {
        Boolean on = ConfigReporter.INSTANCE.getAs(name, Boolean.class);
        return on != null && on;
    }
}
