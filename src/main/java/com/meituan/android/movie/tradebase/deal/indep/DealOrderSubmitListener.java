package com.meituan.android.movie.tradebase.deal.indep;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;

/**
 * A page told of the result of a deal order it submitted.
 */
public interface DealOrderSubmitListener {
    void onOrderSubmitResult(MovieDealOrderSubmitResult result);
}
