/*
 * Holds one cached entry as a string key, raw byte payload, last-modified time and an int total,
 * all set through the constructor or plain setters without checks.
 */
package com.meituan.movie.model.dao;

/**
 * A row of CommonBytesInfoDao's table common_bytes_info; the fields follow its columns.
 */
public class CommonBytesInfo {
    private String key;
    private byte[] data;
    private long lastModified;
    private int total;

    /**
     * Fields start at Java defaults, so total is 0 and data null until set.
     */
    public CommonBytesInfo() {
    }

    public CommonBytesInfo(String key, byte[] data, long lastModified, int total) {
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
        this.total = total;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored array itself, not a copy.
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
     * total is stored as given; nothing here ties it to the size of data.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
