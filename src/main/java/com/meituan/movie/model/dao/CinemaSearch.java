/*
 * Holds one cached entry as a string key, a raw byte payload and a last-modified time, with plain
 * getters and setters and no checks on any value.
 */
package com.meituan.movie.model.dao;

/**
 * A row of CinemaSearchDao's table cinema_search; the fields follow its columns.
 */
public class CinemaSearch {
    private String key;
    private byte[] data;
    private long lastModified;

    public CinemaSearch() {
    }

    public CinemaSearch(String key, byte[] data, long lastModified) {
        this.key = key;
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to it show up in this object.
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
}
