/*
 * Wraps a context and one WeChat channel for a panel-free share. share stores the callback, marks
 * the bean as a local image if asked, and hands a bean-bound action to ShareUtils.withLightBlue.
 * doShare sends the bean through ShareExecutor with the callback that share stored.
 */
package com.sankuai.android.share.action;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.helper.ShareUtils;
import com.sankuai.android.share.keymodule.SharePanel.ShareExecutor;

/**
 * Shares one bean straight to a WeChat channel, without the panel.
 */
public class ShareByWeixin {
    public final Context context;
    public final ShareChannelType channelType;
    public ShareCallback callback;
    public boolean localImage;

    public ShareByWeixin(Context context, ShareChannelType channelType) {
        this.context = context;
        this.channelType = channelType;
    }

    public void setLocalImage(boolean localImage) {
        this.localImage = localImage;
    }

    /**
     * A null bean returns at once, and the callback is never called. The localImage flag can only
     * turn the bean's flag on, never off. A later share call replaces the stored callback.
     */
    public void share(ShareBaseBean bean, ShareCallback callback) {
        if (bean == null) {
            return;
        }
        this.callback = callback;
        if (this.localImage) {
            bean.setLocalImage(true);
        }
        ShareUtils.withLightBlue(this.context, new ShareByWeixinAction(this, bean));
    }

    public static void doShare(ShareByWeixin shareByWeixin, ShareBaseBean bean) {
        ShareExecutor.share(shareByWeixin.context, shareByWeixin.channelType, bean, shareByWeixin.callback);
    }
}
