package com.sankuai.common.download;

/**
 * How downloads that left their screen show in the notification area.
 */
public class DownloadConfig {
    public static final String CHANNEL_ID = "download";

    public int getNotificationIcon() {
        return android.R.drawable.stat_sys_download;
    }

    public int getDoneIcon() {
        return android.R.drawable.stat_sys_download_done;
    }
}
