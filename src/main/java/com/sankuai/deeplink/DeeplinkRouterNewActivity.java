/*
 * Pass-through activity for incoming deep links: on creation it logs a view event, launches the
 * home tab, hands its own intent to a new DeeplinkModuleRouter for dispatch, then finishes, so it
 * never stays on screen.
 */
package com.sankuai.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.android.analyse.Analyse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class DeeplinkRouterNewActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11630365)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11630365);
            return;
        }
        super.onCreate(savedInstanceState);
        Analyse.sendMge(Analyse.obtainMge()
                .setEventId("b_movie_2xv75xcz_mv")
                .setLabel("c_movie_rfqun5bl")
                .setAction("view"));
        // The home tab is started before dispatching, so it is launched ahead of whatever target
        // the router then opens.
        this.openHomeTab();
        new DeeplinkModuleRouter(new AppDeepLinkRegistry())
                .dispatchFrom(this);
        // Finishing here removes this activity once both launches are issued.
        finish();
    }

    private void openHomeTab() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5818717)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5818717);
            return;
        }
        String postAnalytics = null;
        try {
            // getData() is null when the activity is opened without a URI; the catch turns that
            // into a missing postAnalytics instead of a crash.
            postAnalytics = getIntent().getData().getQueryParameter("postAnalytics");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Uri.Builder builder = Uri.parse("moviehub://www.moviehub.example").buildUpon();
        builder.appendEncodedPath("hometab");
        // postAnalytics is copied onto the hometab URI only when present and non-empty;
        // appendQueryParameter encodes the value.
        if (!TextUtils.isEmpty(postAnalytics)) {
            builder.appendQueryParameter("postAnalytics", postAnalytics);
        }
        Uri data = builder.build();

        Intent i = new Intent(Intent.ACTION_VIEW, data);
        startActivity(i);
    }
}
