package com.dianping.networklog.config;

/**
 * 读取 fallback 的 logan 配置：没有随包的配置，为空时 LoganConfig 用内置的白名单。
 */
public final class FallbackConfigReader {

    public final String readFallback() {
        return "";
    }
}
