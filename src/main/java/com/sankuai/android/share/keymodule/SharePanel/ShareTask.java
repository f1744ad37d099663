/*
 * Holds the arguments of one share while ShareUtils.withLightBlue runs, and starts the share with
 * them once its callback fires.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.helper.LightBlueInitializer;

/**
 * 回调触发时执行分享
 */
public final class ShareTask implements LightBlueInitializer.LightBlueCallback {

    public final Context context;
    public final ShareChannelType shareType;
    public final ShareBaseBean bean;
    public final ShareCallback callback;

    public ShareTask(Context context, ShareChannelType shareType, ShareBaseBean bean, ShareCallback callback) {
        this.context = context;
        this.shareType = shareType;
        this.bean = bean;
        this.callback = callback;
    }

    /**
     * execute has already rejected a null bean, so this goes straight to ShareExecutor.share
     * without checking again.
     */
    @Override
    public final void onFinish() {
        ShareExecutor.share(this.context, this.shareType, this.bean, this.callback);
    }
}
