/*
 * Holds one row keyed by a string: a byte array payload, a total count, a last-modified long and a
 * has-more flag, set by the constructor or the setters.
 */
package com.meituan.movie.model.dao;

/**
 * A row of VideoCommentListDao's table VIDEO_COMMENT_LIST; the fields follow its columns.
 */
public class VideoCommentList {
    private String key;
    /**
     * Stored and returned as the same reference, so a caller's later changes to the array show
     * through here.
     */
    private byte[] data;
    /**
     * An int, so totals above 2147483647 cannot be held.
     */
    private int total;
    private long lastModified;
    private boolean hasMore;

    public VideoCommentList() {
    }

    public VideoCommentList(String key, byte[] data, int total, long lastModified, boolean hasMore) {
        this.key = key;
        this.data = data;
        this.total = total;
        this.lastModified = lastModified;
        this.hasMore = hasMore;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Named getHasMore rather than isHasMore; returns false until set.
     */
    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
