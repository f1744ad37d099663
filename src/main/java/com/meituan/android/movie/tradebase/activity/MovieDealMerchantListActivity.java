/*
 * Hosts a MovieDealMerchantListDelegate, which receives the creation bundle and is then registered
 * through addComponent from the base activity. Each method first asks PatchProxy.isSupport whether
 * a replacement is registered for it; if so, the call goes through PatchProxy.accessDispatch and
 * the normal body is skipped.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.deal.MovieDealMerchantListDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealMerchantListActivity extends MovieTradeBaseActivity {

    /**
     * Shared by all instances and passed into every PatchProxy check below, so one assignment
     * affects each method of the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealMerchantListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cef7c8985f36390ad0f48360d4350a2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cef7c8985f36390ad0f48360d4350a2", new Class[0], Void.TYPE);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f76001526e4dd8a935c52e13871fd52f", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "f76001526e4dd8a935c52e13871fd52f", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            // The superclass onCreate runs before the delegate is built, so the base activity's
            // setup has already run when the delegate's own onCreate receives the same bundle.
            super.onCreate(savedInstanceState);
            MovieDealMerchantListDelegate delegate = new MovieDealMerchantListDelegate(this);

            delegate.onCreate(savedInstanceState);
            addComponent(delegate);
        }
    }
}
