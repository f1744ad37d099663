/*
 * Opens the deal merchant list screen. onCreate creates a MovieDealMerchantListDelegate for this
 * activity, gives it the saved state and registers it through addComponent, inherited from
 * MovieTradeBaseActivity.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.deal.MovieDealMerchantListDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

/**
 * Hosts the deal merchant list screen. Its behavior lives in MovieDealMerchantListDelegate.
 */
public class MovieDealMerchantListActivity extends MovieTradeBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // Class initialization and construction do nothing of their own; they only forward to
        // PatchProxy when it reports a registered replacement.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f13f831f1bb5fc18343f9efbc9ec01ac", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f13f831f1bb5fc18343f9efbc9ec01ac", new Class[0], Void.TYPE);
        }
    }

    public MovieDealMerchantListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a29cc343d329c3e3709e032e0e353fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a29cc343d329c3e3709e032e0e353fb", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If PatchProxy has a replacement, it runs instead, and neither the base onCreate nor the
        // delegate setup below happens.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "998dbc9a822884350b5bbf473e3399a6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "998dbc9a822884350b5bbf473e3399a6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The base activity is created first. The presenter then receives the same Bundle before
        // it is handed to addComponent.
        super.onCreate(savedInstanceState);
        MovieDealMerchantListDelegate dealMerchantListPresenter = new MovieDealMerchantListDelegate(this);
        dealMerchantListPresenter.onCreate(savedInstanceState);
        addComponent(dealMerchantListPresenter);
    }
}
