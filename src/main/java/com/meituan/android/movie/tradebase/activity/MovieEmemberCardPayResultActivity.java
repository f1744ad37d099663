/*
 * The payment result screen for the e-member card flow. onCreate passes its work to an
 * EmemberPayResultPresenter, then turns off the action bar's home and up button.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.PayPageHost;
import com.meituan.android.movie.tradebase.indep.emember.payresult.EmemberPayResultPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieEmemberCardPayResultActivity extends MovieTradeBaseActivity implements PayPageHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieEmemberCardPayResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06cd90e756511a2b2bf66c07c1f18241", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06cd90e756511a2b2bf66c07c1f18241", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0c6390fa301e727fa028381129432c0b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0c6390fa301e727fa028381129432c0b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        EmemberPayResultPresenter presenter = new EmemberPayResultPresenter(this);
        // As on the other trade screens, the presenter gets the saved state before it is
        // registered with addComponent.
        presenter.onCreate(savedInstanceState);
        addComponent(presenter);
        // getSupportActionBar returns null when the screen has no action bar. In that case there
        // is no home button to turn off, and the check prevents a NullPointerException.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }
}
