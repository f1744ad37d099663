package com.sankuai.titans.debug.adapter.plugin;

import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;

import java.util.List;

/**
 * The container's debug tools, as plugins made for the host's config.
 */
public interface ITitansDebugPlugin {
    List<ITitansPlugin> getDebugPlugin(ITitansDebugPluginConfig config);
}
