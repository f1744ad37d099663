/*
 * Reads the "logan" configuration string from the Horn client's cache and returns an empty string
 * when no Horn client is available. On the first read that finds a client, it also registers a
 * listener so that each successful change notification is passed to LoganConfig.onConfigChanged.
 */
package com.dianping.networklog.config;

import com.dianping.networklog.LoganConfig;
import com.dianping.networklog.cache.LogUtils2;

import dianping.com.nvlinker.NvLinkerContext;
import dianping.com.nvlinker.horn.HornCallback;
import dianping.com.nvlinker.horn.HornClient;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 读取 Horn 中的 logan 配置，首次读取时注册配置变化的监听。
 */
public final class HornConfigReader {

    public static final AtomicBoolean registered = new AtomicBoolean();

    public static final HornCallback configListener = new HornCallback() {
        @Override
        public void onChanged(boolean isSuccess, String result) {
            if (isSuccess) {
                LogUtils2.debugLog("HornConfigController", "onChanged: " + result);
                LoganConfig.onConfigChanged(result);
            }
        }
    };

    public final String readConfig() {
        HornClient client = NvLinkerContext.getHorn();
        String hornConfig = "";
        if (client != null) {

            // compareAndSet lets only one caller register the listener, even when reads run at the
            // same time. A read made while getHorn returns null does not set the flag, so a later
            // read can still register.
            if (registered.compareAndSet(false, true)) {
                client.register("logan", configListener);
            }
            hornConfig = client.accessCache("logan");
        }

        return hornConfig;
    }
}
