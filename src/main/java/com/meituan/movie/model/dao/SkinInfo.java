/*
 * A plain holder for one SKIN_INFO row, filled field by field through the setters or all at once
 * through the six-argument constructor.
 */
package com.meituan.movie.model.dao;

/**
 * A row of SkinInfoDao's table SKIN_INFO; the fields follow its columns.
 */
public class SkinInfo {
    /**
     * A primitive long, so an id that was never set reads as 0 rather than null.
     */
    private long id;
    /**
     * startTime and endTime are plain longs, and nothing here checks that the start comes before
     * the end.
     */
    private long startTime;
    private long endTime;
    private String resourceUrl;
    /**
     * Stored and returned as given; this class neither computes nor checks it against the file at
     * realPath.
     */
    private String md5;
    private String realPath;

    public SkinInfo() {
    }

    /**
     * Arguments are assigned in field order, id first and realPath last, so callers must pass them
     * in that order.
     */
    public SkinInfo(long id, long startTime, long endTime, String resourceUrl, String md5, String realPath) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.resourceUrl = resourceUrl;
        this.md5 = md5;
        this.realPath = realPath;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }
}
