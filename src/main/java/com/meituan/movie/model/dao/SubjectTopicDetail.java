/*
 * Holds one row keyed by a string: a byte array payload, a last-modified long, a has-more flag and
 * an int type, set by the five-argument constructor or the setters.
 */
package com.meituan.movie.model.dao;

/**
 * A row of SubjectTopicDetailDao's table SUBJECT_TOPIC_DETAIL; the fields follow its columns.
 */
public class SubjectTopicDetail {
    private String key;
    /**
     * The array is stored and returned as the same reference, so changes a caller makes to it show
     * through here.
     */
    private byte[] data;
    private long lastModified;
    private boolean hasMore;
    private int type;

    public SubjectTopicDetail() {
    }

    public SubjectTopicDetail(String key, byte[] data, long lastModified, boolean hasMore, int type) {
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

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
     * Named getHasMore rather than isHasMore; returns false until the flag is set.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
