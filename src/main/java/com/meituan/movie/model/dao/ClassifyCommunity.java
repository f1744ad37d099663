/*
 * Holds one cached page as a string key, raw byte payload, last-modified time and a hasMore flag,
 * all set through the constructor or plain setters without checks.
 */
package com.meituan.movie.model.dao;

/**
 * A row of ClassifyCommunityDao's table CLASSIFY_COMMUNITY; the fields follow its columns.
 */
public class ClassifyCommunity {
    private String key;
    private byte[] data;
    private long lastModified;
    private boolean hasMore;

    /**
     * Fields start at Java defaults, so hasMore is false and data is null until set.
     */
    public ClassifyCommunity() {
    }

    public ClassifyCommunity(String key, byte[] data, long lastModified, boolean hasMore) {
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored array itself rather than a copy.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Named getHasMore, not isHasMore.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
