package com.meituan.android.movie.tradebase.common;

/**
 * Marks an activity that hosts a pay, cashier or pay-result presenter.
 */
public interface PayPageHost extends MovieBaseView {
}
