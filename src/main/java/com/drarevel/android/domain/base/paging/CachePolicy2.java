/*
 * Maps the three request cache modes to the string keys that the network layer takes, and create
 * picks between forcing the network and preferring the cache.
 */
package com.drarevel.android.domain.base.paging;

/**
 * 请求的缓存策略，key 为网络层所用的策略名
 */
public enum CachePolicy2 {
    ForceNetWork("force_network"),
    PreferCache("prefer_cache"),
    PreferNetWork("prefer_network");

    private final String key;

    CachePolicy2(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * 强制刷新时走网络，否则优先缓存
     */
    public static CachePolicy2 create(boolean force) {
        // create(true) gives ForceNetWork and create(false) gives PreferCache, so PreferNetWork
        // never comes from here.
        return force ? ForceNetWork : PreferCache;
    }
}
