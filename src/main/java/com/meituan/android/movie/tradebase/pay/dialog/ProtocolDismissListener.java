/*
 * Dismiss listener for the protocol dialog. It passes the order bean, activity and dialog to
 * RefundEndorseDialog.onDialogDismiss, which logs the pd page event with the bean's joined
 * protocol types.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

public final class ProtocolDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final MoviePayOrderBean bean;

    public ProtocolDismissListener(MoviePayOrderBean bean, Activity activity) {
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RefundEndorseDialog.onDialogDismiss(bean, activity, dialogInterface);
    }
}
