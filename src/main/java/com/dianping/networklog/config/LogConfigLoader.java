package com.dianping.networklog.config;

import android.text.TextUtils;

/**
 * 读取 logan 配置：优先使用 Horn 配置，为空时使用 fallback 配置
 */
public final class LogConfigLoader {

    /**
     * Horn is always read first, so its change listener gets registered even when the fallback
     * ends up being used.
     */
    public static String loadConfig() {
        String hornConfig = new HornConfigReader().readConfig();
        //如果Horn未能获得配置，使用FallBack配置
        return TextUtils.isEmpty(hornConfig) ? new FallbackConfigReader().readFallback() : hornConfig;
    }

}
