/*
 * Shows a VOD payment result by building a PayResultView and adding it as a component. The Up
 * arrow is hidden and the back key does nothing.
 */
package com.sankuai.movie.vod;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.PayResultCallback;
import com.meituan.android.movie.tradebase.vod.payresult.PayResultView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

/**
 * VOD pay result screen.
 */
public class MovieVODPayResultActivity extends MovieTradeBaseActivity implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] os = {bundle};
        ChangeQuickRedirect changeQuickRedirect = MovieVODPayResultActivity.changeQuickRedirect;
        // When PatchProxy supports this call, the redirected body runs and every later step is
        // skipped, super.onCreate included.
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "2d3bd9a54789d0843e8b11d2f7c328a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "2d3bd9a54789d0843e8b11d2f7c328a8");
            return;
        }
        super.onCreate(bundle);
        // Guarded because the activity may have no action bar; hiding the Up arrow removes that
        // way out of the screen.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar();
        }
        PayResultView payResultView = new PayResultView(this);
        // The saved-state bundle is passed on unchanged, so it is null on a first launch.
        payResultView.onCreate(bundle);
        addComponent(payResultView);
    }

    /**
     * Left empty and without a super call, so pressing back never finishes this activity.
     */
    @Override
    public void onBackPressed() {
    }
}
