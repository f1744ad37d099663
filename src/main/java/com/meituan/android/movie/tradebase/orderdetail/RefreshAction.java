package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.util.DialogUtils;

/**
 * Dialog confirm callback; confirming calls openHomePage and nothing else.
 */
public final class RefreshAction implements DialogUtils.ConfirmCallback {
    public final MovieOrderDetailFragment presenter;

    public RefreshAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onConfirm() {
        MovieOrderDetailFragment.openHomePage(this.presenter);
    }
}
