/*
 * Runnable used as the body of the thread that DownloadFileManager.start2 starts; it runs that
 * manager's stale-file cleanup.
 */
package com.sankuai.meituan.retrofit2.downloader;

public final class CleanupTask implements Runnable {

    public final DownloadFileManager dfm;

    public CleanupTask(DownloadFileManager dfm) {
        this.dfm = dfm;
    }

    @Override
    public void run() {
        DownloadFileManager.runCleanup(dfm);
    }
}
