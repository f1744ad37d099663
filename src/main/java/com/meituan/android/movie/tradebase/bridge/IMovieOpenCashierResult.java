package com.meituan.android.movie.tradebase.bridge;

import android.content.Context;

/**
 * Told of the status with which the cashier opened by a trade page closed.
 */
public interface IMovieOpenCashierResult {
    void init(Context context);

    void onCashierResult(int status);
}
