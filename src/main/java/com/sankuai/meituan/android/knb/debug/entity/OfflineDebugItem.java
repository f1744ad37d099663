package com.sankuai.meituan.android.knb.debug.entity;

/**
 * One row of the offline-package debug list: the page url, the offline scope that serves it and
 * the hash of the package.
 */
public class OfflineDebugItem {
    public String url;
    public String scope;
    public String hash;

    public OfflineDebugItem() {
    }

    public OfflineDebugItem(String url, String scope, String hash) {
        this.url = url;
        this.scope = scope;
        this.hash = hash;
    }
}
