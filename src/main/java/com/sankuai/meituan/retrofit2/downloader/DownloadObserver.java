/*
 * Marker type; the download code only checks whether an observer is present.
 */
package com.sankuai.meituan.retrofit2.downloader;

public interface DownloadObserver {
}
