package com.sankuai.meituan.bundle.service;

import com.sankuai.meituan.bundle.service.entity.CDNConfigEntity;

/**
 * Holds the bundle service's CDN configuration; null until one is set.
 */
public final class BundleConfigHolder {
    public static volatile CDNConfigEntity config;

    private BundleConfigHolder() {
    }

    public static CDNConfigEntity getConfig() {
        return config;
    }
}
