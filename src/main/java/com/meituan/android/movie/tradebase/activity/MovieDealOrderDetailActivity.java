/*
 * Builds the screen from a MovieDealOrderDetailDelegate that onCreate creates and registers. In
 * onStart, before the base onStart runs, it loads an analytics client through ServiceLoaderFacade
 * and resets that client's page info with the delegate's data. onStart reads the delegate field,
 * so it depends on onCreate having run first.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDetailDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 团购订单详情页
 */
public class MovieDealOrderDetailActivity extends MovieTradeBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned in onCreate and dereferenced in onStart, so it must be non-null by the time the
     * activity starts.
     */
    public MovieDealOrderDetailDelegate orderDetailDelegate;

    public MovieDealOrderDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "082b754a0f409785ed5fe4452a495077", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "082b754a0f409785ed5fe4452a495077", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1036515e801b5a8e3f105deff329fc91", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "1036515e801b5a8e3f105deff329fc91", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        // Same order as other screens: base setup, then delegate construction and onCreate with
        // the saved state, then registration via addComponent.
        super.onCreate(savedInstanceState);
        orderDetailDelegate = new MovieDealOrderDetailDelegate(this);
        orderDetailDelegate.onCreate(savedInstanceState);
        addComponent(orderDetailDelegate);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dca4938438f15d4578e738ed340d3f2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dca4938438f15d4578e738ed340d3f2", new Class[0], Void.TYPE);
            return;
        }

        // The client is looked up on every start rather than cached in a field.
        IAnalyseClient analyseClient = ServiceLoaderFacade.load(this, IAnalyseClient.class, false);
        // The page is identified by this activity's fully qualified class name, with info supplied
        // by the delegate; this runs before super.onStart, so the reset happens ahead of the base
        // start logic.
        analyseClient.resetPageInfo(this, this.getClass().getName(), orderDetailDelegate.getPageInfo());
        super.onStart();
    }
}
