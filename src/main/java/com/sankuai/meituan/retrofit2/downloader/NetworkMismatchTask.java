package com.sankuai.meituan.retrofit2.downloader;

/**
 * Records the failure of a download rejected because of its network type.
 */
public final class NetworkMismatchTask implements Runnable {

    public final RetrofitDownloader downloader;
    public final DownloadInfo2 info;

    public NetworkMismatchTask(RetrofitDownloader downloader, DownloadInfo2 info) {
        this.downloader = downloader;
        this.info = info;
    }

    /**
     * Runs on the DownloadUtils executor, so recording the failure does not delay the failure
     * callback.
     */
    @Override
    public final void run() {
        downloader.recordFailure(info);
    }
}
