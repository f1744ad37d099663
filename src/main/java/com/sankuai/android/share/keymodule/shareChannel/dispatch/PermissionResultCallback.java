/*
 * Adapts the privacy library's PermissionCallback to ScreenshotDownloadChannel. share creates one
 * per permission request, capturing the channel, bean, context, platform, callback and activity.
 * onResult forwards all of them, with the permission name and result code, to the static
 * ScreenshotDownloadChannel.onPermissionResult, which starts the download when the code is
 * positive.
 */
package com.sankuai.android.share.keymodule.shareChannel.dispatch;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class PermissionResultCallback implements PermissionCallback {
    public final ScreenshotDownloadChannel channel;
    public final ShareBaseBean bean;
    public final Context context;
    public final ShareChannelType platform;
    public final ShareCallback shareCallback;
    /**
     * Holds the same object as context, already cast to Activity by share, because the permission
     * dialog needs its fragment manager.
     */
    public final Activity activity;

    public PermissionResultCallback(ScreenshotDownloadChannel channel, ShareBaseBean bean, Context context,
                             ShareChannelType platform, ShareCallback shareCallback, Activity activity) {
        this.channel = channel;
        this.bean = bean;
        this.context = context;
        this.platform = platform;
        this.shareCallback = shareCallback;
        this.activity = activity;
    }

    @Override
    public final void onResult(String permission, int result) {
        ScreenshotDownloadChannel.onPermissionResult(channel, bean, context, platform, shareCallback, activity, permission, result);
    }
}
