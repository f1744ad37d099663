/*
 * Payment activity that registers a MoviePayOrderPresenter as its only component, then calls the
 * presenter's onCreate with the saved state.
 */
package com.meituan.android.movie.tradebase.activity;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.pay.MoviePayOrderPresenter;

public class PaySeatActivity extends MovieTradeBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoviePayOrderPresenter presenter = new MoviePayOrderPresenter(this);
        addComponent(presenter);
        presenter.onCreate(savedInstanceState);

    }
}
