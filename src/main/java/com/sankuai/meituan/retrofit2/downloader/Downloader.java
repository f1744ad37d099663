package com.sankuai.meituan.retrofit2.downloader;

/**
 * Starts one download and reports the result through the listener, which may be null.
 */
public interface Downloader {
    void download(DownloadRequest request, DownloadListener2 listener);
}
