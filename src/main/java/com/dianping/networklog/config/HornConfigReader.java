package com.dianping.networklog.config;

import com.dianping.networklog.AppUtils2;
import com.dianping.networklog.cache.LogUtils2;

import dianping.com.nvlinker.NvLinkerContext;
import dianping.com.nvlinker.api.NvLinkerClient;
import dianping.com.nvlinker.api.NvLinkerListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 读取 Horn 中的 logan 配置，首次读取时注册配置变化的监听。
 */
public final class HornConfigReader {

    /**
     * Guards the one-time listener registration for the whole process.
     */
    public static final AtomicBoolean registered = new AtomicBoolean();

    public static final NvLinkerListener configListener = new NvLinkerListener() {
        @Override
        public void onChanged(boolean isSuccess, String result) {
            // Failed notifications are ignored, so the last applied config stays in effect.
            if (isSuccess) {
                LogUtils2.debugLog("HornConfigController", "onChanged: " + result);
                AppUtils2.updateConfig(result);
            }
        }
    };

    public final String readConfig() {
        NvLinkerClient client = NvLinkerContext.getClient();
        // Stays empty when no client is available, which makes LogConfigLoader use the fallback.
        String hornConfig = "";
        if (client != null) {

            // compareAndSet lets exactly one caller register, even when several threads read at
            // the same time.
            if (registered.compareAndSet(false, true)) {
                client.register("logan", configListener);
            }
            hornConfig = client.accessCache("logan");
        }

        return hornConfig;
    }
}
