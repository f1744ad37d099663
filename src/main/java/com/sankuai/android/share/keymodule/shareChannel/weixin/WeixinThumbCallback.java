/*
 * Adapter that receives a bitmap from PosterShareHelper and forwards it, with the
 * WeixinShareService captured at construction, to the static handleThumbBitmap; it holds no other
 * state.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin;

import android.graphics.Bitmap;

import com.sankuai.android.share.common.poster.PosterShareHelper;

public final class WeixinThumbCallback implements PosterShareHelper.BitmapCallback {
    public final WeixinShareService service;

    public WeixinThumbCallback(WeixinShareService weixinShareService) {
        this.service = weixinShareService;
    }

    @Override // com.sankuai.android.share.common.poster.PosterShareHelper.BitmapCallback
    public final void onBitmapReady(Bitmap bitmap) {
        WeixinShareService.handleThumbBitmap(this.service, bitmap);
    }
}
