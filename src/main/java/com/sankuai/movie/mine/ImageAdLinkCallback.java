/*
 * Handles the two results of opening an image ad's link. When an Intent is ready, it reports an
 * exposure carrying the ad's extLink and starts that intent. Otherwise it reports a click and
 * opens the ad's link field through MovieIntents. Both callbacks share the fragment, view and ad
 * fixed at construction.
 */
package com.sankuai.movie.mine;

import android.content.Intent;
import android.view.View;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.utils.AdLinkOpener.AdLinkCallback;

public final class ImageAdLinkCallback implements AdLinkCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MineCenterFragmentNew fragment;
    public final View view;
    public final ImageAd ad;

    public ImageAdLinkCallback(MineCenterFragmentNew mineCenterFragmentNew, View view, ImageAd imageAd) {
        this.fragment = mineCenterFragmentNew;
        this.view = view;
        this.ad = imageAd;
    }

    @Override
    public final void onIntentReady(Intent intent) {
        // When PatchProxy.isSupport is true, accessDispatch is called with the same arguments and
        // the body in the else branch does not run.
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "f8fe73757d7856a7c6171168168d2bc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "f8fe73757d7856a7c6171168168d2bc9");
        } else {
            // The exposure report comes before startActivity, so it is sent even if the launch
            // throws; 1138 is also the code passed in onFallback.
            AdEventReporter.reportAdExposureWithTag(this.view.getContext(), 1138L, this.ad, this.ad.extLink);
            this.view.getContext().startActivity(intent);
        }
    }

    @Override
    public final void onFallback() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "093e8241cfad4677aaf8c4bc952d71f8", 4611686018427387904L)) {
            AdEventReporter.reportAdClickSimple(this.view.getContext(), 1138L, this.ad);
            // The fallback opens the URI from the fragment's context, while the report above uses
            // the view's context.
            MovieIntents.openUri(this.fragment.getContext(), this.ad.link);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "093e8241cfad4677aaf8c4bc952d71f8");
    }
}
