package com.meituan.android.mrn.monitor;

import java.util.ArrayList;

/**
 * Logs the download of tagged bundles on the resource reporter's executor.
 */
public final class TagDownloadLogTask implements Runnable {
    public final ResourceReporter reporter;
    public final ArrayList<String> tagNames;

    public TagDownloadLogTask(ResourceReporter reporter, ArrayList<String> tagNames) {
        this.reporter = reporter;
        this.tagNames = tagNames;
    }

    @Override
    public void run() {
        ResourceReporter.doLogTagDownload(reporter, tagNames);
    }
}
