/*
 * Hosts the deal list screen. In onCreate it builds a MovieDealListDelegate, passes it the saved
 * state and registers it with the base activity through addComponent.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.deal.MovieDealListDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealListActivity extends MovieTradeBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private MovieDealListDelegate dealDelegate;

    public MovieDealListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "af7d004517c25e0635aa2435a9408696", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "af7d004517c25e0635aa2435a9408696", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A registered patch handler replaces the whole method, including the super call and the
        // delegate setup.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b11e5c5221e7917514cfef1303382cff", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b11e5c5221e7917514cfef1303382cff", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The base onCreate runs first. The delegate is then built with this activity and given
        // the same saved state, and only afterwards registered, so it is already initialised when
        // added.
        super.onCreate(savedInstanceState);
        dealDelegate = new MovieDealListDelegate(this);
        dealDelegate.onCreate(savedInstanceState);
        addComponent(dealDelegate);
    }
}
