package com.sankuai.movie.mine;

import android.content.Intent;
import android.view.View;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.utils.AdLinkOpener.AdLinkCallback;

/**
 * Handles the two ways an image ad can open. Both paths report with 1138L before navigating.
 */
public final class MineCenterFragmentNew$2 implements AdLinkCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MineCenterFragmentNew this$0;
    public final View val$view;
    public final ImageAd val$ad;

    public MineCenterFragmentNew$2(MineCenterFragmentNew mineCenterFragmentNew, View view, ImageAd imageAd) {
        this.this$0 = mineCenterFragmentNew;
        this.val$view = view;
        this.val$ad = imageAd;
    }

    @Override
    public final void onIntentReady(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "f8fe73757d7856a7c6171168168d2bc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "f8fe73757d7856a7c6171168168d2bc9");
        } else {
            // The click is reported before startActivity, so it is logged even if starting the
            // activity throws.
            AdEventReporter.reportAdExposureWithTag(this.val$view.getContext(), 1138L, this.val$ad, this.val$ad.extLink);
            this.val$view.getContext().startActivity(intent);
        }
    }

    @Override
    public final void onFallback() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "093e8241cfad4677aaf8c4bc952d71f8", 4611686018427387904L)) {
            // This path reports a plain click and opens ad.link, not extLink. It uses the
            // fragment's context rather than the view's.
            AdEventReporter.reportAdClickSimple(this.val$view.getContext(), 1138L, this.val$ad);
            MovieIntents.openUri(this.this$0.getContext(), this.val$ad.link);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "093e8241cfad4677aaf8c4bc952d71f8");
    }
}
