/*
 * A Runnable that holds one download's outcome and app id; when run, it passes both to that
 * download task's reportResult and does nothing else.
 */
package com.sankuai.meituan.retrofit2.downloader;

/**
 * Reports one download's result off the download thread (DownloadTask.reportEvent).
 */
final class ReportTask implements Runnable {
    private final DownloadTask task;
    private final boolean success;
    private final String appId;

    ReportTask(DownloadTask task, boolean success, String appId) {
        this.task = task;
        this.success = success;
        this.appId = appId;
    }

    @Override
    public void run() {
        task.reportResult(success, appId);
    }
}
