/*
 * Carries the arguments of one sharePoster call until PosterShare2 signals completion, then
 * forwards them unchanged to PosterShareHelper.drawPoster so the poster is rendered and handed to
 * the BitmapCallback.
 */
package com.sankuai.android.share.common.poster;

import android.content.Context;

import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class PosterShareTask implements PosterShare2.PosterCallback {

    public final Context context;
    public final PosterConfig posterConfig;
    /**
     * Despite its name, this holds the share channel type, which drawPoster uses to derive the
     * share id.
     */
    public final ShareChannelType shareCallback;
    public final ShareBaseBean shareBean;
    public final PosterShareHelper.BitmapCallback bitmapCallback;

    public PosterShareTask(Context ctx, PosterConfig posterConfig, ShareChannelType shareChannelType, ShareBaseBean shareBaseBean, PosterShareHelper.BitmapCallback bitmapCallback) {
        context = ctx;
        this.posterConfig = posterConfig;
        shareCallback = shareChannelType;
        shareBean = shareBaseBean;
        this.bitmapCallback = bitmapCallback;
    }

    @Override // PosterShare2.PosterCallback
    public final void onComplete() {
        PosterShareHelper.drawPoster(context, posterConfig, shareCallback, shareBean, bitmapCallback);
    }
}
