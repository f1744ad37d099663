/*
 * An order confirmation screen that picks one of two presenters from the launching intent and
 * passes its creation to it. An "isDianBo" extra of true selects DianboDealPresenter. Anything
 * else, including a missing extra, selects IndepDealPresenter. Both presenters are built with this
 * activity, which implements DealOrderConfirmationCallback.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.deal.dianbo.DianboDealPresenter;
import com.meituan.android.movie.tradebase.deal.indep.DealOrderConfirmationCallback;
import com.meituan.android.movie.tradebase.deal.indep.IndepDealPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MovieDealOrderConfirmationActivity extends MovieTradeBaseActivity implements DealOrderConfirmationCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Typed as TradeBaseDelegate so either presenter fits. It is assigned once, in onCreate.
     */
    private TradeBaseDelegate<?> presenter;
    private boolean dianBo;

    public MovieDealOrderConfirmationActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e27365754a041fecf0e78298884e34c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e27365754a041fecf0e78298884e34c", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void onCreate(Bundle state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, "4a52e7ce54f02452c21e1527ee682a08", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, "4a52e7ce54f02452c21e1527ee682a08", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(state);
        // Defaults to false, so an intent without the extra gets IndepDealPresenter.
        this.dianBo = getIntent().getBooleanExtra("isDianBo", false);
        if (this.dianBo) {
            this.presenter = new DianboDealPresenter(this);
        } else {
            this.presenter = new IndepDealPresenter(this);
        }
        // Runs after super.onCreate and before addComponent, with the same saved state the
        // activity received.
        this.presenter.onCreate(state);
        addComponent(this.presenter);
    }
}
