/*
 * Hosts an EmemberPayPresenter inside MovieTradeBaseActivity. onCreate builds the presenter
 * against this activity, initialises it with the saved state and registers it with addComponent,
 * and all screen logic is left to the presenter.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.indep.emember.pay.EmemberPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayEmemberCardActivity extends MovieTradeBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePayEmemberCardActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e5098429439420cf1086924b8c8dbba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e5098429439420cf1086924b8c8dbba", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "67c4bc9c1bd63158538658b7fe8d13a5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "67c4bc9c1bd63158538658b7fe8d13a5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // init runs before addComponent, so the presenter has taken in any saved state before it
        // is registered as a component.
        EmemberPayPresenter payPresenter = new EmemberPayPresenter(this);
        payPresenter.init(savedInstanceState);
        addComponent(payPresenter);
    }
}
