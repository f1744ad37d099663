/*
 * Carries a context, bean and callback onto a pool thread, so that PosterShare2.asyncShare can run
 * the blocking shareSync there instead of on the caller's thread.
 */
package com.sankuai.android.share.common.poster;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;

public final class ShareRunnable implements Runnable {
    public final ShareBaseBean bean;
    public final PosterShare2.PosterCallback callback;
    public final Context context;

    public ShareRunnable(Context context2, ShareBaseBean shareBaseBean, PosterShare2.PosterCallback posterCallback) {
        this.context = context2;
        this.bean = shareBaseBean;
        this.callback = posterCallback;
    }

    @Override
    public final void run() {
        // Blocks this pool thread for up to 4 seconds while the poster tasks run.
        PosterShare2.shareSync(this.context, this.bean, this.callback);
    }
}
