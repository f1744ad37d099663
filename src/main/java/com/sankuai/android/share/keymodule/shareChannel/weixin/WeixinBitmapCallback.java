/*
 * Adapter that lets PosterShareHelper deliver a finished bitmap back into WeixinShareService. It
 * captures the service, the share callback and the flag at construction. When onBitmapReady fires,
 * it passes all three along with the bitmap to the static handleShareBitmap.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin;

import android.graphics.Bitmap;

import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.common.poster.PosterShareHelper;

public final class WeixinBitmapCallback implements PosterShareHelper.BitmapCallback {
    public final WeixinShareService service;
    public final ShareCallback callback;
    public final boolean shareFlag;

    public WeixinBitmapCallback(WeixinShareService weixinShareService, ShareCallback shareCallback, boolean shareFlag) {
        this.service = weixinShareService;
        this.callback = shareCallback;
        this.shareFlag = shareFlag;
    }

    @Override // com.sankuai.android.share.common.poster.PosterShareHelper.BitmapCallback
    public final void onBitmapReady(Bitmap bitmap) {
        WeixinShareService.handleShareBitmap(this.service, this.callback, this.shareFlag, bitmap);
    }
}
