/*
 * Holds one cached entry as a string key, a raw byte payload and a last-modified time, with plain
 * getters and setters and no checks on any value.
 */
package com.meituan.movie.model.dao;

/**
 * A row of CinemaListByMovieDao's table cinema_list_by_movie; the fields follow its columns.
 */
public class CinemaListByMovie {
    private String uriKey;
    private byte[] data;
    private long lastModified;

    public CinemaListByMovie() {
    }

    public CinemaListByMovie(String uriKey, byte[] data, long lastModified) {
        this.uriKey = uriKey;
        this.data = data;
        this.lastModified = lastModified;
    }

    public String getUriKey() {
        return uriKey;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the returned array also changes
     * this row.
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
