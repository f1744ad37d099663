package com.drarevel.android.domain.base.request;

/**
 * 请求的缓存策略，key 为网络层所用的策略名
 */
public enum CachePolicy {
    ForceNetWork("force_network"),
    PreferCache("prefer_cache"),
    PreferNetWork("prefer_network");

    private final String key;

    CachePolicy(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
