/*
 * Holds the state of a poster share while the privacy framework asks for storage-write permission.
 * When the request ends, onResult passes the captured bean, context, channel type, callback and
 * activity, plus the permission name and state, to PosterShareChannel.onPermissionResult. There a
 * state above zero counts as granted, and any other state opens the permission dialog.
 */
package com.sankuai.android.share.keymodule.shareChannel.poster;

import android.app.Activity;
import android.content.Context;

import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class PosterPermissionCallback implements PermissionCallback {
    public final PosterShareChannel channel;
    public final ShareBaseBean bean;
    public final Context context;
    public final ShareChannelType shareType;
    public final ShareCallback callback;
    public final Activity activity;

    public PosterPermissionCallback(PosterShareChannel channel, ShareBaseBean shareBaseBean, Context context, ShareChannelType shareChannelType, ShareCallback shareCallback, Activity activity) {
        this.channel = channel;
        this.bean = shareBaseBean;
        this.context = context;
        this.shareType = shareChannelType;
        this.callback = shareCallback;
        this.activity = activity;
    }

    /**
     * The state is passed through as received; deciding what it means is left to the channel.
     */
    @Override
    public final void onResult(String permission, int state) {
        PosterShareChannel.onPermissionResult(this.channel, this.bean, this.context, this.shareType, this.callback, this.activity, permission, state);
    }
}
