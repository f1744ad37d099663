package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

import java.util.Map;

import rx.subjects.PublishSubject;

/**
 * Holds the dialog's state so a click can be forwarded to RefundEndorseDialog.onConfirmClick. The
 * flags array is held by reference, so writes through it are seen by every holder of the same
 * array.
 */
public final class OrderClickListener implements View.OnClickListener {
    public final Activity activity;
    public final boolean[] flags;
    public final Map params;
    public final AlertDialog dialog;
    public final MoviePayOrderBean order;
    public final PublishSubject subject;
    public final View button;

    public OrderClickListener(boolean[] flags, Activity activity, Map map, AlertDialog dialog, MoviePayOrderBean moviePayOrderBean, PublishSubject subject, View view) {
        this.flags = flags;
        this.activity = activity;
        this.params = map;
        this.dialog = dialog;
        this.order = moviePayOrderBean;
        this.subject = subject;
        this.button = view;
    }

    @Override
    public final void onClick(View view) {
        // Passes both the captured button and the view that was actually clicked.
        RefundEndorseDialog.onConfirmClick(this.flags, this.activity, this.params, this.dialog, this.order, this.subject, this.button, view);
    }
}
