/*
 * Click listener that holds an activity, a parameter map and a MoviePayOrderPresenter. On click it
 * passes them, with the clicked view, to RefundEndorseDialog.onNotBuyClick and does no work
 * itself.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.app.Activity;
import android.view.View;

import com.meituan.android.movie.tradebase.pay.MoviePayOrderPresenter;

import java.util.Map;

public final class PayClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Map params;
    public final MoviePayOrderPresenter listener;

    public PayClickListener(Activity activity, Map map, MoviePayOrderPresenter moviePayOrderPresenter) {
        this.activity = activity;
        this.params = map;
        this.listener = moviePayOrderPresenter;
    }

    @Override
    public final void onClick(View view) {
        RefundEndorseDialog.onNotBuyClick(this.activity, this.params, this.listener, view);
    }
}
