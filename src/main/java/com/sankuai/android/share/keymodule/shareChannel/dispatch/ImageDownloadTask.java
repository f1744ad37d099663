/*
 * Carries one screenshot download job onto a worker thread.
 * ScreenshotDownloadChannel.downloadImageAsync builds it with the channel and the share arguments.
 * run then passes them unchanged to the static ScreenshotDownloadChannel.prepareDownload, which
 * saves the image and schedules the result.
 */
package com.sankuai.android.share.keymodule.shareChannel.dispatch;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class ImageDownloadTask implements Runnable {
    public final ScreenshotDownloadChannel channel;
    public final Context context;
    public final ShareBaseBean bean;
    public final ShareChannelType platform;
    public final ShareCallback shareCallback;

    public ImageDownloadTask(ScreenshotDownloadChannel channel, Context context, ShareBaseBean bean, ShareChannelType platform, ShareCallback shareCallback) {
        this.channel = channel;
        this.context = context;
        this.bean = bean;
        this.platform = platform;
        this.shareCallback = shareCallback;
    }

    @Override
    public final void run() {
        // Runs on the downloadExecutor thread that picks up this task, so the gallery save inside
        // prepareDownload never runs on the thread that received the permission result.
        ScreenshotDownloadChannel.prepareDownload(channel, context, bean, platform, shareCallback);
    }
}
