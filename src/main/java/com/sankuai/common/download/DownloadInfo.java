/*
 * Serializable holder for one download, so it can travel as an intent extra. It keeps the title,
 * source url and file name, plus the bytes read so far and the total, which the progress listeners
 * overwrite on every update.
 */
package com.sankuai.common.download;

import java.io.Serializable;

/**
 * A file to download and how far the download has got.
 */
public class DownloadInfo implements Serializable {
    private String title;
    private String url;
    private String fileName;
    /**
     * Byte counts; a total of zero or less means the size is not known yet, which the listeners
     * show as indeterminate.
     */
    private long total;
    private long readed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getReaded() {
        return readed;
    }

    public void setReaded(long readed) {
        this.readed = readed;
    }
}
