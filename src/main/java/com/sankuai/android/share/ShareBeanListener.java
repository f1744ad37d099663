/*
 * Serves as a poster callback for ShareActivity: when a poster loads, the resulting ShareBaseBean
 * is passed with the held activity to ShareActivity.onPosterLoaded.
 */
package com.sankuai.android.share;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.poster.PosterShare;

public final class ShareBeanListener implements PosterShare.PosterCallback {
    public final ShareActivity activity;

    public ShareBeanListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPosterLoaded(ShareBaseBean bean) {
        ShareActivity.onPosterLoaded(activity, bean);
    }
}
