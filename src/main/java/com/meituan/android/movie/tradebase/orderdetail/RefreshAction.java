/*
 * Confirm callback for ErrorDialogHelper; each confirmation calls the fragment's openHomePage and
 * nothing else, and it holds no other state.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.util.ErrorDialogHelper;

public final class RefreshAction implements ErrorDialogHelper.ConfirmCallback {
    public final MovieOrderDetailFragment presenter;

    public RefreshAction(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onConfirm() {
        this.presenter.openHomePage();
    }
}
