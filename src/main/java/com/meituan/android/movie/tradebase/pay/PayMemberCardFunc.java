package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;

import rx.functions.Func1;

public final class PayMemberCardFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayMemberCardFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // Maps a member card item to whatever accessBuildMemberCardParams returns. Input of another
        // type throws ClassCastException.
        return MoviePayOrderPresenter.accessBuildMemberCardParams(presenter, (MemberCardItemBean) value);
    }
}
