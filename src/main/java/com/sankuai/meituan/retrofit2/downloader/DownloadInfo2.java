/*
 * Mutable state of one download. It copies the request's id, url and target file, then is updated
 * as the download proceeds with status, byte counts, error and a nested set of timing marks.
 */
package com.sankuai.meituan.retrofit2.downloader;

import java.io.File;

public final class DownloadInfo2 {

    public DownloadRequest request;

    public int id;

    public String url;

    public File file;

    public int status;

    public long totalLength;

    public long downloadedLength;

    public Throwable error;

    public DownloadRecord downloadRecord;

    /**
     * Copies id, url and file once, so later edits to the request's fields do not reach this
     * object; downloadRecord stays null here.
     */
    public DownloadInfo2(DownloadRequest request) {
        this.request = request;
        this.id = request.getId();
        this.url = request.getUrl();
        this.file = request.getFile();
    }

    @Override
    public final String toString() {
        return "DownloadInfo{" +
                "request=" + request +
                ", id=" + id +
                ", url='" + url + '\'' +
                ", file=" + file +
                ", status=" + status +
                ", totalLength=" + totalLength +
                ", downloadedLength=" + downloadedLength +
                ", error=" + error +
                ", downloadRecord=" + downloadRecord +
                '}';
    }

    /**
     * Timing marks in milliseconds, each -1 until set. downloadTime is finish minus start and
     * elapsedTime is finish minus enqueue: enqueued at 1000, started at 1200 and finished at 1700
     * gives 500 and 700.
     */
    final static class DownloadRecord {
        public long enqueuedTime;
        public long startTime;
        public long downloadTime;
        public long elapsedTime;

        public DownloadRecord() {
            enqueuedTime = -1L;
            startTime = -1L;
            downloadTime = -1L;
            elapsedTime = -1L;
        }

        @Override
        public final String toString() {
            return "DownloadRecord{" +
                    "enqueuedTime=" + enqueuedTime +
                    ", startTime=" + startTime +
                    ", downloadTime=" + downloadTime +
                    ", elapsedTime=" + elapsedTime +
                    '}';
        }
    }
}
