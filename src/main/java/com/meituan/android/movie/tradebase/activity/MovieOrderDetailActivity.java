/*
 * Shows an order detail screen whose work lies in a MovieOrderDetailFragment, built with this
 * activity and the string MT_APP. As in the fans meeting activity, the fragment's onCreate runs
 * before it is registered with addComponent.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.MovieBaseView;
import com.meituan.android.movie.tradebase.orderdetail.MovieOrderDetailFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderDetailActivity extends MovieTradeBaseActivity implements MovieBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and set only in onCreate, so it stays null until creation has run.
     */
    public MovieOrderDetailFragment presenter;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 5215858)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 5215858);
            return;
        }
        super.onCreate(bundle);
        this.presenter = new MovieOrderDetailFragment(this, "MT_APP");
        this.presenter.onCreate(bundle);
        addComponent(this.presenter);
    }
}
