package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean;

import rx.functions.Func1;

/**
 * Stateless, shared as one instance. accessBuildBalanceCardParams is static and uses no presenter.
 */
public final class PayBalanceCardFunc implements Func1 {
    public static final PayBalanceCardFunc INSTANCE = new PayBalanceCardFunc();

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessBuildBalanceCardParams(
                (MoviePriceBalanceCardBean) value);
    }
}
