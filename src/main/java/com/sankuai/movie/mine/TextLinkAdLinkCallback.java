/*
 * Does the same job as the image-ad callback, for a text-link ad under code 1025. If an Intent is
 * ready, it reports an exposure with the ad's extLink and starts the intent from the view's
 * context. If not, it reports a click and opens the ad's link through the fragment's context. Each
 * callback first checks PatchProxy, which can route the call to accessDispatch instead.
 */
package com.sankuai.movie.mine;

import android.content.Intent;
import android.view.View;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.TextLinkAd;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.utils.AdLinkOpener.AdLinkCallback;

public final class TextLinkAdLinkCallback implements AdLinkCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MineCenterFragmentNew fragment;
    public final View view;
    public final TextLinkAd ad;

    public TextLinkAdLinkCallback(MineCenterFragmentNew mineCenterFragmentNew, View view, TextLinkAd textLinkAd) {
        this.fragment = mineCenterFragmentNew;
        this.view = view;
        this.ad = textLinkAd;
    }

    @Override
    public final void onIntentReady(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "428b4bb66c6b8213b9a308b9e5524bbe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "428b4bb66c6b8213b9a308b9e5524bbe");
        } else {
            // Both branches pass 1025, so exposure and click reports from this callback carry the
            // same numeric code.
            AdEventReporter.reportAdExposureWithTag(this.view.getContext(), 1025L, this.ad, this.ad.extLink);
            this.view.getContext().startActivity(intent);
        }
    }

    @Override
    public final void onFallback() {
        // The condition is negated here: the local body runs and returns only when isSupport is
        // false, and dispatch comes after it.
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1675cb98357f89421af6d1acf894e63", 4611686018427387904L)) {
            AdEventReporter.reportAdClickSimple(this.view.getContext(), 1025L, this.ad);
            // The link used here is the ad's link field, not the extLink that onIntentReady
            // reports.
            MovieIntents.openUri(this.fragment.getContext(), this.ad.link);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1675cb98357f89421af6d1acf894e63");
    }
}
