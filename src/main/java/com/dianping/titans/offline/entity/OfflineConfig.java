package com.dianping.titans.offline.entity;

/**
 * The offline package of one scope as last updated: its content hash, whether it came as an
 * incremental patch, and when (epoch milliseconds).
 */
public class OfflineConfig {
    public String hash;
    public boolean incremental;
    public long updateTime;

    public String getHash() {
        return hash;
    }
}
