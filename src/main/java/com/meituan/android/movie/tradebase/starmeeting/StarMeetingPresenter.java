/*
 * Turns a star meeting entry into a redirect. On creation it reads a cinema id from the host's
 * intent data and builds a VIEW intent to the star meeting list page under the app's scheme host.
 * It then starts that intent and finishes the host. It has no view of its own, since the view slot
 * is passed as null.
 */
package com.meituan.android.movie.tradebase.starmeeting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StarMeetingPresenter extends TradeBaseDelegate<MovieBaseView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StarMeetingPresenter(Activity activity) {
        super(activity, null);
        // The PatchProxy check comes after super because the superclass call must come first;
        // after dispatch there is nothing left in the body to skip.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 8391103)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 8391103);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 384111)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 384111);
            return;
        }
        super.onCreate(bundle);
        // Accepts either spelling of the key, with 0 as the fallback value.
        long cinemaId = UriParams.getLongParamFromKeys(getIntentData(), new String[]{"cinemaId", "cinemaid"}, 0L);
        String url = getSnackbarContext().getString(R.string.schemehost)
                + "/mrn?mrn_biz=movie&mrn_entry=moviechannel-starmeetinglist&mrn_component=moviechannel-starmeetinglist";
        Uri.Builder buildUpon = Uri.parse(url).buildUpon();
        // Example: cinemaid=42 yields ...starmeetinglist&cinemaId=42. With no id present,
        // cinemaId=0 is still appended.
        buildUpon.appendQueryParameter("cinemaId", String.valueOf(cinemaId));
        startActivity(new Intent("android.intent.action.VIEW", buildUpon.build()));
        finishActivity();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5010202)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5010202);
        } else {
            super.onDestroy();
        }
    }
}
