package com.sankuai.waimai.alita.core.datadownload;

/**
 * One resource download, made from its config.
 */
public class DownloadTask {
    public final DownloadConfig config;

    public DownloadTask(DownloadConfig config) {
        this.config = config;
    }
}
