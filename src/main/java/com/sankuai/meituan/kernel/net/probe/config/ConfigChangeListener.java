/*
 * Horn callback singleton for the "network_probe_config" key; each change, with its success flag
 * and payload, goes on to ProbeConfigManager.onHornChanged.
 */
package com.sankuai.meituan.kernel.net.probe.config;

import com.meituan.android.common.horn.HornCallback;

public final class ConfigChangeListener implements HornCallback {
    public static final ConfigChangeListener INSTANCE = new ConfigChangeListener();

    @Override
    public final void onChanged(boolean b, String s) {
        ProbeConfigManager.onHornChanged(b, s);
    }
}
