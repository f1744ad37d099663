/*
 * Dialog click listener that keeps a parameter map from construction. Each click calls the
 * presenter's instance method onTimeoutConfirm directly, with that map, the dialog and the button
 * constant.
 */
package com.meituan.android.movie.tradebase.pay;

import android.content.DialogInterface;

import java.util.Map;

public final class PayParamsDialogClickHandler implements DialogInterface.OnClickListener {
    public final MoviePayOrderPresenter presenter;
    public final Map params;

    public PayParamsDialogClickHandler(MoviePayOrderPresenter presenter, Map params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        presenter.onTimeoutConfirm(params, dialog, which);
    }
}
