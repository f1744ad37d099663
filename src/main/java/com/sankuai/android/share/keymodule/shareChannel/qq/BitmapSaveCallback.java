/*
 * Bridges PosterShareHelper's bitmap callback to QQShareService. It keeps the service, the share
 * callback and the bean, and when a bitmap is ready it passes all of them, with the bitmap, to the
 * static QQShareService.handleBitmap.
 */
package com.sankuai.android.share.keymodule.shareChannel.qq;

import android.graphics.Bitmap;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.common.poster.PosterShareHelper;

public final class BitmapSaveCallback implements PosterShareHelper.BitmapCallback {
    public final QQShareService channel;
    public final ShareCallback callback;
    public final ShareBaseBean bean;

    public BitmapSaveCallback(QQShareService channel, ShareCallback callback, ShareBaseBean bean) {
        this.channel = channel;
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        QQShareService.handleBitmap(channel, callback, bean, bitmap);
    }
}
