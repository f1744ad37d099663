/*
 * The payment result screen for a deal. onCreate builds a DealPayResultPresenter around this
 * activity, gives it the saved state and registers it with addComponent. On each start, the
 * analytics client loaded through ServiceLoaderFacade has its page info reset with this class's
 * fully qualified name before the base class start logic runs.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.payresult.deal.DealPayResultPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayResultActivity extends MovieTradeBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieDealPayResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "968188a44e9de49d2f0ca196c374ba33", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "968188a44e9de49d2f0ca196c374ba33", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c52f05db24e9d02dfc05991d1ebf2282", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c52f05db24e9d02dfc05991d1ebf2282", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Kept only as a local; once addComponent has it, the activity holds no field for the
        // presenter.
        DealPayResultPresenter dealPayResultPresenter = new DealPayResultPresenter(this);
        dealPayResultPresenter.onCreate(bundle);
        // Registered only after its onCreate has run with the saved state.
        addComponent(dealPayResultPresenter);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc1d1e4845226d9c0c01439eaabb5196", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc1d1e4845226d9c0c01439eaabb5196", new Class[0], Void.TYPE);
            return;
        }
        // Runs before super.onStart, so the page info is reset by the time the base start logic
        // runs. It repeats on every start, including when the user returns to this screen from
        // another one.
        ServiceLoaderFacade.load(this, IAnalyseClient.class, false).resetPageInfo(this, getClass().getName(), null);
        super.onStart();
    }
}
