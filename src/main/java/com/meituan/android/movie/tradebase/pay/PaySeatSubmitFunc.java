/*
 * Rx mapper that passes each emitted List to accessBuildSelectionParams and returns its result.
 * The raw cast checks only that the value is a List, not what it holds.
 */
package com.meituan.android.movie.tradebase.pay;

import java.util.List;
import rx.functions.Func1;

public final class PaySeatSubmitFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatSubmitFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        return MoviePayOrderPresenter.accessBuildSelectionParams(presenter, (List) value);
    }
}
