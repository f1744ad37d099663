package com.sankuai.titans.debug.adapter.plugin;

import java.util.List;

/**
 * What the host tells the container's debug plugin: proxy, debug scripts, bitmap monitoring and
 * device id.
 */
public interface ITitansDebugPluginConfig {
    String getProxyUrl();

    List<JsInjectEntity> getDebugInjectList();

    boolean bitmapMonitorEnable();

    String getUUID();
}
