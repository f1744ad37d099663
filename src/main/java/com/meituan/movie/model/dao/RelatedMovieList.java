/*
 * Holds one cached entry as a long id, a raw byte payload and a last-modified time, with plain
 * getters and setters and no checks on any value.
 */
package com.meituan.movie.model.dao;

/**
 * A row of RelatedMovieListDao's table related_movie_list; the fields follow its columns.
 */
public class RelatedMovieList {
    private long id;
    private byte[] data;
    private long lastModified;

    public RelatedMovieList() {
    }

    public RelatedMovieList(long id, byte[] data, long lastModified) {
        this.id = id;
        this.data = data;
        this.lastModified = lastModified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored array itself, not a copy, so changes to it affect this row.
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
