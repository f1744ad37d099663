package com.dianping.titans.service;

/**
 * A resource that the web service cache holds: its url, file and content hash.
 */
public final class CacheInfo {
    public String url;
    public String file;
    public String hash;

    @Override
    public String toString() {
        return "CacheInfo{url=" + url + ", file=" + file + ", hash=" + hash + "}";
    }
}
