/*
 * Carries the outcome of a gallery save back from the download worker. prepareDownload builds it
 * with the save flag and the share arguments and submits it to saveExecutor. run passes everything
 * unchanged to the static ScreenshotDownloadChannel.onSaveResult.
 */
package com.sankuai.android.share.keymodule.shareChannel.dispatch;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class SaveResultTask implements Runnable {
    public final ScreenshotDownloadChannel channel;
    /**
     * Holds the value returned by ShareImageUtils.saveToGallery; it picks the success or failure
     * branch in onSaveResult.
     */
    public final boolean saved;
    public final ShareChannelType platform;
    public final ShareCallback shareCallback;
    public final Context context;
    public final ShareBaseBean bean;

    public SaveResultTask(ScreenshotDownloadChannel channel, boolean saved, ShareChannelType platform,
                   ShareCallback shareCallback, Context context, ShareBaseBean bean) {
        this.channel = channel;
        this.saved = saved;
        this.platform = platform;
        this.shareCallback = shareCallback;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public final void run() {
        ScreenshotDownloadChannel.onSaveResult(channel, saved, platform, shareCallback, context, bean);
    }
}
