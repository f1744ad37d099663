/*
 * Starts a poster share and turns the finished poster into a bitmap. sharePoster checks that the
 * bean's poster config has an image string, copies it into the config's image URL and hands the
 * work to PosterShare2.asyncShare together with a PosterShareTask. When that task's onComplete
 * fires, it calls drawPoster, which renders a PosterView off-screen and passes the resulting
 * bitmap to the caller's BitmapCallback.
 */
package com.sankuai.android.share.common.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.helper.ShareUtils;

public final class PosterShareHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sharePoster(Context ctx, ShareBaseBean shareBaseBean, ShareChannelType shareChannelType,
                                   BitmapCallback bitmapCallback) {
        Object[] objArr = {ctx, shareBaseBean, shareChannelType, bitmapCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a hot patch is registered for this method, the call is delegated to it and the body
        // below is skipped; every method in these files opens with the same guard.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14237099)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14237099);
            return;
        }
        if (ctx != null) {
            PosterConfig posterConfig = shareBaseBean.getPosterConfig();
            // When the config is missing or its image string is empty, nothing happens and the
            // callback is never called.
            if (posterConfig != null && !TextUtils.isEmpty(posterConfig.getPosterImageString())) {
                // The image string is written into the URL field before PosterShare2 receives the
                // bean.
                posterConfig.setPosterImageUrl(posterConfig.getPosterImageString());
                PosterShare2.asyncShare(ctx, shareBaseBean, new PosterShareTask(ctx, posterConfig, shareChannelType, shareBaseBean, bitmapCallback));
            }
        }
    }

    private static void renderPoster(Context ctx, PosterConfig posterConfig, ShareChannelType shareChannelType,
                                     ShareBaseBean shareBaseBean, BitmapCallback bitmapCallback) {
        Object[] objArr = {ctx, posterConfig, shareChannelType, shareBaseBean, bitmapCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13892698)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13892698);
            return;
        }
        // The view is built, given the config's current bitmap and bound with the share id for
        // this channel, and only then rasterized; the callback runs on whichever thread runs this
        // method.
        PosterView posterView = new PosterView();
        posterView.inflatePosterView(ctx, posterConfig);
        posterView.setPosterBitmap(posterConfig.getPosterBitmap(), posterConfig);
        posterView.bindPoster(posterConfig, true, ShareUtils.getShareId(ctx, shareChannelType, shareBaseBean));
        bitmapCallback.onBitmapReady(ShareImageUtils.viewToBitmap(posterView.getRootView()));
    }

    /**
     * Receives the rendered poster bitmap; in this code it is called only from renderPoster.
     */
    public static interface BitmapCallback {

        void onBitmapReady(Bitmap bitmap);
    }


    public static boolean shouldAddQRCode(ShareBaseBean shareBaseBean) {
        Object[] objArr = {shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9025210)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9025210)).booleanValue();
        } else if (shareBaseBean == null || !shareBaseBean.getAddQRCode() || shareBaseBean.getFromPosterPanel() || shareBaseBean.getPosterConfig() == null || TextUtils.isEmpty(shareBaseBean.getPosterConfig().getPosterImageString())) {
            return false;
        } else {
            return true;
        }
    }

    public static void drawPoster(Context ctx, PosterConfig posterConfig, ShareChannelType shareChannelType,
                                  ShareBaseBean shareBaseBean, BitmapCallback bitmapCallback) {
        renderPoster(ctx, posterConfig, shareChannelType, shareBaseBean, bitmapCallback);
    }
}
