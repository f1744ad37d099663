/*
 * Carries a WeChat media object, a context and a bean into a Runnable whose run hands all three,
 * unchanged, to ShareLauncher.checkWechatMedia. The check can then be posted to any handler or
 * executor that accepts a Runnable.
 */
package com.sankuai.android.share.helper;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

/**
 * Runs the WeChat link check of ShareLauncher off the calling thread.
 */
public final class PresenterErrorAction implements Runnable {
    public final WXMediaMessage.IMediaObject mediaObject;
    public final Context context;
    public final ShareBaseBean bean;

    public PresenterErrorAction(WXMediaMessage.IMediaObject mediaObject, Context context, ShareBaseBean bean) {
        this.mediaObject = mediaObject;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public final void run() {
        ShareLauncher.checkWechatMedia(this.mediaObject, this.context, this.bean);
    }
}
