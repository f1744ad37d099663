/*
 * Opens the deal detail screen. onCreate builds an IndepDealPresenter bound to this activity,
 * passes it the saved state and registers it through addComponent, inherited from
 * MovieTradeBaseActivity.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.deal.indep.IndepDealPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

/**
 * Hosts the deal detail screen. Its behavior lives in IndepDealPresenter, which loads and shows the deal.
 */
public class MovieDealDetailActivity extends MovieTradeBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // The class initializer and the constructor only pass control to PatchProxy when it
        // reports a registered replacement; neither has a body of its own to skip.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "bfc393891aac9236ba5b6650611c5e93", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "bfc393891aac9236ba5b6650611c5e93", new Class[0], Void.TYPE);
        }
    }

    public MovieDealDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4c537951505fee139986f6aa978813f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c537951505fee139986f6aa978813f3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A registered replacement runs in place of this whole method, so super.onCreate and the
        // presenter setup below are skipped with it.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e573895551063842433aa37efa784b35", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e573895551063842433aa37efa784b35", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The base activity is created first. The presenter then receives the same Bundle before
        // it is handed to addComponent.
        super.onCreate(savedInstanceState);
        IndepDealPresenter dealDetailPresenter = new IndepDealPresenter(this);
        dealDetailPresenter.onCreate(savedInstanceState);
        addComponent(dealDetailPresenter);
    }
}
