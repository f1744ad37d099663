/*
 * Carries the arguments of a poster share across the asynchronous generation done by
 * PosterShare2.asyncShare. PosterShareChannel creates one with the prepared PosterConfig. When
 * generation finishes, onComplete hands every captured value back through
 * PosterShareChannel.onPosterReady, which renders the poster and saves it to the album.
 */
package com.sankuai.android.share.keymodule.shareChannel.poster;

import android.app.Activity;
import android.content.Context;

import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.common.poster.PosterShare2;

public final class PosterGenerateCallback implements PosterShare2.PosterCallback {
    public final PosterShareChannel channel;
    public final Context context;
    public final PosterConfig config;
    public final ShareBaseBean bean;
    public final ShareChannelType shareType;
    public final Activity activity;
    public final ShareCallback callback;

    public PosterGenerateCallback(PosterShareChannel channel, Context context, PosterConfig posterConfig, ShareBaseBean shareBaseBean, ShareChannelType shareChannelType, Activity activity, ShareCallback shareCallback) {
        this.channel = channel;
        this.context = context;
        this.config = posterConfig;
        this.bean = shareBaseBean;
        this.shareType = shareChannelType;
        this.activity = activity;
        this.callback = shareCallback;
    }

    /**
     * Runs once generation has finished and forwards the captured fields unchanged, so the channel
     * renders with the same config and reports to the same callback that started the share.
     */
    @Override
    public final void onComplete() {
        PosterShareChannel.onPosterReady(this.channel, this.context, this.config, this.bean, this.shareType, this.activity, this.callback);
    }
}
