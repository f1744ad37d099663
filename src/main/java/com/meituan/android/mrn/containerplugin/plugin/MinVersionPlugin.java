/*
 * Sets a minimum version on a container when the container is created, using the value from this
 * plugin's Config. It does nothing when the container or the config is missing.
 */
package com.meituan.android.mrn.containerplugin.plugin;

import android.text.TextUtils;

import com.meituan.android.mrn.containerplugin.base.ConfigurablePlugin;
import com.meituan.android.mrn.containerplugin.stage.IContainerLifeCycleStage;

public class MinVersionPlugin extends ConfigurablePlugin<MinVersionPlugin.Config>
        implements IContainerLifeCycleStage.IContainerCreateStage {
    public static final String NAME = "MinVersionPlugin";

    @Override
    public final void onContainerCreate(IContainerLifeCycleStage.IContainerCreateStage.ContainerCreateContext context) {
        if (context.getContainer() == null || config == null) {
            return;
        }
        // A null or empty minVersion leaves the container's existing value unchanged.
        if (!TextUtils.isEmpty(config.minVersion)) {
            context.getContainer().setMinVersion(config.minVersion);
        }
    }

    public static class Config {
        public String minVersion;
    }
}
